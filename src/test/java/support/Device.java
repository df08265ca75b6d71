package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

/** The device the app runs on under Robolectric. */
public final class Device {

    private Device() {
    }

    /**
     * Grants every permission the manifest asks for, as Android does for normal ones at install and
     * the person does for the others when the app asks (Robolectric denies all of them by default).
     */
    public static void allowPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
