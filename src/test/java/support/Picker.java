package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The image picker a screen opened: the person picks pictures there and comes back. */
public final class Picker {

    private Picker() {
    }

    /** A picture file as the camera or gallery would have it. */
    public static String newPicture(Context context) {
        File file = new File(context.getCacheDir(), "picture-" + UUID.randomUUID() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(57, 111, 231));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    /**
     * The screen of {@code c} has opened the picker (its screen goes to the background); the
     * person picks the given files and the picker returns them in "selectItems".
     */
    public static void pick(ActivityController<? extends Activity> c, String... paths) {
        ShadowActivity shadow = shadowOf(c.get());
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        if (picker == null) {
            throw new AssertionError("the screen opened no picker");
        }
        shadow.getNextStartedActivity();
        c.pause().stop();
        c.restart();
        shadow.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(paths))));
        c.resume();
    }
}
