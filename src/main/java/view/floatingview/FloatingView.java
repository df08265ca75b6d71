package view.floatingview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holder of the app-wide floating view, which follows the visible activity: every BaseActivity
 * attaches it to its content frame when it starts and detaches it when it stops. No screen of the
 * app puts a view into it, so attach and detach find nothing to move.
 */
public class FloatingView {
    private static volatile FloatingView instance;

    private View floatingView;

    private FloatingView() {
    }

    public static FloatingView get() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new FloatingView();
                }
            }
        }
        return instance;
    }

    public FloatingView attach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (floatingView != null && content != null && floatingView.getParent() != content) {
            if (floatingView.getParent() != null) {
                ((ViewGroup) floatingView.getParent()).removeView(floatingView);
            }
            content.addView(floatingView);
        }
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (floatingView != null && content != null && floatingView.getParent() == content) {
            content.removeView(floatingView);
        }
        return this;
    }
}
