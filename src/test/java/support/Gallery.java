package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import javax.imageio.ImageIO;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's media: photos and videos in its storage, listed by MediaStore as a camera would
 * leave them, and the media picker screen used as a person picks from it.
 */
public final class Gallery {

    private static final List<Object[]> ROWS = new ArrayList<>();

    private Gallery() {
    }

    /** MediaStore's provider on this device: lists the files put here, newest first. */
    public static final class Store extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean video = uri.toString().contains("/video/");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = ROWS.size() - 1; i >= 0; i--) {
                Object[] row = ROWS.get(i);
                if (((String) row[1]).startsWith(video ? "video/" : "image/")) {
                    Object[] out = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        out[c] = column(row, projection[c]);
                    }
                    cursor.addRow(out);
                }
            }
            return cursor;
        }

        private static Object column(Object[] row, String name) {
            switch (name) {
                case MediaStore.MediaColumns.DATA:
                    return row[0];
                case MediaStore.MediaColumns.MIME_TYPE:
                    return row[1];
                case MediaStore.MediaColumns.BUCKET_ID:
                    return "camera";
                case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME:
                    return "Camera";
                case MediaStore.MediaColumns.DATE_ADDED:
                    return row[2];
                default:
                    return row[3];
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Takes a photo: a JPEG of the given size in the camera folder, listed by MediaStore. */
    public static String photo(String name, int width, int height) {
        File file = cameraFile(name + ".jpg");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() | 0xff000000));
        g.fillRect(0, 0, width, height);
        g.dispose();
        try {
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return list(file, "image/jpeg", 0);
    }

    /** Lists a file already in storage (e.g. a recorded video) under the given type and length. */
    public static String list(File file, String mimeType, long durationMs) {
        Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        ROWS.add(new Object[]{file.getAbsolutePath(), mimeType, System.currentTimeMillis() / 1000 + ROWS.size(), durationMs});
        return file.getAbsolutePath();
    }

    /** A new file in the camera folder of the device's storage. */
    public static File cameraFile(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * Records a video: a file in the camera folder, listed by MediaStore. There are no codecs here,
     * so what the framework's media classes would read from it (one track, the first frame, the
     * length) is registered with them for this file.
     */
    public static String video(String name, int durationMs) {
        File file = cameraFile(name + ".mp4");
        byte[] sample = new byte[4096];
        Arrays.fill(sample, (byte) name.hashCode());
        try {
            Files.write(file.toPath(), sample);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        DataSource source = DataSource.toDataSource(file.getAbsolutePath());
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240);
        format.setLong(MediaFormat.KEY_DURATION, durationMs * 1000L);
        ShadowMediaExtractor.addTrack(source, format, sample);
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        for (long t = -1; t <= 1; t++) {
            // the first frame, at whichever time it is asked for
            ShadowMediaMetadataRetriever.addFrame(source, t, frame);
        }
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        return list(file, "video/mp4", durationMs);
    }

    /**
     * In the picker screen the app started ({@code started}, the intent it used), ticks the newest
     * {@code count} files and taps the confirm button {@code commit} finds; returns the finished
     * picker, which holds the answer.
     */
    public static <A extends Activity> A pick(Class<A> screen, Intent started, int count, Function<A, View> commit) {
        A picker = Robolectric.buildActivity(screen, started).setup().get();
        RecyclerView grid = find(picker.getWindow().getDecorView(), RecyclerView.class);
        Async.until("the picker's media", () -> grid.getAdapter().getItemCount() > count);
        for (int i = 1; i <= count; i++) {
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            Ui.click(find(grid.findViewHolderForAdapterPosition(i).itemView, CheckBox.class));
        }
        Ui.click(commit.apply(picker));
        return picker;
    }

    /** The same in the media picker the app opens for photos, whose confirm button ends its top bar. */
    public static ImagePickerActivity pick(Intent started, int count) {
        return pick(ImagePickerActivity.class, started, count, picker -> {
            ViewGroup top = (ViewGroup) ((ViewGroup) find(picker.getWindow().getDecorView(), RecyclerView.class).getParent()).getChildAt(0);
            return top.getChildAt(top.getChildCount() - 1);
        });
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
