package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Pictures on the device, and the person's pick in the picker a screen opens. */
public final class Pictures {

    private Pictures() {
    }

    /** A new PNG picture in the device's storage, filled with the colour; returns its path. */
    public static String png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "pic_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    public static String png() {
        return png(Color.BLUE);
    }

    /** The screen of the given class the activity started for a result (earlier starts are passed over). */
    public static Intent started(Activity a, Class<?> screen) {
        Intent[] found = new Intent[1];
        Async.until(screen.getSimpleName() + " to open", () -> {
            for (ShadowActivity.IntentForResult s; found[0] == null && (s = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
                shadowOf(a).getNextStartedActivity(); // a start for a result is listed among the plain starts too
                found[0] = s.intent.getComponent() != null && s.intent.getComponent().getClassName().equals(screen.getName()) ? s.intent : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The screen the activity opened for a result closes with the answer given: the activity is
     * stopped while it is away, restarts, gets the result and resumes, as on a device.
     */
    public static void returnFrom(ActivityController<? extends Activity> c, Intent opened, int resultCode, Intent data) {
        c.pause().stop();
        c.restart();
        shadowOf(c.get()).receiveResult(opened, resultCode, data);
        c.resume();
    }

    /** The picker the activity opened returns the chosen paths (its "selectItems"). */
    public static void pick(ActivityController<? extends Activity> c, String... paths) {
        returnFrom(c, started(c.get(), ImagePickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(paths))));
    }
}
