/*
 * Posted by BannerAdListener 30 seconds after a banner closes; it calls setBannerShow(true), which
 * turns the banner back on or requests a new one.
 */
package com.minovan.app.game_ks;

class BannerDismissedRetryTask implements Runnable {
    private final BannerAdListener listener;

    BannerDismissedRetryTask(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        GameMainActivity.setBannerShow(true); // 重新查询广告
    }
}
