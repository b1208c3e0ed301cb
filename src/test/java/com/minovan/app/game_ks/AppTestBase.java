package com.minovan.app.game_ks;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts GameMainActivity as the app does and reaches JSBridgePlugin through Cordova's plug-in
 * manager, so each call runs as the game's JavaScript makes it.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumented, the app's System.currentTimeMillis follows the looper's clock, as its throttles need.
@Config(instrumentedPackages = "com.minovan.app")
public abstract class AppTestBase {
    protected GameMainActivity activity;
    protected CordovaWebView webView;

    @Before
    public void startApp() throws Exception {
        // The throttle stamps are static and outlive the previous test's clock.
        for (String name : new String[]{"mRewardVideoTime", "mRewardVideoTime_Exit", "mFullVideoTime"}) {
            Field stamp = GameMainActivity.class.getDeclaredField(name);
            stamp.setAccessible(true);
            stamp.setLong(null, 0);
        }
        activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        Field appView = CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        webView = (CordovaWebView) appView.get(activity);
        idle(0);
    }

    @After
    public void clearSettings() {
        System.clearProperty("hn.ad.fill");
        System.clearProperty("hn.customdata.file");
    }

    /** Runs the main looper's due tasks after moving the clock on by the given milliseconds. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    protected Reply exec(String action, Object... args) throws Exception {
        CordovaPlugin plugin = webView.getPluginManager().getPlugin("JSBridgePlugin");
        Reply reply = new Reply();
        plugin.execute(action, new JSONArray(args), reply);
        return reply;
    }

    /** What the JavaScript side receives: the last status and message. */
    protected static class Reply extends CallbackContext {
        public int status = -1;
        public String message;

        Reply() {
            super("test", null);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            status = result.getStatus();
            message = result.getStrMessage();
        }

        public boolean ok() {
            return status == PluginResult.Status.OK.ordinal();
        }

        public boolean error() {
            return status == PluginResult.Status.ERROR.ordinal();
        }
    }
}
