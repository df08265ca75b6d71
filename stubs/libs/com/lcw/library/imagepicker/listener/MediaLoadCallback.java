// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.listener;

import com.lcw.library.imagepicker.data.MediaFolder;

import java.util.List;

public interface MediaLoadCallback {

    /** Called on the loading thread with the folders found; the first one holds every file. */
    void loadMediaSuccess(List<MediaFolder> mediaFolderList);
}
