/*
 * Shows a short text message in an inflated custom layout near the bottom of the screen, with an
 * entry animation, then starts an exit animation shortly before the chosen display time ends. The
 * static toast and view hold only the most recent message, and each call cancels the previous
 * toast.
 */
package demo;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.minovan.app.R;

public class CustomToast {

    private static Toast mToast;
    private static View mToastView;

    public static void show(final Context context, String text, boolean isLongShow) {
        // Cancelling the earlier toast keeps only one of these messages on screen when calls come
        // in quick succession.
        if (mToast != null) {
            mToast.cancel();
        }
        mToastView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
        TextView mTextView = mToastView.findViewById(R.id.toast_text);
        mTextView.setText(text);
        mToast = new Toast(context.getApplicationContext());
        mToast.setView(mToastView);
        mToast.setGravity(Gravity.BOTTOM, 0, 120);
        mToast.setDuration(isLongShow ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.toast_in);
        mToastView.startAnimation(animation);
        mToast.show();
        // The fade-out starts 250 ms before this total: 3500 - 250 = 3250 ms when isLongShow is
        // true, and 2200 - 250 = 1950 ms otherwise.
        int duration = isLongShow ? 3500 : 2200; // 总显示时间

        int fadeOutStart = duration - 250;// 触发淡出的时间
        final Handler handler = new Handler();
        // The delayed task fades out the view of this call, so a newer show call made within the
        // delay keeps its own view.
        final View toastView = mToastView;
        handler.postDelayed(() -> {
            Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.toast_out);
            toastView.startAnimation(fadeOut);
        }, fadeOutStart);
    }
}
