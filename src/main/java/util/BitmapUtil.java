/*
 * Converts and stores images. It scales bitmaps to the screen width for an ImageView, turns JPEG
 * bytes into Base64 text and back, draws Drawables into bitmaps, writes resources, Drawables or
 * Bitmaps as PNG files, fetches a bitmap from a URL and decodes one from a path. The file writers
 * share one pattern: make sure the folder exists, create the file, compress into a
 * FileOutputStream and return the File. They return null when an exception is thrown, and
 * closeQuietly closes the stream again in finally. Four of the writers use the same
 * defaultGoodInfo folder under the app's internal files directory, so files with the same name
 * replace each other.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import base.MyApplication;

import com.beltadex.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class BitmapUtil {
    /**
     * Only scales down. A bitmap no wider than the display is shown as it is, and a wider one is
     * resized to the display width with its aspect ratio kept. For example, a 2160x1080 bitmap on
     * a 1080-pixel-wide screen becomes 1080x540.
     */
    public static void setBitmap(Activity activity, ImageView iv, Bitmap bitmap) {
        WindowManager manager = activity.getWindowManager();
        Display display = manager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels;

        if (bitmap.getWidth() <= width) {
            iv.setImageBitmap(bitmap);
        } else {
            // The height is multiplied before dividing so that integer division does not drop
            // precision early: 1080*1080/2160 = 540.
            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
            iv.setImageBitmap(bitmap2);
        }
    }

    /**
     * Returns null for a null bitmap or an I/O failure. Otherwise it returns the JPEG bytes at
     * quality 30 as Base64 text; the DEFAULT flag inserts line breaks into the output.
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still works
                // afterwards and the second close in finally does no harm.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //base64转bitmap
    public static Bitmap base64ToBitmap(String string) {
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Draws the drawable at its intrinsic size onto a new bitmap. It uses ARGB_8888 unless the
     * drawable reports itself opaque, in which case the smaller RGB_565 is used. A drawable with
     * no intrinsic size reports -1, and createBitmap then throws.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into whatever bounds it had
        // before.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The file argument is joined to the folder path through its toString. For example, new
     * File("a.png") is written to defaultGoodInfo/a.png.
     */
    public static File drawableToFile(Context ctx, int imageRes, File file) {
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), imageRes);

        String pathCache = ctx.getFilesDir().getAbsolutePath() + "/defaultGoodInfo";
        File dirCacheFile = new File(pathCache);
        // 目录已存在或创建成功时写入文件,否则返回null
        if (dirCacheFile.exists() || dirCacheFile.mkdirs()) {
            String fileName = pathCache + "/" + file;
            File imgcacheFile = new File(fileName);
            FileOutputStream out = null;
            try {
                // createNewFile returns false when the file already exists, and FileOutputStream
                // then truncates it, so an existing file is overwritten.
                imgcacheFile.createNewFile();
                out = new FileOutputStream(imgcacheFile);
                // PNG is lossless, so compress ignores the quality value 20.
                bitmap.compress(Bitmap.CompressFormat.PNG, 20, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                closeQuietly(out);
            }
            // Write errors return null.
            return imgcacheFile;
        }
        return null;
    }

    /**
     * Decodes the resource and inserts it into the MediaStore image collection with an empty title
     * and description. It returns the resulting content Uri, or null when insertImage returns
     * null.
     */
    public static Uri imageTranslateUri(int res) {
        Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(),
                res);
        String str= MediaStore.Images.Media.insertImage(MyApplication.getInstance().getContentResolver(),
                bitmap, "", "");
        Uri uri = str == null ? null : Uri.parse(str);

        Uri uri2=Uri.parse("file:///android_asset/share_image/share_one.png");

        return uri;
    }

    /**
     * Unlike drawableToFile, this variant calls delete and then mkdirs on the folder when it
     * already exists. The results of both calls go unchecked, so a failure shows up only as an
     * exception from createNewFile and a null return.
     */
    public static File drawableToFile2(Context ctx, Drawable drawable, String file) {
        Bitmap bitmap = drawableToBitmap(drawable);
        String pathCache = ctx.getFilesDir().getAbsolutePath() + "/defaultGoodInfo";
        File dirCacheFile = new File(pathCache);
        if (!dirCacheFile.exists()) {
            dirCacheFile.mkdirs();
        } else {
            dirCacheFile.delete();
            dirCacheFile.mkdirs();
        }
        String fileName = pathCache + "/" + file;
        File imgcacheFile = new File(fileName);
        FileOutputStream out = null;
        try {
            imgcacheFile.createNewFile();
            out = new FileOutputStream(imgcacheFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 20, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(out);
        }
        return imgcacheFile;
    }

    /**
     * Same steps as drawableToFile2, but the bitmap is decoded from a resource id. decodeResource
     * returns null for resources it cannot decode, which makes compress throw and the method
     * return null.
     */
    public static File mipmapToFile2(Context ctx, int imageRes, String file) {
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), imageRes);
        String pathCache = ctx.getFilesDir().getAbsolutePath() + "/defaultGoodInfo";
        File dirCacheFile = new File(pathCache);
        if (!dirCacheFile.exists()) {
            dirCacheFile.mkdirs();
        } else {
            dirCacheFile.delete();
            dirCacheFile.mkdirs();
        }
        String fileName = pathCache + "/" + file;
        File imgcacheFile = new File(fileName);
        FileOutputStream out = null;
        try {
            imgcacheFile.createNewFile();
            out = new FileOutputStream(imgcacheFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 20, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(out);
        }
        return imgcacheFile;
    }

    /**
     * Same steps as drawableToFile2 for a bitmap that already exists; a null bitmap throws inside
     * the try and yields null.
     */
    public static File bitmapToFile2(Context ctx, Bitmap bitmap, String file) {

        String pathCache = ctx.getFilesDir().getAbsolutePath() + "/defaultGoodInfo";
        File dirCacheFile = new File(pathCache);
        if (!dirCacheFile.exists()) {
            dirCacheFile.mkdirs();
        } else {
            dirCacheFile.delete();
            dirCacheFile.mkdirs();
        }
        String fileName = pathCache + "/" + file;
        File imgcacheFile = new File(fileName);
        FileOutputStream out = null;
        try {
            imgcacheFile.createNewFile();
            out = new FileOutputStream(imgcacheFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 20, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(out);
        }
        return imgcacheFile;
    }

    /**
     * Writes to the exact path given, creating missing parent folders and deleting any existing
     * file first. filePath must name a parent folder, since getParentFile is used without a null
     * check before the try.
     */
    public static File mipmapToFileByPath(Context ctx, int imageRes, String filePath) {
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), imageRes);
        File imgcacheFile = new File(filePath);
        if (!imgcacheFile.getParentFile().exists()) {
            imgcacheFile.getParentFile().mkdirs();
        }
        if (imgcacheFile.exists()) {
            imgcacheFile.delete();
        }
        FileOutputStream out = null;
        try {
            imgcacheFile.createNewFile();
            out = new FileOutputStream(imgcacheFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 20, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(out);
        }
        return imgcacheFile;

    }

    /**
     * Opens the connection on the calling thread, so it has to run off the Android main thread,
     * where network access throws. It returns null on a malformed URL, an I/O error or a stream
     * that does not decode.
     */
    public static Bitmap netBitMBitmap(String imgUrl) {
        Bitmap bitmap = null;
        InputStream input = null;
        try {
            URL url = new URL(imgUrl);
            URLConnection connection = url.openConnection();
            connection.connect();
            input = connection.getInputStream();

            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
        } finally {
            closeQuietly(input);
        }
        return bitmap;
    }

    /**
     * Going through File only normalizes the path string, and decodeFile returns null if the file
     * is missing or is not an image.
     */
    public static Bitmap getBitMBitmap(String path) {
        File imgFile = new File(path);
        String absolutePath = imgFile.toString();
        return BitmapFactory.decodeFile(absolutePath);
    }

    /**
     * Called in finally after an explicit close; closing a FileOutputStream a second time does
     * nothing, and any IOException is ignored.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }
}
