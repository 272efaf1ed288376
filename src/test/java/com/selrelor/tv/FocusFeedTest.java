/*
 * Robolectric tests for the follow tab of MainActivity, signed in against the test server through
 * AppTestBase. openFocus builds the activity, switches to the tab, and waits until the second
 * fragment's adapter holds the server's two followed games; row scrolls a position into view and
 * returns its item view. The tests cover row taps that open the player, the profile and the share
 * popup; the error panel and retry; paging while offline; an answer without data; and an unfollow
 * that is confirmed first and then kept by the server.
 */
package com.selrelor.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.selrelor.lite.R;
import com.selrelor.tv.Fragment.FocusFragment;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.adapter.FocusAdapter2;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.business.profile.ProfileActivity;
import com.selrelor.tv.commen.ConstantValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** 关注: the followed crew's games, their buttons, and follow/unfollow. */
public class FocusFeedTest extends AppTestBase {

    private MainActivity main;
    private RecyclerView list;
    private FocusAdapter2 adapter;

    private void openFocus() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_focus).performClick();
        // After the tab click, the follow fragment is at index 1 in the fragment manager.
        list = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mRecyclerView);
        adapter = (FocusAdapter2) list.getAdapter();
        waitFor("the followed games", () -> adapter.getData().size() == 2);
    }

    private View row(int position) {
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout, so the test waits until the looper has laid out
        // the holder.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void rowsOpenThePlayerTheProfileAndTheShareSheet() {
        openFocus();
        View first = row(0);
        assertTrue(withText(first, "林夏") != null && withText(first, "雨夜来电") != null);
        assertTrue(withText(row(1), "苏念") != null && withText(row(1), "最后一班地铁") != null);

        // The container opens the player for game 101, and the avatar opens ProfileActivity for
        // crew user 2001.
        row(0).findViewById(R.id.fl_container).performClick();
        Intent player = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("101", ((IntentToGameBean) player.getSerializableExtra("IntentToGameBean")).getId());
        row(0).findViewById(R.id.rl_avatar).performClick();
        Intent profile = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2001", profile.getStringExtra("userId"));

        row(0).findViewById(R.id.rl_item_history_list_more).performClick();
        // The more button shows a popup whose 分享 entry shows the share popup, which is why
        // latestPopup is read again.
        withText(latestPopup().getContentView(), "分享").performClick();
        PopupWindow share = latestPopup();
        assertTrue(share.isShowing());
        assertNull(withText(share.getContentView(), "下载"));   // a feed row has no video to download
        share.getContentView().findViewById(R.id.fuzhi).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts text containing the game id on the clipboard and toasts 复制成功.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("101"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFirstLoadShowsTheErrorPanelAndATapOnRetryLoads() {
        // The server is unreachable only while the activity is built, so the first load fails and
        // the later retry reaches the restored address.
        withServerDown(() -> {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_tab_focus).performClick();
            View panel = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.networkAnomalyRl);
            waitFor("the error panel", () -> panel.getVisibility() == View.VISIBLE);
        });
        View page = main.getSupportFragmentManager().getFragments().get(1).getView();
        // a finger on 重试's place on screen, not a click on the view itself
        View retry = page.findViewById(R.id.tryaginbtn);
        int[] at = new int[2];
        retry.getLocationInWindow(at);
        float x = at[0] + retry.getWidth() / 2f;
        float y = at[1] + retry.getHeight() / 2f;
        // The coordinates are window coordinates, matching getLocationInWindow, and the event
        // times of 0 and 10 ms make a short tap.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        adapter = (FocusAdapter2) ((RecyclerView) page.findViewById(R.id.mRecyclerView)).getAdapter();
        waitFor("the followed games", () -> adapter.getData().size() == 2);
    }

    /** Offline scrolls leave the next page to be asked for; a first page without data leaves the list empty. */
    @Test
    public void offlineScrollsSkipNoPageAndAnAnswerWithoutDataEmptiesTheList() throws Exception {
        openFocus();
        FocusFragment focus = (FocusFragment) main.getSupportFragmentManager().getFragments().get(1);
        Field page = FocusFragment.class.getDeclaredField("pageNO");
        page.setAccessible(true);
        // With no active network, scroll-triggered loads are skipped, so pageNO is still 1 after
        // two scrolls.
        Shadows.shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.scrollBy(0, 50);
        list.scrollBy(0, 50);
        assertEquals(1, page.getInt(focus));

        // A hand-built answer with code 0 and no data, passed straight to the fragment's handler,
        // leaves the adapter empty.
        Message answer = Message.obtain();
        answer.what = ConstantValue.RESULT_FOCUSLIST;
        answer.getData().putString("json", "{\"code\":0}");
        focus.handleMsgFragment(answer);
        assertEquals(0, adapter.getData().size());
    }

    @Test
    public void unfollowAsksFirstAndTheServerKeepsIt() {
        openFocus();
        ImageView follow = row(0).findViewById(R.id.focus_iv_follow);
        follow.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog's negative button is the one that carries out the unfollow.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the unfollow", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The icon switches to focus_ic_follow and the crew's isFollow becomes 0 locally, before
        // any reload.
        assertEquals(R.drawable.focus_ic_follow, Shadows.shadowOf(follow.getDrawable()).getCreatedFromResId());
        assertEquals(0, adapter.getData().get(0).getCrew().getIsFollow());

        // the list is reloaded when the tab shows again: 林夏's game is gone
        main.findViewById(R.id.main_tab_find).performClick();
        // Showing the tab again reloads the list, and only 苏念's game comes back, which shows that
        // the server kept the unfollow.
        main.findViewById(R.id.main_tab_focus).performClick();
        waitFor("the reloaded list", () -> adapter.getData().size() == 1);
        assertEquals("苏念", adapter.getData().get(0).getCrew().getNickname());
    }
}
