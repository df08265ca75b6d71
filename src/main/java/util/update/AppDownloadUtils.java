package util.update;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a new version of the app's APK through the system download manager, which shows the
 * progress and, when done, a notification that opens the installer.
 */
public class AppDownloadUtils {
    private static AppDownloadUtils appDownloadUtils;
    private final Context context;
    private String downUrl;
    private String toVersionName;
    private long downloadId = -1;

    private AppDownloadUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppDownloadUtils getInstance(Context context) {
        if (appDownloadUtils == null) {
            appDownloadUtils = new AppDownloadUtils(context);
        }
        return appDownloadUtils;
    }

    public AppDownloadUtils setDownUrl(String downUrl) {
        this.downUrl = downUrl;
        return this;
    }

    public AppDownloadUtils setToVersionName(String toVersionName) {
        this.toVersionName = toVersionName;
        return this;
    }

    public void start() {
        if (downUrl == null || isLoad()) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                context.getPackageName() + "_" + toVersionName + ".apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);
    }

    /**
     * True while the download started here is still pending or running.
     */
    public boolean isLoad() {
        if (downloadId == -1) {
            return false;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                        || status == DownloadManager.STATUS_PAUSED;
            }
        }
        return false;
    }
}
