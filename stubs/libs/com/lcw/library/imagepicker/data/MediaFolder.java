// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.data;

import java.util.ArrayList;

/**
 * A folder of media files; the first folder of a scan holds every file.
 */
public class MediaFolder {

    private String folderName;
    private ArrayList<MediaFile> mediaFileList;

    public MediaFolder(String folderName, ArrayList<MediaFile> mediaFileList) {
        this.folderName = folderName;
        this.mediaFileList = mediaFileList;
    }

    public String getFolderName() {
        return folderName;
    }

    public ArrayList<MediaFile> getMediaFileList() {
        return mediaFileList;
    }
}
