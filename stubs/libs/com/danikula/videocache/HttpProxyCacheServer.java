// Stand-in for AndroidVideoCache 2.7.1 (com.danikula.videocache), not served by any registry: only what the app calls.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps videos on disk. A video whose whole file is in the cache is played from the file; any other
 * is played from its own URL while it is downloaded into the cache for the next time. Files live in
 * "video-cache" under the app's (external) cache folder, named by Md5FileNameGenerator; a download
 * in progress has the extra suffix ".download". The oldest files go when the cache passes 512 MB.
 */
public class HttpProxyCacheServer {

    private static final long MAX_CACHE_SIZE = 512L * 1024 * 1024;

    private final File mCacheRoot;
    private final Md5FileNameGenerator mFileNameGenerator = new Md5FileNameGenerator();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Set<String> mDownloading = Collections.synchronizedSet(new HashSet<>());

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        mCacheRoot = new File(base, "video-cache");
    }

    /** The file URI of the cached video, or the URL itself while it is not (yet) cached. */
    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File file = new File(mCacheRoot, mFileNameGenerator.generate(url));
        if (file.isFile()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        if (mDownloading.add(url)) {
            mExecutor.execute(() -> {
                try {
                    download(url, file);
                } finally {
                    mDownloading.remove(url);
                }
            });
        }
        return url;
    }

    private void download(String url, File file) {
        File part = new File(file.getPath() + ".download");
        HttpURLConnection connection = null;
        try {
            if (!mCacheRoot.isDirectory() && !mCacheRoot.mkdirs()) {
                return;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (part.renameTo(file)) {
                trim();
            }
        } catch (IOException e) {
            // Not cached this time; the video still plays from its URL.
        } finally {
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void trim() {
        File[] files = mCacheRoot.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (File f : files) {
            if (total <= MAX_CACHE_SIZE) {
                break;
            }
            if (!f.getName().endsWith(".download")) {
                total -= f.length();
                f.delete();
            }
        }
    }
}
