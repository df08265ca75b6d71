// Stand-in for BigImageViewPager (cc.shinichi.library), as modified by the app, not served by any registry: only what the app calls.
package cc.shinichi.library.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders a view into a PNG file in the app's cache folder.
 */
public class DrawPictureUtil {

    /**
     * Draws the view (measured at screen width and its full height when it has not been laid out)
     * on white and hands the file path to the listener, on the calling thread; onFail when the
     * view has no size or the file can't be written.
     */
    public static void draw(Context context, View view, Listener listener) {
        String path;
        try {
            path = render(context, view);
        } catch (IOException | RuntimeException e) {
            path = null;
        }
        if (path != null) {
            listener.onSuccess(path);
        } else {
            listener.onFail();
        }
    }

    private static String render(Context context, View view) throws IOException {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "picture_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    public interface Listener {

        void onSuccess(String path);

        void onFail();
    }
}
