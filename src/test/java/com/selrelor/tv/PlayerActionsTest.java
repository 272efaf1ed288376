package com.selrelor.tv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrelor.lite.R;
import com.selrelor.tv.activity.JuBaoActivity;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.SaveBuyPop;
import com.selrelor.tv.popup.SavePop;
import com.selrelor.tv.service.DownLoadVideoService;
import com.selrelor.tv.view.comment.CommentListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import standin.GameServer;

/** The player's side actions: like, comments, share, follow, crew panel, coins, skip, save and load. */
public class PlayerActionsTest extends PlayerTestBase {

    /** Opens the player on a game with the Intent the feed row builds, once the game has loaded. */
    private void openPlayer(String gameId, boolean draft) {
        openPlayer(gameId, draft, "");
        TextView shares = player.findViewById(R.id.sharenumone);
        // The share count reads as plain digits only once the game's counters have come in.
        waitFor("the game", () -> shares.getText().toString().matches("\\d+"));
    }

    /** Opens game 101 and plays until its first scene has loaded and may be skipped. */
    private void playFirstScene(boolean draft) {
        openPlayer("101", draft);
        View speed = player.findViewById(R.id.bottomspeedli);
        play(1000);
        // The skip button's tag is 1 only once the scene has loaded and may be skipped.
        waitFor("the scene", () -> Integer.valueOf(1).equals(speed.getTag()));
    }

    private static void tapInPopup(int id) {
        latestPopup().getContentView().findViewById(id).performClick();
    }

    private void tap(int id) {
        player.findViewById(id).performClick();
    }

    private View optionsPanel() {
        return player.findViewById(R.id.videoOptionsRL);
    }

    /** Plays until the scene's options show, then taps the one at position. */
    private void choose(int position) {
        RecyclerView list = player.findViewById(R.id.videoOptionsRecyclerView);
        // The panel can turn visible before the row is laid out, and
        // findViewHolderForAdapterPosition gives null until then, so both are waited for.
        playUntil("the options", () -> optionsPanel().getVisibility() == View.VISIBLE
                && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pa_option_text).performClick();
    }

