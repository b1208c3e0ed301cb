/*
 * Full-screen helpers: immersive mode without status bar and navigation keys, and layout into
 * the display cutout.
 */
package com.minovan.app.game_ks.screen_utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Holds no state; each static helper only changes the window of the activity it is given, so the
 * two can be called in either order.
 */
public class ScreenAdapterUtil {

    /**
     * The layout flags let content draw under the status and navigation bars and the hide flags
     * remove both; the sticky immersive flag lets a swipe show the bars for a moment before they
     * hide again.
     */
    public static void hideStatusAndVirKey(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The cutout field only exists from API 28, so older versions keep their default; the changed
     * parameters take effect only once written back with setAttributes.
     */
    public static void screenAdapter(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }
}
