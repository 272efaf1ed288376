package com.selrelor.tv;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okgo.StandinHttp;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import standin.GameServer;

/**
 * Tests run against the stand-in game server, signed in as its user (as a sign-in would store it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        // The app reads the server address from this property. withServerDown swaps it
        // temporarily.
        System.setProperty("selrelor.server", GameServer.start());
    }

    @Before
    public void signIn() {
        // Each test starts from fresh server data, with the server's login stored as the signed-in
        // user.
        GameServer.reset();
        AppSharedPreferences.editorPutString(UserState.KEY_USER_INFO, GameServer.loginJson());
    }

    /** The first visible view under root that shows exactly this text, or null. */
    public static View withText(View root, String text) {
        // GONE and INVISIBLE subtrees are skipped, so hidden text never matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The popup window the app showed last, or null. */
    public static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Several buttons ignore a tap within a second of the last one. */
    public static void afterClickDelay() throws InterruptedException {
        // Advances both real time and the main looper's clock by 1.1 s, just past the one second.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    /** The stand-in server's data for a signed-in GET (as another screen or device of the user would send it). */
    public static JsonElement server(String pathAndQuery) {
        // Uses the same token the app holds from the stored login.
        String token = JsonParser.parseString(GameServer.loginJson()).getAsJsonObject().get("token").getAsString();
        try {
            URLConnection c = new URL(GameServer.start() + "/fresh2" + pathAndQuery).openConnection();
            c.setRequestProperty("authorization", "Bearer " + token);
            // Only the answer's data member is returned.
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the action with the server unreachable (a closed port), then points the app at it again. */
    public static void withServerDown(Runnable action) {
        String server = System.getProperty("selrelor.server");
        // Port 9 on loopback has no listener, so connections are refused quickly.
        System.setProperty("selrelor.server", "http://127.0.0.1:9");
        try {
            action.run();
        } finally {
            // Restored in finally, so a failing action still leaves the server reachable for later
            // steps.
            System.setProperty("selrelor.server", server);
        }
    }

    /** No answer of one test reaches the next. */
    @After
    public void answerCalls() {
        settle();
    }

    /** Lets every HTTP call of the app finish and hands its answer to the app, before the clock moves on. */
    public static void settle() {
        Dispatcher calls = httpCalls();
        long end = System.currentTimeMillis() + 10000;
        // The outer loop repeats because answers delivered on the main looper can start new calls.
        do {
            while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the server's answers");
                }
                sleep(2);
            }
            ShadowLooper.idleMainLooper();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    private static Dispatcher httpCalls() {
        try {
            Field client = StandinHttp.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper, its clock moving 10 ms a step (for the app's delayed posts), until the condition
     * holds (HTTP answers arrive from other threads).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Each step moves the looper clock 10 ms and sleeps 10 ms of real time, giving HTTP
            // threads time to answer.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            sleep(10);
        }
    }

    /** Lets the app run this long on its clock, 100 ms a step, each step once the server has answered. */
    public static void play(long millis) {
        // Steps are 100 ms each, rounded up. play(250) runs steps at 0, 100 and 200, so it moves
        // the clock 300 ms.
        for (long played = 0; played < millis; played += 100) {
            settle();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        settle();
    }

    /** Plays on as play does until the condition holds, for at most a minute of the app's clock. */
    public static void playUntil(String what, BooleanSupplier condition) {
        for (int step = 0; !condition.getAsBoolean(); step++) {
            // 600 steps of 100 ms make one minute of the app's clock.
            if (step == 600) {
                fail("played a minute without " + what);
            }
            play(100);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
