/*
 * Runnable posted half a second after the exit reward video closes; it calls quitApp on the
 * listener's activity, which hands the quit decision to the SDK.
 */
package com.minovan.app.game_ks;

class QuitAfterRewardVideoTask implements Runnable {
        private final RewardVideoExitAdListener listener;

        QuitAfterRewardVideoTask(RewardVideoExitAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.activity.quitApp();
        }
    }
