/*
 * Opens MainActivity on the 我的 tab and checks the header, the coin pile, the ad lottery and the
 * entry buttons against the data the app loads. openMine is the shared start: it waits until the
 * third counter, the pile and the stored coin balance all hold their loaded values, so later
 * assertions see a settled screen. Taps are checked through the next started Intent. Coin changes
 * are checked both in AppSharedPreferences and on the 金币 counters of two tabs, which must agree.
 * The controller is kept so that a test can destroy the activity itself.
 */
package com.selrelor.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.selrelor.lite.R;
import com.selrelor.tv.Fragment.HistoryVideoActivity;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.activity.MyShopBackPackActivity;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.activity.TalentGrowUpActivity;
import com.selrelor.tv.activity.VipActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.business.adv.AdvActivity;
import com.selrelor.tv.business.profile.ProfileActivity;
import com.selrelor.tv.business.setting.CertificationActivity;
import com.selrelor.tv.business.setting.FeedbackActivity;
import com.selrelor.tv.business.setting.ModifiedDataActivity;
import com.selrelor.tv.business.setting.SettingActivity;
import com.selrelor.tv.business.userCenter.H5Activity;
import com.selrelor.tv.business.userCenter.SubscribeActivity;
import com.selrelor.tv.business.works.WorksManageActivity;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** 我的: the header, the coin pile, the ad lottery, the tips and the entries. */
public class UserCenterTest extends AppTestBase {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void openMine() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.main_tab_mine).performClick();
        // All three must hold at once: counter 3 reads 12, the pile shows 30 and 120 coins are
        // stored.
        waitFor("the counters and the coin pile", () -> text(R.id.stv_user_center_tag_count_3).equals("12")
                && text(R.id.cointext).equals("30") && AppSharedPreferences.getInt("COINNUM", 0) == 120);
        settle(); // the other counts answer too
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The 金币 counters of 推荐 and of 我的 (the tabs in the order they were added). */
    private String coinCounters() {
        // Index 0 is 推荐 and index 1 is 我的; each has its own R.id.coin view, and the result reads
        // like "150 150".
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        return ((TextView) tabs.get(0).getView().findViewById(R.id.coin)).getText() + " "
                + ((TextView) tabs.get(1).getView().findViewById(R.id.coin)).getText();
    }

    /**
     * Returns null when the click starts no activity, which the signed-out test relies on.
     */
    private Intent tap(int id) {
        main.findViewById(id).performClick();
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void headerShowsTheProfileLevelVipAndCounts() {
        openMine();
        assertEquals("小明", text(R.id.tv_user_center_nickname));
        assertEquals("闪剧号:100001", text(R.id.tv_user_center_id));
        assertEquals("1", text(R.id.stv_user_center_tag_count_1));
        assertEquals("2", text(R.id.stv_user_center_tag_count_2));
        // The level is awaited on its own, since it may arrive after the values that openMine
        // waited for.
        waitFor("the level", () -> text(R.id.leveltext).equals("Lv3"));
        assertEquals("+10%", text(R.id.moneyjiachengtext));
        assertEquals("+5%", text(R.id.jingyanjiachengtext));
        assertEquals("已开通闪剧会员", text(R.id.viptext));
    }

    @Test
    public void coinPileIsGatheredIntoTheBalance() {
        openMine();
        main.findViewById(R.id.getmoneyli).performClick();
        // Worked numbers: the 120 stored plus the 30 in the pile gives 150, after which the pile
        // shows less than 30 and both counters read 150.
        waitFor("the gathered coins", () -> AppSharedPreferences.getInt("COINNUM", 0) == 150);
        waitFor("the emptied pile", () -> Integer.parseInt(text(R.id.cointext)) < 30);
        waitFor("the counters once the coins land", () -> coinCounters().equals("150 150"));

        // the pile's 120 s loop ends with the screen
        TextView pile = main.findViewById(R.id.cointext);
        String shown = pile.getText().toString();
        // The main looper is then run for 121 seconds, past one 120 s loop, and the pile text must
        // not change.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        assertEquals(shown, pile.getText().toString());
    }

    @Test
    public void watchedAdDrawsAPrizeIntoTheBalance() {
        openMine();
        // The lottery's start button is kept so it can be pressed a second time below.
        main.findViewById(R.id.watchadli).performClick();
        View start = withText(main.getWindow().getDecorView(), "看广告抽奖");
        start.performClick();
        Intent ad = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdvActivity.class.getName(), ad.getComponent().getClassName());
        // comefrom 0 marks the lottery, and the posted event carries the same 0, just as the
        // shop's power ad pairs comefrom 1 with data 1.
        assertEquals(0, ad.getIntExtra("comefrom", -1));

        BaseBusEvent watched = new BaseBusEvent(BusEventCode.CODE_ADV_WATCHED);
        watched.setData(0);
        EventBus.getDefault().post(watched);
        waitFor("the prize", () -> withText(main.getWindow().getDecorView(), "获得 20 金币") != null);
        // The 20-coin prize lifts 120 to 140, both in storage and on both counters.
        assertEquals(140, AppSharedPreferences.getInt("COINNUM", 0));
        assertEquals("140 140", coinCounters());

        // with the server unreachable the wheel still stops, on 1, and the balance stays
        start.performClick();
        withServerDown(() -> {
            EventBus.getDefault().post(watched);
            waitFor("the wheel to stop", () -> withText(main.getWindow().getDecorView(), "获得 1 金币") != null);
        });
        assertEquals(140, AppSharedPreferences.getInt("COINNUM", 0));
    }

    /** Signed out, the works, following and fans tags open nothing. */
    @Test
    public void signedOutTheCountTagsOpenNothing() {
        // The user info is cleared before MainActivity is built, so each count tag starts no
        // activity and tap returns null.
        AppSharedPreferences.editorPutString(UserState.KEY_USER_INFO, "");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        for (int tag : new int[] {R.id.ll_user_center_tag_1, R.id.ll_user_center_tag_2, R.id.ll_user_center_tag_3}) {
            assertNull(tap(tag));
        }
    }

    @Test
    public void tipsAndEntriesOpenTheirScreens() {
        openMine();
        // The level tip is a popup rather than an activity, so it is read from the latest popup.
        main.findViewById(R.id.levelli).performClick();
        assertNotNull(withText(latestPopup().getContentView(), "用户等级"));

        // entries and screens are parallel arrays of eleven, where the i-th button must open the
        // i-th class, so any new entry goes into both at the same index.
        int[] entries = {R.id.taskli, R.id.myskillli, R.id.historyli, R.id.mysubscribeli, R.id.shopli, R.id.feedbackli,
                R.id.myworkli, R.id.producerli, R.id.rl_user_center_setting, R.id.rl_user_center_updata, R.id.rl_user_center_vip};
        Class<?>[] screens = {TalentGrowUpActivity.class, MyShopBackPackActivity.class, HistoryVideoActivity.class,
                SubscribeActivity.class, ShopActivity.class, FeedbackActivity.class, WorksManageActivity.class, H5Activity.class,
                SettingActivity.class, ModifiedDataActivity.class, CertificationActivity.class};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i].getName(), tap(entries[i]).getComponent().getClassName());
        }
        // The following tag opens ProfileActivity on index 1 for user 1001.
        Intent following = tap(R.id.ll_user_center_tag_2);
        assertEquals(ProfileActivity.class.getName(), following.getComponent().getClassName());
        assertEquals(1, following.getIntExtra("index", -1));
        assertEquals("1001", following.getStringExtra("userId"));
        // The VIP state is awaited before the icon is tapped, because its Intent is expected to
        // carry vipflag 1.
        waitFor("the vip state", () -> text(R.id.viptext).equals("已开通闪剧会员"));
        Intent vip = tap(R.id.iv_user_center_vip);
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(vip.getIntExtra("vipflag", -1) == 1);
    }
}
