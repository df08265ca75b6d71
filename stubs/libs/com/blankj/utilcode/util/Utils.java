// Stand-in for AndroidUtilCode 1.2x by Blankj (com.blankj.utilcode.util, old static API), not served by any registry: only what the app calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * The application and its activities, found without an init call: the application through the
 * framework's ActivityThread, the activities through lifecycle callbacks registered on first use
 * (and, for the ones started before, the ActivityThread's records).
 */
final class Utils {

    private static Application sApp;
    private static final ArrayList<Activity> ACTIVITIES = new ArrayList<>();

    private Utils() {
    }

    static synchronized Application getApp() {
        Application current;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            current = (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
        // Another application object in this process (each test under Robolectric has its own)
        // has activities of its own.
        if (current != sApp) {
            sApp = current;
            synchronized (ACTIVITIES) {
                ACTIVITIES.clear();
            }
            sApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    moveToTop(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    moveToTop(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    synchronized (ACTIVITIES) {
                        ACTIVITIES.remove(activity);
                    }
                }
            });
        }
        return sApp;
    }

    private static void moveToTop(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.add(activity);
        }
    }

    static Activity getTopActivity() {
        getApp();
        synchronized (ACTIVITIES) {
            // the newest one still open: a finishing activity is about to go away
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                if (!ACTIVITIES.get(i).isFinishing() && !ACTIVITIES.get(i).isDestroyed()) {
                    return ACTIVITIES.get(i);
                }
            }
        }
        return topActivityFromActivityThread();
    }

    /**
     * The resumed activity of this application among the ActivityThread's records, else any of
     * its activities there, else null (finishing or destroyed ones are gone).
     */
    private static Activity topActivityFromActivityThread() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method current = activityThreadClass.getMethod("currentActivityThread");
            Object activityThread = current.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);
            if (activities == null) {
                return null;
            }
            Activity any = null;
            for (Object record : activities.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.getApplication() != sApp || activity.isFinishing() || activity.isDestroyed()) {
                    continue;
                }
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    return activity;
                }
                any = activity;
            }
            return any;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
