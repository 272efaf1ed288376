/*
 * Robolectric tests for the recommended feed on the first tab of MainActivity, signed in against
 * the test server. openFeed waits for the server's four rows; the tests use row 0 as a playable
 * game, row 2 as a trailer and row 3 as an ad. They check the row text and the top bar's asset
 * counts, the three shop tabs, failure and retry, each kind of row's main button, the info panel
 * overlay, and in-place row refreshes sent as EventBus events.
 */
package com.selrelor.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrelor.lite.R;
import com.selrelor.tv.Fragment.FindFragment;
import com.selrelor.tv.activity.FindShareToWebActivity;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.adapter.TwoMinutesAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.HomeDataBean;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.view.HomeInfoView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import standin.GameServer;

/** 推荐: the feed, its top bar, the row buttons, the info panel and the row refresh. */
public class HomeFeedTest extends AppTestBase {

    private MainActivity main;
    private RecyclerView list;
    private TwoMinutesAdapter adapter;

    private void openFeed() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.mRecyclerView);
        adapter = (TwoMinutesAdapter) list.getAdapter();
        waitFor("the feed", () -> adapter.getData().size() == 4);
    }

    /** The row at position, scrolled into view. */
    private View row(int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent nextStarted() {
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void feedShowsTheServerRowsAndTheTopBarOpensTheShopTabs() {
        openFeed();
        View first = row(0);
        assertEquals("雨夜来电", ((TextView) first.findViewById(R.id.videoTitleTxt)).getText().toString());
        // The counts are joined with " · " and end with a trailing space.
        assertEquals("1024 人玩过 · 88 赞 · 40 投币 ", ((TextView) first.findViewById(R.id.playpeoplenum)).getText().toString());
        assertNotNull(withText(first, "2 个结局待解锁"));
        TextView hp = main.findViewById(R.id.hptext);
        // The assets arrive in their own answer, so the hp text is awaited; coins and gems are
        // then checked without waiting.
        waitFor("the assets", () -> "5".equals(hp.getText().toString()));
        assertEquals("120", ((TextView) main.findViewById(R.id.coin)).getText().toString());
        assertEquals("10", ((TextView) main.findViewById(R.id.gemtext)).getText().toString());

        // The button order matches the shop tab index: hp is 0, coin is 1 and gem is 2.
        int[] buttons = {R.id.hpbtn, R.id.coinbtn, R.id.gemfl};
        for (int tab = 0; tab < 3; tab++) {
            main.findViewById(buttons[tab]).performClick();
            Intent shop = nextStarted();
            assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
            assertEquals(tab, shop.getIntExtra("indextable", -1));
        }
    }

    @Test
    public void failedLoadShowsTheErrorPanelAndRetryLoads() {
        // The server is unreachable only during the first load, so the retry tap reaches it.
        withServerDown(() -> {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View panel = main.findViewById(R.id.networkAnomalyRl);
            waitFor("the error panel", () -> panel.getVisibility() == View.VISIBLE);
        });
        adapter = (TwoMinutesAdapter) ((RecyclerView) main.findViewById(R.id.mRecyclerView)).getAdapter();
        main.findViewById(R.id.tryaginbtn).performClick();
        waitFor("the feed", () -> adapter.getData().size() == 4);
        assertEquals(View.GONE, main.findViewById(R.id.networkAnomalyRl).getVisibility());

        // a success answer without data keeps the feed
        Message answer = Message.obtain();
        // An answer with code 0 but no data, handled directly, must leave the four rows in place.
        answer.what = ConstantValue.DISCOVERY_RESULT;
        answer.getData().putString("json", "{\"code\":0}");
        ((FindFragment) main.getSupportFragmentManager().getFragments().get(0)).handleMsgFragment(answer);
        assertEquals(4, adapter.getData().size());
    }

    @Test
    public void rowButtonsOpenThePlayerSubscribeOrOpenTheAdPage() throws InterruptedException {
        openFeed();
        // On an ordinary row, the main button opens SeriesDetailActivity for game 101 with
        // isTrailer set to "off".
        row(0).findViewById(R.id.gtv).performClick();
        Intent player = nextStarted();
        assertEquals("com.selrelor.tv.activity.SeriesDetailActivity", player.getComponent().getClassName());
        IntentToGameBean bean = (IntentToGameBean) player.getSerializableExtra("IntentToGameBean");
        assertEquals("101", bean.getId());
        assertEquals("off", bean.getIsTrailer());

        // the trailer row: its button subscribes, its comment button opens the player on the trailer
        afterClickDelay();
        View trailer = row(2);
        assertNotNull(withText(trailer, "点击订阅，上线提醒"));
        // Subscribing updates the row locally: subNum becomes 57, the subscribed view shows, and
        // the subscribe button turns INVISIBLE, so it keeps its space.
        trailer.findViewById(R.id.gtv).performClick();
        assertEquals(57, adapter.getData().get(2).getSubNum());
        assertEquals(View.VISIBLE, trailer.findViewById(R.id.havesubbtnrl).getVisibility());
        assertEquals(View.INVISIBLE, trailer.findViewById(R.id.subbtnrl).getVisibility());
        trailer.findViewById(R.id.findcommentrl).performClick();
        assertEquals("on", ((IntentToGameBean) nextStarted().getSerializableExtra("IntentToGameBean")).getIsTrailer());
        // The old row object is kept so that its replacement shows the reload has happened; the
        // reloaded row still reports isSub 1 and 57, so the server kept the subscription.
        Object shown = adapter.getData().get(2);
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESH_HOME));
        waitFor("the reloaded feed", () -> adapter.getData().get(2) != shown);
        assertEquals(1, adapter.getData().get(2).getIsSub());
        assertEquals(57, adapter.getData().get(2).getSubNum());

        // the ad row opens its page
        afterClickDelay();
        // The ad row's button opens FindShareToWebActivity with the ad page on the server's
        // address.
        row(3).findViewById(R.id.gtv).performClick();
        Intent web = nextStarted();
        assertEquals(FindShareToWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(GameServer.start() + "/page/adv.html", web.getStringExtra("SHAREURL"));
    }

    @Test
    public void infoPanelShowsTheCrewAndDescriptionAndCloses() {
        openFeed();
        View first = row(0);
        first.findViewById(R.id.torl).performClick();
        FrameLayout content = main.findViewById(android.R.id.content);
        // The info panel is the last child added to the content frame.
        HomeInfoView panel = (HomeInfoView) content.getChildAt(content.getChildCount() - 1);
        waitFor("the description", () -> withText(panel, "深夜一通陌生来电，接还是不接？") != null);
        assertNotNull(withText(panel, "周远"));
        // The row's title is hidden while the panel shows; closing through noclck sets the panel
        // to GONE and brings back the title and the top bar.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.titleli).getVisibility());

        panel.findViewById(R.id.noclck).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.titleli).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.findtoprl).getVisibility());
    }

    @Test
    public void closingAGameRefreshesItsRow() {
        openFeed();
        // A CODE_UPDATA_HOME event carrying dramaId 101 updates only the matching row's likes,
        // coins and poster, leaving its unlock count of 2 and its play count as they were.
        HomeDataBean closed = new HomeDataBean();
        closed.setDramaId("101");
        closed.setLikeNum(89);
        closed.setPitchCoin(41);
        closed.setCommentNum(3);
        closed.setPicurl(GameServer.start() + "/img/s1014.png");
        BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_UPDATA_HOME);
        event.setData(closed);
        EventBus.getDefault().post(event);
        waitFor("the refreshed row", () -> adapter.getData().get(0).getLikeNum() == 89);
        assertEquals(41, adapter.getData().get(0).getPitchCoin());
        assertEquals(2, adapter.getData().get(0).getUnlockCount());
        assertEquals(closed.getPicurl(), adapter.getData().get(0).getScene().getMaterial().getPoster());
        assertTrue(withText(row(0), "1024 人玩过 · 89 赞 · 41 投币 ") != null);
        assertFalse(adapter.getData().get(1).getLikeNum() == 89);

        // a refresh without a poster keeps the row's scene and ids
        HomeDataBean again = new HomeDataBean();
        // The second refresh has no poster, so the row keeps the earlier poster and its opId of
        // 101.
        again.setDramaId("101");
        again.setLikeNum(90);
        event = new BaseBusEvent(BusEventCode.CODE_UPDATA_HOME);
        event.setData(again);
        EventBus.getDefault().post(event);
        waitFor("the second refresh", () -> adapter.getData().get(0).getLikeNum() == 90);
        assertEquals(closed.getPicurl(), adapter.getData().get(0).getScene().getMaterial().getPoster());
        assertEquals("101", adapter.getData().get(0).getOpId());
    }
}
