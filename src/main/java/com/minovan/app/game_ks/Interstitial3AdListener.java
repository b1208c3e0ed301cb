/*
 * Tracks interstitial 3 for GameMainActivity: onAdShow and onAdDismissed toggle the static
 * interstitialVisibility3 flag, and dismissal resets the activity's idle clock mLastActionTime to
 * the current second, then starts loading the next interstitial 3 so a later showInterstitialAd3
 * finds it ready. Unlike interstitial 2, its close does not update mCloseAdTime, and failures are
 * only logged.
 */
package com.minovan.app.game_ks;

import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

class Interstitial3AdListener implements IHNAdListener {
    private final GameMainActivity activity;

    Interstitial3AdListener(GameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        Log.i(GameMainActivity.TAG, "interstitial3 onAdShow");
        GameMainActivity.interstitialVisibility3 = true;
    }

    @Override
    public void onAdFailed(HNAdError adError) {
        Log.i(GameMainActivity.TAG, "interstitial3 onAdFailed: " + adError.toString());
    }

    @Override
    public void onAdReady() {
        Log.i(GameMainActivity.TAG, "interstitial3 onAdReady");
    }

    @Override
    public void onAdClick() {
        Log.i(GameMainActivity.TAG, "interstitial3 onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i(GameMainActivity.TAG, "interstitial3 onAdDismissed");
        GameMainActivity.interstitialVisibility3 = false;
        activity.mLastActionTime = System.currentTimeMillis() / 1000;
        if (activity.interstitialAd3 != null) {
            activity.interstitialAd3.loadAd("");
        }
    }

    @Override
    public void onAdReward() {
        Log.i(GameMainActivity.TAG, "interstitial3 onAdReward");
    }
}
