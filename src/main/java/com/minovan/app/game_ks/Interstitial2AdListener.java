/*
 * Tracks interstitial 2 for GameMainActivity: onAdShow and onAdDismissed toggle the static
 * interstitialVisibility2 flag. On dismissal it stamps mCloseAdTime in milliseconds and
 * mLastActionTime in seconds from separate clock reads, then starts loading the next interstitial
 * 2, so the next showInterstitialAd2 call, from the game or from intoGameShowInterstitialAd, can
 * show at once. Failures and ready events are only logged; a failed load waits for the next show
 * call to retry.
 */
package com.minovan.app.game_ks;

import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

class Interstitial2AdListener implements IHNAdListener {
    private final GameMainActivity activity;

    Interstitial2AdListener(GameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        Log.i(GameMainActivity.TAG, "interstitial2 onAdShow");
        GameMainActivity.interstitialVisibility2 = true;
    }

    @Override
    public void onAdFailed(HNAdError adError) {
        Log.i(GameMainActivity.TAG, "interstitial2 onAdFailed: " + adError.toString());
    }

    @Override
    public void onAdReady() {
        Log.i(GameMainActivity.TAG, "interstitial2 onAdReady");
    }

    @Override
    public void onAdClick() {
        Log.i(GameMainActivity.TAG, "interstitial2 onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i(GameMainActivity.TAG, "interstitial2 onAdDismissed");
        GameMainActivity.interstitialVisibility2 = false;
        GameMainActivity.mCloseAdTime = System.currentTimeMillis();
        activity.mLastActionTime = System.currentTimeMillis() / 1000;
        if (activity.interstitialAd2 != null) {
            activity.interstitialAd2.loadAd("");
        }
    }

    @Override
    public void onAdReward() {
        Log.i(GameMainActivity.TAG, "interstitial2 onAdReward");
    }
}