    /** Opens the load panel and returns its chapter row at position once the balance shows. */
    private View loadPanelRow(int position, String balance) {
        tap(R.id.bottomportalli);
        View pop = latestPopup().getContentView();
        RecyclerView chapters = pop.findViewById(R.id.mRecyclerView);
        waitFor("the chapters and balance", () -> chapters.findViewHolderForAdapterPosition(position) != null
                && balance.equals(((TextView) pop.findViewById(R.id.coin)).getText().toString()));
        return chapters.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the button of the tip that shows with this title and returns the shop tab it opens. */
    private int tipOpensShopTab(String title) {
        // latestPopup() is null until some popup has been shown.
        waitFor("the tip " + title, () -> latestPopup() != null && latestPopup().isShowing());
        assertNotNull(title, withText(latestPopup().getContentView(), title));
        tapInPopup(R.id.pa_pop_btn2);
        Intent shop = Shadows.shadowOf(player).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // -1 stands for a missing extra, so an Intent without a tab fails the caller's check.
        return shop.getIntExtra("indextable", -1);
    }

    private static int serverCoins() {
        // The entry at index 1 of the asset list is read as the coin balance.
        return server("/user/asset").getAsJsonArray().get(1).getAsJsonObject().get("quantity").getAsInt();
    }

    private static JsonObject serverGame101() {
        return server("/video/game?gameId=101&isReplay=1").getAsJsonObject();
    }

    /** Like and unlike reach the server; the comment panel lists the game's comments; the crew panel its feelings. */
    @Test
    public void likeCommentsAndTheCrewPanel() throws Exception {
        playFirstScene(false);
        TextView likes = player.findViewById(R.id.likeNumTxt);
        tap(R.id.likefl);
        // The like takes the count from 88 to 89, and the unlike takes it back to 88.
        waitFor("the like", () -> "89".equals(likes.getText().toString()));
        assertEquals(1, serverGame101().get("isLike").getAsInt());
        // A second tap inside the click guard would be ignored.
        afterClickDelay();
        tap(R.id.likefl);
        waitFor("the unlike", () -> "88".equals(likes.getText().toString()));
        assertEquals(88, serverGame101().get("likeNum").getAsInt());

        tap(R.id.pinlunLL);
        FrameLayout content = player.findViewById(android.R.id.content);
        // The comment panel is added as the last child of the content frame, so it is found there.
        CommentListView comments = (CommentListView) content.getChildAt(content.getChildCount() - 1);
        waitFor("the comments", () -> withText(comments, "第二章更精彩") != null);
        assertNotNull(withText(comments, "评论 2"));
        assertNotNull(withText(comments, "这个结局太意外了！"));
        comments.findViewById(R.id.pv_comment_close).performClick();
        assertEquals(View.GONE, comments.getVisibility());

        tap(R.id.feelsumfl);
        PopupWindow crew = latestPopup();
        waitFor("the crew feelings", () -> withText(crew.getContentView(), "房东") != null);
        assertNotNull(withText(crew.getContentView(), "55/100"));   // 林夏 after the scene's +5
        tapInPopup(R.id.pa_actor_close);
        assertFalse(crew.isShowing());
    }

    /** Each share target counts a forward and does its own thing (下载 saves the scene's video); cancel counts none. */
    @Test
    public void shareTargetsEachCountAForwardAndCancelDoesNot() throws Exception {
        // Granted so that the 下载 target may write the video file.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPlayer("101", false);
        TextView shares = player.findViewById(R.id.sharenumone);
        int[] targets = {R.id.weixin, R.id.fuzhi, R.id.downvideo, R.id.jubao};
        for (int i = 0; i < targets.length; i++) {
            tap(R.id.shareRlone);
            assertEquals(View.VISIBLE, player.findViewById(R.id.popsharebg).getVisibility());
            tapInPopup(targets[i]);
            // The count starts at 6, so the four targets give 7, 8, 9 and 10, which matches
            // forwardNum 10 on the server.
            String count = String.valueOf(7 + i);
            waitFor("forward " + count, () -> count.equals(shares.getText().toString()));
            assertFalse(latestPopup().isShowing());
            assertEquals(View.GONE, player.findViewById(R.id.popsharebg).getVisibility());
            // Waits out the click guard so the next share tap is not ignored.
            afterClickDelay();
        }
        assertEquals(10, serverGame101().get("forwardNum").getAsInt());
        assertTrue(ShadowToast.showedToast("您还未安装微信客户端"));
        ClipboardManager clipboard = (ClipboardManager) player.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text has to carry the game id 101.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("101"));
        Intent download = Shadows.shadowOf(player).getNextStartedService();
        assertEquals(DownLoadVideoService.class.getName(), download.getComponent().getClassName());
        assertEquals(GameServer.start() + "/video/s1011.mp4", download.getStringExtra("downloadurl"));
        assertEquals("雨夜来电", download.getStringExtra("downloadname"));
        // The started service is only recorded, so it is built and started here by hand.
        DownLoadVideoService service = Robolectric.buildService(DownLoadVideoService.class, download).create().startCommand(0, 1).get();
        waitFor("the download", () -> ShadowToast.showedToast("下载完成"));
        byte[] served;
        // The file saved by the service must match a fresh fetch of the same video byte for byte.
        try (InputStream in = new URL(GameServer.start() + "/video/s1011.mp4").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(new File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "雨夜来电.mp4").toPath()));
        assertEquals(JuBaoActivity.class.getName(), Shadows.shadowOf(player).getNextStartedActivity().getComponent().getClassName());

