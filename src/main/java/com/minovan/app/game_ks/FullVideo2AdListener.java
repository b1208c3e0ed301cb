/*
 * Handles the second full-video ad for GameMainActivity: show and dismiss toggle the static
 * fullVideoVisibility2 flag, and ready and failed events set the activity's isReadyFullVideoAd2.
 * On dismissal it stamps mCloseAdTime in milliseconds and mLastActionTime in seconds, then starts
 * loading the next ad so showFullVideoAd2 can find it ready. Unlike the first full video, its
 * close never leads to quitApp.
 */
package com.minovan.app.game_ks;

import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

class FullVideo2AdListener implements IHNAdListener {
    private final GameMainActivity activity;

    FullVideo2AdListener(GameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        Log.i(GameMainActivity.TAG, "fullVideo2 onAdShow");
        GameMainActivity.fullVideoVisibility2 = true;
    }

    @Override
    public void onAdFailed(HNAdError adError) {
        Log.i(GameMainActivity.TAG, "fullVideo2 onAdFailed: " + adError.toString());
        activity.isReadyFullVideoAd2 = false;
    }

    @Override
    public void onAdReady() {
        Log.i(GameMainActivity.TAG, "fullVideo2 onAdReady");
        activity.isReadyFullVideoAd2 = true;
    }

    @Override
    public void onAdClick() {
        Log.i(GameMainActivity.TAG, "fullVideo2 onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i(GameMainActivity.TAG, "fullVideo2 onAdDismissed");
        GameMainActivity.mCloseAdTime = System.currentTimeMillis();
        activity.mLastActionTime = System.currentTimeMillis() / 1000;
        GameMainActivity.fullVideoVisibility2 = false;
        if (activity.fullVideoAd2 != null) {
            activity.fullVideoAd2.loadAd("");
        }
    }

    @Override
    public void onAdReward() {
        Log.i(GameMainActivity.TAG, "rewardVideo2 onAdReward");
    }
}
