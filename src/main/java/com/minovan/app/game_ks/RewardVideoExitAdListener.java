/*
 * Handles the exit reward video for GameMainActivity: ready and failed events set the activity's
 * isReadyRewardVideoAdExit flag, a reward sets the shared static giveReward flag, and every
 * dismissal starts loading the next exit video. When the activity's exitShowRewardVideo flag,
 * written on each back press, is true at dismissal, QuitAfterRewardVideoTask runs quitApp 500 ms
 * later on the current thread's looper.
 */
package com.minovan.app.game_ks;

import android.os.Handler;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

class RewardVideoExitAdListener implements IHNAdListener {
    final GameMainActivity activity;

    RewardVideoExitAdListener(GameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        Log.i(GameMainActivity.TAG, "rewardVideo_exit onAdShow");
    }

    @Override
    public void onAdFailed(HNAdError adError) {
        Log.i(GameMainActivity.TAG, "rewardVideo_exit onAdFailed: " + adError.toString());
        activity.isReadyRewardVideoAdExit = false;
    }

    @Override
    public void onAdReady() {
        Log.i(GameMainActivity.TAG, "rewardVideo_exit onAdReady");
        activity.isReadyRewardVideoAdExit = true;
    }

    @Override
    public void onAdClick() {
        Log.i(GameMainActivity.TAG, "rewardVideo_exit onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i(GameMainActivity.TAG, "rewardVideo_exit onAdDismissed");
        if (activity.exitShowRewardVideo) {
            new Handler().postDelayed(new QuitAfterRewardVideoTask(this), 500);
        }
        if (activity.rewardVideoAd_Exit != null) {
            activity.rewardVideoAd_Exit.loadAd("");
        }
    }

    @Override
    public void onAdReward() {
        Log.i(GameMainActivity.TAG, "rewardVideo_exit onAdReward");
        GameMainActivity.giveReward = true;
    }
}
