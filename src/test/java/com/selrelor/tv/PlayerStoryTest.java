package com.selrelor.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrelor.lite.R;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.HomeDataBean;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.Constant;
import com.selrelor.tv.db.AppSharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import standin.GameServer;

/** The player: opening a game, its story of scenes, options, hotspots and endings, pausing and closing. */
public class PlayerStoryTest extends PlayerTestBase {

    @Before
    public void storedPowerAndSpeedCardTip() {
        // Power 5 and a speed-card tip that has not been seen yet, for every test here.
        AppSharedPreferences.editorPutInt("HPNUM", 5);
        AppSharedPreferences.editorPutString("FRISTSPEEDCARD", "0");
    }

    /** Opens 雨夜来电 as its 推荐 row does and waits until its first scene has come in. */
    private void open() {
        // The cover address is the one the 推荐 row passes.
        openPlayer("101", false, GameServer.start() + "/img/cover-101.png");
        waitForText("深夜来电");
    }

    private void waitForText(String text) {
        waitFor(text, () -> withText(player.getWindow().getDecorView(), text) != null);
    }

    private boolean shows(int id) {
        return player.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Plays the clip to its end, where its options show. */
    private void toTheOptions() {
        playUntil("the options", () -> shows(R.id.videoOptionsRL) && option("接电话") != null);
    }

    private View option(String text) {
        return withText(player.findViewById(R.id.videoOptionsRecyclerView), text);
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /** Plays the ending clip on to the end screen (VideoEndView). */
    private View toTheEndScreen() {
        View screen = player.getWindow().getDecorView();
        playUntil("the end screen", () -> withText(screen, "达成结局：错过") != null);
        return withText(screen, "达成结局：错过").getRootView();
    }

    private static View shownPopup() {
        PopupWindow popup = latestPopup();
        // Null when nothing is showing, so it can be polled.
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    /** The top bar holds the game's counters, crew, feelings and attributes; the first scene's changes show. */
    @Test
    public void openingShowsTheGameAndPlaysItsFirstScene() {
        open();
        assertEquals("88", text(R.id.likeNumTxt));
        assertEquals("6", text(R.id.sharenumone));
        assertEquals("40", text(R.id.bottomcointext));
        assertEquals("5", text(R.id.speedreducecustomtextview));
        assertEquals("0/2", text(R.id.endimgtext));
        assertEquals("剩余 5", text(R.id.hptext));
        assertTrue(shows(R.id.crewfl));
        waitFor("the comment count", () -> "2".equals(text(R.id.pinlunNumTxt)));
        RecyclerView feelings = player.findViewById(R.id.feelrecyclerview);
        RecyclerView attrs = player.findViewById(R.id.attrrec);
        waitFor("feelings and attributes", () -> feelings.getAdapter().getItemCount() == 3 && attrs.getAdapter().getItemCount() == 3);
        assertEquals("4", ((TextView) player.findViewById(R.id.feelsum)).getText().toString());

        // the first frame asked for the scene: its feeling change and the story progress show
        assertNotNull(withText(player.getWindow().getDecorView(), "剧情进度 1/3"));
        // The scene's +5 feeling change brings the value to 55.
        waitForText("当前 55");
        assertFalse(shows(R.id.default_img));
    }

    /** A choice spends power and leads on; the image scene's hotspot leads on to the next clip. */
    @Test
    public void choicesSpendPowerAndLeadThroughTheImageHotspots() {
        open();
        toTheOptions();
        assertNotNull(option("不接"));
        assertTrue(shows(R.id.pb_1));
        option("接电话").performClick();
        // The choice costs one power, from 5 to 4; the hotspot below takes it to 3.
        waitFor("the spent power", () -> "剩余 4".equals(text(R.id.hptext)));
        waitForText("获得钥匙");
        ViewGroup hotspots = player.findViewById(R.id.mLl_parent);
        waitFor("the hotspot", () -> hotspots.getChildCount() == 1);
        assertTrue(shows(R.id.video_pic_fl));
        waitFor("the options to go", () -> !shows(R.id.videoOptionsRL));

        hotspots.getChildAt(0).performClick();
        waitFor("the spent power", () -> "剩余 3".equals(text(R.id.hptext)));
        waitForText("剧情进度 3/3");
        assertFalse(shows(R.id.video_pic_fl));
        waitForText("当前 45");
    }

    /** Left alone, the option timer chooses one of the options (both lead behind the door). */
    @Test
    public void whenTheOptionTimeRunsOutAnOptionIsChosen() {
        open();
        toTheOptions();
        // Six seconds into the options nothing is chosen yet; by nine seconds the timer has
        // chosen.
        play(6000);
        assertTrue(shows(R.id.videoOptionsRL));
        play(3000);
        waitForText("门后");
        assertFalse(shows(R.id.videoOptionsRL));
    }

    /** An ending shows the end screen; 重看 rewards a speed card and starts the story again, 回首页 closes the player. */
    @Test
    public void anEndingShowsTheEndScreenWithReplayAndHome() throws InterruptedException {
        open();
        toTheOptions();
        option("不接").performClick();
        View end = toTheEndScreen();
        assertNotNull(withText(end, "雨夜来电"));
        assertNotNull(withText(end, "已解锁结局 1/2"));
        assertNotNull(withText(end, "无动于衷"));
        assertTrue(shows(R.id.videoEndRL));

        Thread.sleep(Constant.FAST_CLICK_DELAY_TIME_OPTION); // the game is asked for at most once a second, a choice within 1.3 s of the last is ignored
        withText(end, "重看").performClick();
        // The end screen goes at once, and the reward text shows until the first scene comes back.
        assertNull(withText(player.getWindow().getDecorView(), "达成结局：错过"));
        assertNotNull(withText(player.getWindow().getDecorView(), "获得加速卡 x1"));
        waitForText("深夜来电");
        assertNull(withText(player.getWindow().getDecorView(), "获得加速卡 x1"));
        assertFalse(shows(R.id.videoEndRL));
        toTheOptions();
        option("不接").performClick();
        end = toTheEndScreen();
        // Registered before the tap so that the event posted on closing is caught.
        Catcher home = new Catcher();
        withText(end, "回首页").performClick();
        home.stop();
        assertTrue(player.isFinishing());
        assertEquals("101", home.row.getDramaId());
    }

    /** When the server has no power left a choice brings the tip to the power shop; at 0 the app asks nothing. */
    @Test
    public void withoutPowerAChoiceShowsTheTipToThePowerShop() {
        open();
        spendServerPower();
        toTheOptions();
        option("接电话").performClick();
        waitFor("the tip", () -> shownPopup() != null);
        View tip = shownPopup();
        assertNotNull(withText(tip, "糟糕！是体力不足的感觉！"));
        // The app's own count is still 5, so the tip comes from the server's refusal.
        assertEquals(5, AppSharedPreferences.getInt("HPNUM", 0));
        withText(tip, "直接恢复").performClick();
        Intent shop = Shadows.shadowOf(player).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The power tip opens shop tab 0.
        assertEquals(0, shop.getIntExtra("indextable", -1));

        // with the app's own count at 0 a hotspot shows the tip at once and leads nowhere
        AppSharedPreferences.editorPutInt("HPNUM", 0);
        ViewGroup hotspots = player.findViewById(R.id.mLl_parent);
        waitFor("the hotspot", () -> hotspots.getChildCount() == 1);
        hotspots.getChildAt(0).performClick();
        assertNotNull(withText(shownPopup(), "糟糕！是体力不足的感觉！"));
        // A second later the image scene is still up and the story has not moved on.
        play(1000);
        assertTrue(shows(R.id.video_pic_fl));
        assertNull(withText(player.getWindow().getDecorView(), "剧情进度 3/3"));
    }

    /** When the scene after a choice cannot be fetched ahead, the hotspot's scene is asked for with /video/next. */
    @Test
    public void aFailedScenePrefetchFallsBackToAskingForTheNextScene() {
        open();
        toTheOptions();
        // The server is down only for the choice, so the fetch ahead fails and 获得钥匙 never shows.
        withServerDown(() -> option("接电话").performClick());
        ViewGroup hotspots = player.findViewById(R.id.mLl_parent);
        waitFor("the hotspot", () -> hotspots.getChildCount() == 1);
        assertNull(withText(player.getWindow().getDecorView(), "获得钥匙"));
        hotspots.getChildAt(0).performClick();
        waitForText("剧情进度 3/3");
        assertFalse(shows(R.id.video_pic_fl));
    }

    /** Leaving the screen holds the clip, and at the options their timer; coming back plays on. */
    @Test
    public void pausingTheScreenHoldsTheClipAndTheOptionTimer() {
        open();
        controller.pause();
        // Twenty seconds on hold does not reach the options, and at the options it does not run
        // out their timer.
        play(20000);
        assertFalse(shows(R.id.videoOptionsRL));
        controller.resume();
        toTheOptions();

        controller.pause();
        play(20000);
        assertTrue(shows(R.id.videoOptionsRL));
        assertNull(withText(player.getWindow().getDecorView(), "门后"));
    }

    /**
     * Back first shows the speed-card tip and holds the clip; after it a skip needs no tip, and closing refreshes the
     * 推荐 row and finishes.
     */
    @Test
    public void backShowsTheTipOnceThenClosingRefreshesTheHomeRow() {
        open();
        // Back is sent straight to onKeyDown.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        PopupWindow tip = latestPopup();
        assertNotNull(withText(tip.getContentView(), "加速卡"));
        assertFalse(player.isFinishing());
        // The clip stays held while the tip is up.
        play(20000);
        assertFalse(shows(R.id.videoOptionsRL));
        withText(tip.getContentView(), "继续观看").performClick();
        assertFalse(tip.isShowing());
        player.findViewById(R.id.bottomspeedli).performClick();
        // No new popup opens: once the tip has been seen, a skip shows none.
        assertSame(tip, latestPopup());
        toTheOptions();
        option("不接").performClick();
        // Gives the choice a second to take effect before closing.
        play(1000);

        Catcher home = new Catcher();
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.stop();
        assertTrue(player.isFinishing());
        assertEquals("101", home.row.getDramaId());
        assertEquals(88, home.row.getLikeNum());
        assertEquals(40, home.row.getPitchCoin());
        assertEquals(2, home.row.getCommentNum());
        // The row gets the image of the scene last reached, not the cover it opened with.
        assertEquals(GameServer.start() + "/img/s1013.png", home.row.getPicurl());
    }

    /** Spends the stand-in user's power on the server, as other devices would; the app's own count stays. */
    private static void spendServerPower() {
        for (int i = 0; i < 5; i++) {
            server("/video/power/use");
        }
    }

    /** Catches the row refresh the player posts for 推荐 when it closes. */
    public static class Catcher {
        HomeDataBean row;

        Catcher() {
            // Registered on the default bus; stop() unregisters it, so no catcher outlives its
            // test.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(BaseBusEvent event) {
            // Other bus events are ignored.
            if (event.getCode() == BusEventCode.CODE_UPDATA_HOME) {
                row = (HomeDataBean) event.getData();
            }
        }

        void stop() {
            EventBus.getDefault().unregister(this);
            // Fails when the player closed without posting the row.
            assertNotNull("no CODE_UPDATA_HOME", row);
        }
    }
}
