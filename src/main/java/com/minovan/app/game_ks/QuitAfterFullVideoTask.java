/*
 * Runnable posted half a second after a full video closes while an exit is pending; it calls
 * quitApp on the listener's activity.
 */
package com.minovan.app.game_ks;

class QuitAfterFullVideoTask implements Runnable {
        private final FullVideoAdListener listener;

        QuitAfterFullVideoTask(FullVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.activity.quitApp();
        }
    }
