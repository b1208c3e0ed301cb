/*
 * Runnable that BannerAdListener posts after a failed banner load; running it calls
 * setBannerShow(true), which shows the banner if ready or requests it again.
 */
package com.minovan.app.game_ks;

class BannerFailedRetryTask implements Runnable {
    private final BannerAdListener listener;

    BannerFailedRetryTask(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        GameMainActivity.setBannerShow(true); // 重新查询广告
    }
}
