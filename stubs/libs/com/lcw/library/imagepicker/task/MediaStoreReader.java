// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.task;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.data.MediaFile;
import com.lcw.library.imagepicker.data.MediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images and videos from MediaStore and groups them into folders.
 */
class MediaStoreReader {

    static List<MediaFile> images(Context context) {
        return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
    }

    static List<MediaFile> videos(Context context) {
        return query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
    }

    private static List<MediaFile> query(Context context, Uri uri, boolean video) {
        List<MediaFile> files = new ArrayList<>();
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            if (cursor == null) {
                return files;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                long duration = video ? cursor.getLong(5) : 0;
                files.add(new MediaFile(path, cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        duration, cursor.getLong(4) * 1000));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return files;
    }

    /** The first folder holds every file, newest first; then one folder per directory. */
    static List<MediaFolder> folders(List<MediaFile> files) {
        Collections.sort(files, (a, b) -> Long.compare(b.getDateToken(), a.getDateToken()));
        List<MediaFolder> folders = new ArrayList<>();
        folders.add(new MediaFolder(ImagePicker.all_media, new ArrayList<>(files)));
        Map<String, MediaFolder> byId = new LinkedHashMap<>();
        for (MediaFile file : files) {
            String key = file.getFolderId() != null ? file.getFolderId() : String.valueOf(file.getFolderName());
            MediaFolder folder = byId.get(key);
            if (folder == null) {
                folder = new MediaFolder(file.getFolderName(), new ArrayList<>());
                byId.put(key, folder);
            }
            folder.getMediaFileList().add(file);
        }
        folders.addAll(byId.values());
        return folders;
    }
}
