/*
 * Tracks the first interstitial ad for GameMainActivity: onAdShow and onAdDismissed toggle the
 * static interstitialVisibility1 flag, and dismissal also resets the activity's idle clock
 * mLastActionTime to the current second and starts loading the next interstitial, so a later
 * showInterstitialAd finds it ready instead of only loading. Failures and ready events are only
 * logged, so a failed load is retried only by the next showInterstitialAd call.
 */
package com.minovan.app.game_ks;

import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

class InterstitialAdListener implements IHNAdListener {
    private final GameMainActivity activity;

    InterstitialAdListener(GameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        Log.i(GameMainActivity.TAG, "interstitial onAdShow");
        GameMainActivity.interstitialVisibility1 = true;
    }

    @Override
    public void onAdFailed(HNAdError adError) {
        Log.i(GameMainActivity.TAG, "interstitial onAdFailed: " + adError.toString());
    }

    @Override
    public void onAdReady() {
        Log.i(GameMainActivity.TAG, "interstitial onAdReady");
    }

    @Override
    public void onAdClick() {
        Log.i(GameMainActivity.TAG, "interstitial onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i(GameMainActivity.TAG, "interstitial onAdDismissed");
        GameMainActivity.interstitialVisibility1 = false;
        activity.mLastActionTime = System.currentTimeMillis() / 1000;
        if (activity.interstitialAd != null) {
            activity.interstitialAd.loadAd("");
        }
    }

    @Override
    public void onAdReward() {
        Log.i(GameMainActivity.TAG, "interstitial onAdReward");
    }
}
