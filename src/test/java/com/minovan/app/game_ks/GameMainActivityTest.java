/*
 * Drives GameMainActivity through the same entry points the game uses: JSBridgePlugin actions sent
 * with exec, or the activity's static methods called directly. After each call, idle advances the
 * main looper's clock so the stub SDK's posted callbacks run. Results are then read from the reply
 * the JavaScript side would receive or from log lines under the activity's tag, "HNAd" or
 * "HNCUnionSDK". Each test gets the fresh activity and zeroed throttle stamps from AppTestBase,
 * and no-fill settings are cleared again afterwards.
 */
package com.minovan.app.game_ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;

public class GameMainActivityTest extends AppTestBase {
    private static final String TAG = "GameMainActivity";

    @Test
    public void startRunsOnCreateStepsAndLoadsTheRewardVideo() {
        // These flags and the cutout mode are what ScreenAdapterUtil's two helpers set, so this
        // shows both ran during create.
        int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((ui & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0 && (ui & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertTrue(log("HNCUnionSDK").contains("onMainActivityCreate"));
        // The custom-data failure text is the stub's own message for an unset hn.customdata.file,
        // so its appearance under the activity's tag shows the activity logs the failure it
        // receives.
        assertTrue(log(TAG).contains("custom data: hn.customdata.file is not set"));
        assertTrue(log(TAG).contains("login onSuccess"));
        assertNotNull(webView.getView());
        // The idle(0) in AppTestBase already ran the stub's posted answer to the load started on
        // create.
        assertTrue(log(TAG).contains("rewardVideo onAdReady"));
    }

    @Test
    public void rewardVideoAnswersRewardThenRefusesARepeatWithin3Seconds() throws Exception {
        // The first request finds the start-up video ready; the repeat comes about 500 ms later,
        // well inside the 3-second window, so it is refused.
        Reply first = exec("fetchRewardVideoAd");
        idle(500);
        assertEquals("{\"value\":\"onVideoAdReward\"}", first.message);
        Reply repeat = exec("fetchRewardVideoAd");
        idle(500);
        assertEquals("{\"value\":\"onVideoAdFailed\"}", repeat.message);
        assertTrue(log(TAG).contains("reward video ad request too frequently"));
    }

    @Test
    public void rewardVideoNotLoadedAnswersNotReadyAndLoadsAgain() throws Exception {
        System.setProperty("hn.ad.fill", "false");
        GameMainActivity.loadRewardVideoAd();
        idle(0);
        // Each "REWARDVIDEO loadAd" entry adds one piece to the split, so the later count rising
        // by exactly one shows the not-ready reply started one new load.
        int loads = log("HNAd").split("REWARDVIDEO loadAd").length;
        Reply reply = exec("fetchRewardVideoAd");
        idle(500);
        assertEquals("{\"value\":\"onVideoAdNotReady\"}", reply.message);
        assertEquals(loads + 1, log("HNAd").split("REWARDVIDEO loadAd").length);
    }

    @Test
    public void rewardVideoWithNoFillAnswersFailed() throws Exception {
        System.setProperty("hn.ad.fill", "false");
        // The request is made before a no-fill load is answered; the reply turns out Failed, and
        // the missing throttle message shows the 3-second limit was not what refused it.
        Reply reply = exec("fetchRewardVideoAd");
        GameMainActivity.loadRewardVideoAd();
        idle(0);
        assertEquals("{\"value\":\"onVideoAdFailed\"}", reply.message);
        assertFalse(log(TAG).contains("too frequently"));
    }

    @Test
    public void feedAdsShowOnceReadyAndBadParamsGiveAnError() throws Exception {
        String[] shown = {"feed onAdShow", "feed2 onAdShow", "feedAdIcon onAdShow"};
        for (int index = 0; index < 3; index++) {
            // Indexes 0 to 2 each pick a different feed slot with its own onAdShow log line; a
            // non-JSON argument must produce an error reply.
            Reply reply = exec("fetchFeedAd", "{\"isShow\":true,\"index\":" + index + "}");
            idle(0);
            assertTrue(reply.ok());
            assertTrue(shown[index], log(TAG).contains(shown[index]));
        }
        Reply bad = exec("fetchFeedAd", "show");
        idle(0);
        assertTrue(bad.error());
    }

    @Test
    public void bannersShowOnceLoaded() throws Exception {
        // Both requests are sent before any idle, so the stub answers both loads in a single pass;
        // only the first reply is checked.
        Reply reply = exec("fetchBannerAd", "{\"isShow\":true,\"index\":0}");
        exec("fetchBannerAd", "{\"isShow\":true,\"index\":1}");
        idle(0);
        assertTrue(reply.ok());
        assertTrue(log(TAG).contains("banner onAdShow"));
        assertTrue(log(TAG).contains("banner2 onAdShow"));
    }

    @Test
    public void bannerLoadsAgain30SecondsAfterAFailedLoad() throws Exception {
        System.setProperty("hn.ad.fill", "false");
        exec("fetchBannerAd", "{\"isShow\":true,\"index\":0}");
        idle(0);
        assertTrue(log(TAG).contains("banner onAdFailed"));
        System.clearProperty("hn.ad.fill");
        // Fill is back on, yet nothing shows at 29 s and the banner shows by 30 s, so the retry is
        // timed on the looper clock and must be crossed in full.
        idle(29_000);
        assertFalse(log(TAG).contains("banner onAdShow"));
        idle(1_000);
        assertTrue(log(TAG).contains("banner onAdShow"));
    }

    @Test
    public void interstitialsLoadOnTheFirstCallAndShowOnTheNext() throws Exception {
        String[] shown = {"interstitial onAdShow", "interstitial2 onAdShow", "interstitial3 onAdShow"};
        for (int index = 0; index < 3; index++) {
            // For each index the first call leaves no show logged and the second, 600 ms later,
            // does.
            exec("fetchInterstitialAd", "{\"index\":" + index + "}");
            idle(600);
            assertFalse(log(TAG).contains(shown[index]));
            Reply reply = exec("fetchInterstitialAd", "{\"index\":" + index + "}");
            idle(600);
            assertTrue(reply.ok());
            assertTrue(shown[index], log(TAG).contains(shown[index]));
        }
    }

    @Test
    public void fullVideoLoadsThenShowsAfterItsThrottle() throws Exception {
        exec("fetchFullVideoAd");
        idle(600);
        assertTrue(log(TAG).contains("fullVideo onAdReady"));
        // Timeline: the first call loads, a call at 600 ms still replies OK but shows nothing, and
        // a call at about 4.2 s shows.
        Reply early = exec("fetchFullVideoAd");
        idle(600);
        assertTrue(early.ok());
        assertFalse(log(TAG).contains("fullVideo onAdShow"));
        idle(3_000);
        exec("fetchFullVideoAd");
        idle(600);
        assertTrue(log(TAG).contains("fullVideo onAdShow"));
    }

    @Test
    public void exitRewardVideoGivesItsReward() {
        // Clearing the flag first proves the exit path set it; the two calls are 3.1 s apart.
        GameMainActivity.giveReward = false;
        GameMainActivity.showRewardVideoAdExit();
        idle(3_100);
        GameMainActivity.showRewardVideoAdExit();
        idle(0);
        assertTrue(log(TAG).contains("rewardVideo_exit onAdReward"));
        assertTrue(GameMainActivity.giveReward);
    }

    @Test
    public void infeedShowsAndHides() {
        GameMainActivity.setInfeedShow(true);
        idle(0);
        assertTrue(log(TAG).contains("infeed onAdShow"));
        GameMainActivity.setInfeedShow(false);
        idle(0);
        // This line is written by the stub's setVisibility, so it shows the hide reached the ad
        // object.
        assertTrue(log("HNAd").contains("INFEED setVisibility false"));
    }

    @Test
    public void sdkAnswersPayUnpaidAndTheQueries() {
        GameMainActivity.pay();
        // (?s) lets .* cross log lines; the order id must be exactly 22 digits.
        assertTrue(log(TAG).matches("(?s).*pay onFailure errMsg=unpaid.*cpOrderId='\\d{22}'.*"));
        GameMainActivity.checkMissingOrders();
        assertTrue(log(TAG).contains("checkMissingOrders onFailure"));
        GameMainActivity.login();
        assertTrue(log(TAG).contains("userName='guest'"));
        // The stub answers both subscription queries with empty lists, and the unchanged log
        // length shows nothing was logged under the activity's tag for them.
        int lines = log(TAG).length();
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        assertEquals(lines, log(TAG).length());
    }

    @Test
    public void metaDataGivesTheValueOrTheDefault() throws Exception {
        // The activity reads metadata from the package manager, so the test edits the shadow's
        // mutable application info in place of a manifest entry.
        ApplicationInfo info = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString("channel", "store");
        info.metaData.putString("empty", "");
        assertEquals("store", GameMainActivity.getMetaDataFromApplication(activity, "channel", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(activity, "absent", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(activity, "empty", "d"));
        // A null context gives an empty string rather than the default.
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "channel", "d"));
    }

    @Test
    public void backKeyAsksToQuitAndCancelKeepsTheGame() {
        // The key is consumed, and the dialog comes from the stub's quit; Cancel calls onCancel,
        // so the activity must keep running.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void playerFlagIsStoredOnTheFirstRunAndShowsInterstitial2Later() throws Exception {
        // The method is private and is called twice on the same activity: the first call stores
        // the player flag, and only the second, finding it stored, logs the interstitial-2
        // message.
        Method into = GameMainActivity.class.getDeclaredMethod("intoGameShowInterstitialAd");
        into.setAccessible(true);
        into.invoke(activity);
        assertFalse(log(TAG).contains("加载插屏2"));
        into.invoke(activity);
        assertTrue(log(TAG).contains("加载插屏2"));
    }
}
