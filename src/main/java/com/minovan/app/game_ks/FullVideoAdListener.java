/*
 * Handles the first full-video ad for GameMainActivity: show and dismiss toggle the static
 * fullVideoVisibility flag, and ready and failed events set the activity's isReadyFullVideoAd. On
 * dismissal, if the activity's exitShowFullVideo flag is set, QuitAfterFullVideoTask calls quitApp
 * 500 ms later; the close time is stamped in mCloseAdTime (milliseconds) and mLastActionTime
 * (seconds), and the next full video starts loading so showFullVideoAd can find it ready.
 */
package com.minovan.app.game_ks;

import android.os.Handler;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

class FullVideoAdListener implements IHNAdListener {
    final GameMainActivity activity;

    FullVideoAdListener(GameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        Log.i(GameMainActivity.TAG, "fullVideo onAdShow");
        GameMainActivity.fullVideoVisibility = true;
    }

    @Override
    public void onAdFailed(HNAdError adError) {
        Log.i(GameMainActivity.TAG, "fullVideo onAdFailed: " + adError.toString());
        activity.isReadyFullVideoAd = false;
    }

    @Override
    public void onAdReady() {
        Log.i(GameMainActivity.TAG, "fullVideo onAdReady");
        activity.isReadyFullVideoAd = true;
    }

    @Override
    public void onAdClick() {
        Log.i(GameMainActivity.TAG, "fullVideo onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i(GameMainActivity.TAG, "fullVideo onAdDismissed");
        if (activity.exitShowFullVideo) {
            new Handler().postDelayed(new QuitAfterFullVideoTask(this), 500);
        }
        GameMainActivity.mCloseAdTime = System.currentTimeMillis();
        activity.mLastActionTime = System.currentTimeMillis() / 1000;
        GameMainActivity.fullVideoVisibility = false;
        if (activity.fullVideoAd != null) {
            activity.fullVideoAd.loadAd("");
        }
    }

    @Override
    public void onAdReward() {
        Log.i(GameMainActivity.TAG, "fullVideo onAdReward");
    }
}