        tap(R.id.shareRlone);
        tapInPopup(R.id.focus_tv_share_cancel);
        assertEquals(View.GONE, player.findViewById(R.id.popsharebg).getVisibility());
        // Gives a late forward request a second to land; a cancel must leave the count at 10.
        play(1000);
        assertEquals("10", shares.getText().toString());
    }

    /** Following the crew shown beside the video reaches the server and hides the follow button. */
    @Test
    public void followingTheCrewHidesTheFollowButton() throws Exception {
        openPlayer("103", false);   // the trailer: its crew 周远 is not followed yet
        View follow = player.findViewById(R.id.iv_item_menu_actor_list_follow);
        waitFor("the crew", () -> follow.getVisibility() == View.VISIBLE);
        afterClickDelay();   // it shares the game request's one-second guard
        follow.performClick();
        waitFor("the follow", () -> follow.getVisibility() == View.INVISIBLE);
        assertEquals(3, server("/zoe/follow/count").getAsInt());
    }

    /** A pitched coin and a skip (after the first-time speed-card tip) are paid. */
    @Test
    public void pitchCoinAndSkipWithTheSpeedCardTip() {
        AppSharedPreferences.editorPutInt("HPNUM", 5);
        playFirstScene(false);
        tap(R.id.bottomcoinli);
        TextView pitched = player.findViewById(R.id.bottomcointext);
        waitFor("the coin", () -> "41".equals(pitched.getText().toString()));

        tap(R.id.bottomspeedli);
        // FRISTSPEEDCARD is not set in this test, so the first skip shows the speed-card tip.
        assertNotNull(withText(latestPopup().getContentView(), "使用加速卡"));
        tapInPopup(R.id.pa_pop_btn2);
        waitFor("the options", () -> optionsPanel().getVisibility() == View.VISIBLE);
        // 120 coins, less the one pitched coin (40 to 41), less 5 for the skip, leaves 114.
        assertEquals(120 - 1 - 5, serverCoins());
    }

    /** The load panel lists the chapters and balance; a confirmed load pays the jump and plays that chapter. */
    @Test
    public void loadJumpsToTheChosenChapterForItsCoins() {
        playFirstScene(false);
        // signed out meanwhile: the server refuses the chapters and 重新加载 shows; signed in again, it loads them
        AppSharedPreferences.editorPutString(UserState.KEY_USER_INFO, "");
        tap(R.id.bottomportalli);
        PopupWindow panel = latestPopup();
        View reload = panel.getContentView().findViewById(R.id.rl_reload);
        waitFor("the reload view", () -> reload.getVisibility() == View.VISIBLE);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        AppSharedPreferences.editorPutString(UserState.KEY_USER_INFO, GameServer.loginJson());
        reload.performClick();
        RecyclerView list = panel.getContentView().findViewById(R.id.mRecyclerView);
        // The reloaded panel lists both chapters.
        waitFor("the chapters", () -> list.getAdapter().getItemCount() == 2);
        panel.dismiss();

        View second = loadPanelRow(1, "120");
        assertEquals(2, ((RecyclerView) second.getParent()).getAdapter().getItemCount());
        assertNotNull(withText(second, "第二章 真相"));
        assertNotNull(withText(second, "10"));
        second.findViewById(R.id.ll_save_and_load_load).performClick();

        assertNotNull(withText(latestPopup().getContentView(), "需要花费10金币，确定传送吗？"));
        tapInPopup(R.id.pa_pop_btn2);
        assertFalse(latestPopup().isShowing());
        // The jump costs 10, so 120 becomes 110.
        waitFor("the jump", () -> serverCoins() == 110);
        playUntil("chapter 2's options", () -> withText(optionsPanel(), "说出真相") != null);
    }

    /** Without coins a pitch, skip or load, and without power a choice, shows a tip that opens the shop on its tab. */
    @Test
    public void withoutCoinsOrPowerEachTipOpensTheShopTab() {
        server("/video/pitch/coin?gameId=102&coin=120");   // all coins and power spent elsewhere
        // Five uses empty the server's power, and HPNUM 0 empties the app's own count.
        for (int i = 0; i < 5; i++) {
            server("/video/power/use");
        }
        AppSharedPreferences.editorPutInt("HPNUM", 0);
        // With the speed-card tip marked as seen, the skip goes straight to the coin check.
        AppSharedPreferences.editorPutString("FRISTSPEEDCARD", "1");
        playFirstScene(false);
        tap(R.id.bottomcoinli);
        // Coin tips open shop tab 1, and the power tip opens tab 0.
        assertEquals(1, tipOpensShopTab("金币不足啦"));
        // A refused pitch leaves the pitched count at 40.
        assertEquals("40", ((TextView) player.findViewById(R.id.bottomcointext)).getText().toString());

        tap(R.id.bottomspeedli);
        assertEquals(1, tipOpensShopTab("金币不足啦，无法使用提示技能"));
        assertEquals(View.GONE, optionsPanel().getVisibility());

        // Every coin went on the pitch above, so the balance shows 0.
        View row = loadPanelRow(0, "0");
        PopupWindow panel = latestPopup();
        row.findViewById(R.id.ll_save_and_load_load).performClick();
        assertEquals(1, tipOpensShopTab("金币不足啦，无法使用传送技能"));
        // Closes the load panel so that choose() can reach the options.
        panel.dismiss();

        choose(0);
        assertEquals(0, tipOpensShopTab("糟糕！是体力不足的感觉！"));
    }

    /** No charge when paused, when the speed-card tip or the load is cancelled, or in a draft. */
    @Test
    public void pausedCancelledOrDraftPlayersAreNotCharged() throws Exception {
        playFirstScene(false);
        tap(R.id.playorpauserl);
        tap(R.id.bottomspeedli);
        assertEquals("暂停状态下无法跳过", ShadowToast.getTextOfLatestToast());
        tap(R.id.playorpauserl);

        // The earlier pause taps fall inside the click guard.
        afterClickDelay();
        tap(R.id.bottomspeedli);
        tapInPopup(R.id.pa_pop_btn1);   // 取消 the speed-card tip
        play(500);
        assertEquals(View.GONE, optionsPanel().getVisibility());

        View row = loadPanelRow(0, "120");
        View dim = row.getRootView().findViewById(R.id.v_bg_black);
        row.findViewById(R.id.ll_save_and_load_load).performClick();
        // The dimming layer shows while the load confirmation is up and goes when it is cancelled.
        assertEquals(View.VISIBLE, dim.getVisibility());
        tapInPopup(R.id.pa_pop_btn1);   // 取消 the load
        assertEquals(View.GONE, dim.getVisibility());
        play(1000);
        assertEquals(120, serverCoins());

        // Opens the same game again as a draft, in which likes, comments and shares are refused.
        playFirstScene(true);
        for (int button : new int[]{R.id.likefl, R.id.pinlunLL, R.id.shareRlone}) {
            // Cleared so that each check sees only the toast from this tap.
            ShadowToast.reset();
            tap(button);
            assertEquals("作品测试中，无法操作", ShadowToast.getTextOfLatestToast());
        }
        tap(R.id.bottomspeedli);
        // A draft skips straight to the options, with no tip and no charge.
        assertEquals(View.VISIBLE, optionsPanel().getVisibility());
        assertEquals(120, serverCoins());
    }

    /** SavePop and SaveBuyPop, opened as a caller would (nothing in the app opens them yet): cancel only closes; confirm runs, then closes. */
    @Test
    public void saveAndSaveBuyPopsConfirmOnlyOnConfirm() {
        openPlayer("101", false);
        View parent = player.findViewById(R.id.main);
        StringBuilder log = new StringBuilder();
        SavePop save = new SavePop(player);
        save.setOnButtonClickListener(() -> log.append("save "));
        save.setOnDismissListener(() -> log.append("closed "));
        save.initPopupWindow(parent);
        assertNotNull(withText(latestPopup().getContentView(), "确定要把当前进度保存到存档吗？"));
        tapInPopup(R.id.tv_pop_save_cancel);
        save.initPopupWindow(parent);
        tapInPopup(R.id.tv_pop_save_confirm);
        assertFalse(latestPopup().isShowing());

        SaveBuyPop buy = new SaveBuyPop(player);
        buy.setOnButtonClickListener(() -> log.append("buy "));
        buy.setOnDismissListener(() -> log.append("closed "));
        buy.initPopupWindow(parent, 30);
        assertNotNull(withText(latestPopup().getContentView(), "想解锁新的存档位，你还需要30闪票"));
        tapInPopup(R.id.tv_pop_save_buy_cancel);
        buy.initPopupWindow(parent, 30);
        tapInPopup(R.id.tv_pop_save_buy_confirm);
        assertFalse(latestPopup().isShowing());
        // Cancel only closes, giving "closed"; confirm runs the action first and then closes,
        // giving "save closed" and "buy closed".
        assertEquals("closed save closed closed buy closed ", log.toString());
    }
}
