// Stand-in for AndroidUtilCode 1.2x by Blankj (com.blankj.utilcode.util, old static API), not served by any registry: only what the app calls.
package com.blankj.utilcode.util;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts from any thread, one at a time; gravity and colours set here apply to all later toasts.
 */
public final class ToastUtils {

    private static final int UNSET = -1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static int sGravity = UNSET;
    private static int sXOffset;
    private static int sYOffset;
    private static Integer sBgColor;
    private static Integer sMsgColor;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void setBgColor(int backgroundColor) {
        sBgColor = backgroundColor;
    }

    public static void setMsgColor(int msgColor) {
        sMsgColor = msgColor;
    }

    public static void showShort(CharSequence text) {
        MAIN.post(() -> show(text == null ? "null" : text));
    }

    private static void show(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        if (sBgColor == null && sMsgColor == null) {
            sToast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
        } else {
            // Colours need a toast of its own view.
            float density = Utils.getApp().getResources().getDisplayMetrics().density;
            TextView view = new TextView(Utils.getApp());
            view.setText(text);
            int pad = (int) (12 * density);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            if (sMsgColor != null) {
                view.setTextColor(sMsgColor);
            }
            if (sBgColor != null) {
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(pad);
                background.setColor(sBgColor);
                view.setBackground(background);
            }
            sToast = new Toast(Utils.getApp());
            sToast.setView(view);
            sToast.setDuration(Toast.LENGTH_SHORT);
        }
        if (sGravity != UNSET) {
            sToast.setGravity(sGravity, sXOffset, sYOffset);
        }
        sToast.show();
    }
}
