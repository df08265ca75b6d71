package support;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.ArrayList;
import java.util.List;


/** The app's screens as a whole (Robolectric moves each only when told). */
public final class Screens {

    private Screens() {
    }

    /**
     * The person leaves the app (Home): every screen still shown goes to the background, and the
     * ones that finished close, as Android does with them.
     */
    public static void leaveApp() {
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        for (Activity a : in(Stage.RESUMED)) {
            android.callActivityOnPause(a);
        }
        for (Activity a : in(Stage.PAUSED)) {
            android.callActivityOnStop(a);
        }
        for (Activity a : in(Stage.STOPPED)) {
            if (a.isFinishing()) {
                android.callActivityOnDestroy(a);
            }
        }
    }

    /** Every screen still open closes, as after the person has left them all (e.g. the sign-up screen). */
    public static void closeAll() {
        leaveApp();
        for (Activity a : in(Stage.STOPPED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        }
    }

    private static List<Activity> in(Stage stage) {
        return new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
    }
}
