/*
 * Drives ShopActivity under Robolectric, one activity per test, with the opening tab chosen by an
 * Intent extra and purchases made by tapping buttons inside list rows. Each test seeds balances in
 * AppSharedPreferences first, then checks the outcome through the stored balances, the latest
 * toast or the next started Intent. Lists fill after setup, so rows are only reached through items
 * and item, which wait for the adapter count and then for the laid-out view holder.
 */
package com.selrelor.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrelor.lite.R;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.business.adv.AdvActivity;
import com.selrelor.tv.business.userCenter.H5Activity;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.db.AppSharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The shop: its tabs, the power items, the coin packs and the diamond packs. */
public class ShopTest extends AppTestBase {

    private ShopActivity shop;

    /**
     * The indextable extra picks the opening tab: 0 gives the three power items, 1 the three coin
     * packs and 2 the six diamond packs.
     */
    private void openShop(int tab) {
        shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("indextable", tab)).setup().get();
    }

    /** The list of the tab that shows, once loaded. */
    private RecyclerView items(int count) {
        // Only the visible tab's list is found, so after a tab switch the same container yields
        // the newly shown list.
        RecyclerView list = (RecyclerView) visibleList(shop.findViewById(R.id.shop_container));
        waitFor(count + " items", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Depth-first search for the first RecyclerView whose whole path is visible; a hidden view
     * ends its branch, and null means none was found.
     */
    private static View visibleList(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = visibleList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * findViewHolderForAdapterPosition stays null until the row is laid out, so it is read again
     * after the wait.
     */
    private View item(RecyclerView list, int position) {
        waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void opensOnTheTabItIsGivenAndSwitches() {
        openShop(2);
        assertTrue(shop.findViewById(R.id.shop_tab_diamond).isSelected());
        items(6);
        shop.findViewById(R.id.shop_tab_power).performClick();
        assertNotNull(withText(item(items(3), 1), "体力x5"));
    }

    @Test
    public void powerItemsAreBoughtWithCoinsOrAWatchedAd() {
        AppSharedPreferences.editorPutInt("COINNUM", 120);
        AppSharedPreferences.editorPutInt("HPNUM", 5);
        openShop(0);
        RecyclerView list = items(3);
        item(list, 1).findViewById(R.id.shop_item_buy).performClick();
        shop.findViewById(R.id.shop_prop_buy).performClick();
        // Worked numbers: 120 coins and 5 power before, 70 and 10 after, so this item is expected
        // to take 50 coins and add 5 power.
        waitFor("the bought power", () -> AppSharedPreferences.getInt("HPNUM", 0) == 10);
        assertEquals(70, AppSharedPreferences.getInt("COINNUM", 0));

        // With 70 coins left, the third item is refused with a toast instead of a purchase.
        item(list, 2).findViewById(R.id.shop_item_buy).performClick();
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());

        // The first item opens AdvActivity with comefrom 1, and posting CODE_ADV_WATCHED with the
        // same 1 completes the ad, taking power from 10 to 11.
        item(list, 0).findViewById(R.id.shop_item_buy).performClick();
        Intent ad = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdvActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(1, ad.getIntExtra("comefrom", -1));
        BaseBusEvent watched = new BaseBusEvent(BusEventCode.CODE_ADV_WATCHED);
        watched.setData(1);
        EventBus.getDefault().post(watched);
        waitFor("the ad power", () -> AppSharedPreferences.getInt("HPNUM", 0) == 11);
    }

    @Test
    public void coinPacksCostDiamonds() {
        AppSharedPreferences.editorPutInt("GEMNUM", 10);
        openShop(1);
        RecyclerView list = items(3);
        // With 10 diamonds the third pack is refused, while the first takes the balance to 4, so
        // it is expected to cost 6.
        assertEquals(View.GONE, item(list, 2).findViewById(R.id.shop_item_tips).getVisibility());
        item(list, 2).findViewById(R.id.shop_item_buy).performClick();
        assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());
        item(list, 0).findViewById(R.id.shop_item_buy).performClick();
        waitFor("the bought coins", () -> AppSharedPreferences.getInt("COINNUM", 0) == 180);
        assertEquals(4, AppSharedPreferences.getInt("GEMNUM", 0));
    }

    @Test
    public void diamondPacksArePaidThroughWeChatOrAlipay() {
        openShop(2);
        RecyclerView list = items(6);
        // Buying opens a recharge popup; the Alipay choice goes through the PayTask class, whose
        // payV2 answers resultStatus 4000, and the failure toast comes later, hence the wait.
        item(list, 1).findViewById(R.id.shop_item_buy).performClick();
        View recharge = latestPopup().getContentView();
        recharge.findViewById(R.id.shop_recharge_ali).performClick();
        waitFor("the unpaid answer", () -> "购买钻石失败".equals(ShadowToast.getTextOfLatestToast()));

        item(list, 1).findViewById(R.id.shop_item_buy).performClick();
        latestPopup().getContentView()
                .findViewById(R.id.shop_recharge_wx).performClick();
        assertEquals("未安装微信，请去下载安装", ShadowToast.getTextOfLatestToast());

        shop.findViewById(R.id.tv_account_agreement).performClick();
        Intent page = Shadows.shadowOf(shop).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("金币用户协议", page.getStringExtra("title"));
    }
}
