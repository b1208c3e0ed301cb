/*
 * Handles banner ad events for GameMainActivity: on ready it reapplies the visibility last
 * requested through setBannerShow, and after a failure or a dismissal it posts a retry on the
 * activity's handler that calls setBannerShow(true) 30 seconds later. Dismissal first clears
 * mBannerIsShow, so until the retry runs a late onAdReady keeps the banner hidden; each failure
 * posts its own retry.
 */
package com.minovan.app.game_ks;

import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

class BannerAdListener implements IHNAdListener {
    private final GameMainActivity activity;

    BannerAdListener(GameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        Log.i(GameMainActivity.TAG, "banner onAdShow");
    }

    @Override
    public void onAdFailed(HNAdError adError) {
        Log.i(GameMainActivity.TAG, "banner onAdFailed: " + adError.toString());
        activity.handler.postDelayed(new BannerFailedRetryTask(this), 30 * 1000);
    }

    @Override
    public void onAdReady() {
        Log.i(GameMainActivity.TAG, "banner onAdReady");
        GameMainActivity.setBannerShow(activity.mBannerIsShow);
    }

    @Override
    public void onAdClick() {
        Log.i(GameMainActivity.TAG, "banner onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i(GameMainActivity.TAG, "banner onAdDismissed");
        activity.mBannerIsShow = false;
        activity.handler.postDelayed(new BannerDismissedRetryTask(this), 30 * 1000);
    }

    @Override
    public void onAdReward() {
        Log.i(GameMainActivity.TAG, "banner onAdReward");
    }
}
