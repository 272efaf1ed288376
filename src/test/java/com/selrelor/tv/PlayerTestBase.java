package com.selrelor.tv;

import android.content.Intent;

import com.selrelor.tv.activity.SeriesDetailActivity;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.utils.Intents;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** Opens the player as a feed row does, with frames held (its endless animations would move the clock past a scene). */
public abstract class PlayerTestBase extends AppTestBase {

    protected ActivityController<SeriesDetailActivity> controller;
    protected SeriesDetailActivity player;

    /** Destroys the player (it listens on the EventBus until then) and lets frames run again. */
    @After
    public void closePlayer() {
        if (controller != null) {
            controller.pause().stop().destroy();
            // Cleared so the @After call after an in-test close does not destroy the same
            // controller twice.
            controller = null;
        }
        ShadowChoreographer.setPaused(false);
    }

    /** Opens the player on a game with the Intent the feed row builds. */
    protected void openPlayer(String gameId, boolean draft, String cover) {
        // A test may open the player twice; the earlier one is destroyed first, so two players
        // never answer the same bus events.
        closePlayer();
        // Frames are held before setup, so the animations started while the player is created
        // never advance.
        ShadowChoreographer.setPaused(true);
        IntentToGameBean bean = new IntentToGameBean();
        bean.setId(gameId);
        bean.setDraft(draft);
        bean.setCommentId("");
        bean.setIsTrailer("off");
        bean.setMaterialId("");
        bean.setBitmap(cover);
        // The app builds the Intent itself; it is taken back from the started-activity queue so
        // the player gets exactly the feed row's extras.
        Intents.seriesDetailActivity(RuntimeEnvironment.getApplication(), bean);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup();
        player = controller.get();
    }
}
