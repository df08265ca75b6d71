package util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Calls release() once, when the given activity is destroyed, so that whatever still holds the
 * activity can let go of it. Registers itself on construction and unregisters before release().
 */
public abstract class ReleaseOnDestroy implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;

    public ReleaseOnDestroy(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    protected abstract void release();

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            a.getApplication().unregisterActivityLifecycleCallbacks(this);
            release();
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
