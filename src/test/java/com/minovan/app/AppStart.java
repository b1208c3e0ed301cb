package com.minovan.app;

import android.view.KeyEvent;

import com.minovan.app.game_ks.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric as its host: GameMainActivity through create, start and resume
 * from the project's manifest, then the Back key. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        ActivityController<GameMainActivity> controller =
                Robolectric.buildActivity(GameMainActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
