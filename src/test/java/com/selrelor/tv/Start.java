/*
 * Walks the app's main screens in order: 推荐, 关注, 我的, the shop, and the player opened from the
 * first feed row. It waits on each screen until its data has arrived, then dumps it with show.
 * Under Robolectric a tap only queues an Intent, so the shop and the player are built from the
 * Intents those taps produced. rows, lists and collect walk the view tree depth first and skip any
 * branch that is not visible; NATIVE graphics mode makes drawing produce real pixels for the PNGs.
 */
package com.selrelor.tv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrelor.lite.R;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.activity.SeriesDetailActivity;
import com.selrelor.tv.activity.ShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.GameServer;

/**
 * The start: runs the app as the host would (README: mvn test -Dtest=Start) against the stand-in
 * game server, signed in as its user, prints the texts each screen shows and writes a PNG of it
 * under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in game server: " + GameServer.start());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // More than one row is awaited on 推荐, while the other tabs need only one.
        waitFor("推荐 rows", () -> rows(main.findViewById(R.id.main_container), 0) > 1);
        show("find", main);

        main.findViewById(R.id.main_tab_focus).performClick();
        waitFor("关注 rows", () -> rows(main.findViewById(R.id.main_container), 0) > 0);
        show("focus", main);

        main.findViewById(R.id.main_tab_mine).performClick();
        TextView works = main.findViewById(R.id.stv_user_center_tag_count_1);
        // The works counter starts as "0", and the wait ends once any other value shows.
        waitFor("我的 counters", () -> !"0".equals(works.getText().toString()));
        show("mine", main);

        // Back on 推荐, coinbtn is tapped and getNextStartedActivity takes the Intent that the tap
        // recorded.
        main.findViewById(R.id.main_tab_find).performClick();
        main.findViewById(R.id.coinbtn).performClick();
        Intent shopIntent = Shadows.shadowOf(main).getNextStartedActivity();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, shopIntent).setup().get();
        waitFor("shop items", () -> rows(shop.getWindow().getDecorView(), 0) > 0);
        show("shop", shop);

        RecyclerView feed = main.findViewById(R.id.mRecyclerView);
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gtv).performClick();
        Intent playerIntent = Shadows.shadowOf(main).getNextStartedActivity();
        ShadowChoreographer.setPaused(true); // its endless animations would move the clock past the scene
        SeriesDetailActivity player = Robolectric.buildActivity(SeriesDetailActivity.class, playerIntent).setup().get();
        View options = player.findViewById(R.id.videoOptionsRL);
        playUntil("the scene's options", () -> options.getVisibility() == View.VISIBLE);
        play(1000); // they fade in
        show("player", player);
    }

    /** Item count of the index-th visible RecyclerView under root (depth first). */
    static int rows(View root, int index) {
        // Returns 0 when there are fewer than index+1 visible lists or the list has no adapter, so
        // wait conditions stay false instead of throwing; for example, rows(root, 0) > 1 needs two
        // items in the first list.
        List<RecyclerView> lists = new ArrayList<>();
        lists(root, lists);
        return lists.size() > index && lists.get(index).getAdapter() != null ? lists.get(index).getAdapter().getItemCount() : 0;
    }

    /**
     * The walk stops at each RecyclerView it finds, so lists nested inside one are not collected.
     */
    private static void lists(View view, List<RecyclerView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            out.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Prints the visible texts in tree order, then draws the decor view into an ARGB_8888 bitmap
     * saved as target/screen-<name>.png, relative to the working directory.
     */
    static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("=== " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // A root that has not been laid out reports 0, and createBitmap rejects a zero size, so
        // 480 by 800 is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + png.getPath());
    }

    /**
     * Buttons and edit fields extend TextView, so any visible one with text is kept as well.
     */
    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
