package urlutils;

import android.app.Activity;

import com.beltadex.MainActivity;
import com.beltadex.activity.LoginActivity;
import com.beltadex.loginAndRegister.LoginAndRegisterActivity;

import java.util.Stack;

/**
 * Stack of the open activities: BaseActivity adds each one in onCreate and pops it in onDestroy.
 */
public class AppManager {
    private static AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity on top of the stack, or null when none is open.
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Finishes every activity except the sign-in screens.
     */
    public synchronized void finishACTExLogin() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (!(activity instanceof LoginActivity) && !(activity instanceof LoginAndRegisterActivity)) {
                activityStack.remove(i);
                activity.finish();
            }
        }
    }

    public synchronized void finishMainActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity instanceof MainActivity) {
                activityStack.remove(i);
                activity.finish();
            }
        }
    }
}
