// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.data;

/**
 * One image or video found in MediaStore.
 */
public class MediaFile {

    private String path;
    private String mime;
    private String folderId;
    private String folderName;
    private long duration;
    private long dateToken;

    public MediaFile(String path, String mime, String folderId, String folderName, long duration, long dateToken) {
        this.path = path;
        this.mime = mime;
        this.folderId = folderId;
        this.folderName = folderName;
        this.duration = duration;
        this.dateToken = dateToken;
    }

    public String getPath() {
        return path;
    }

    public String getMime() {
        return mime;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    /** Length of a video in milliseconds; 0 for an image. */
    public long getDuration() {
        return duration;
    }

    /** When the file was added, in milliseconds. */
    public long getDateToken() {
        return dateToken;
    }
}
