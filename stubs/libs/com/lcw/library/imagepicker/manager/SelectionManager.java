// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.manager;

import com.lcw.library.imagepicker.utils.MediaFileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The paths picked so far, shared by the picker screens.
 */
public class SelectionManager {

    private static final SelectionManager INSTANCE = new SelectionManager();

    private final ArrayList<String> mSelectPaths = new ArrayList<>();
    private int mMaxCount = 1;

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    public ArrayList<String> getSelectPaths() {
        return mSelectPaths;
    }

    public void addImagePathsToSelectList(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path != null && !mSelectPaths.contains(path) && mSelectPaths.size() < mMaxCount) {
                mSelectPaths.add(path);
            }
        }
    }

    /**
     * Selects the path, or unselects it when it is already selected. False when the limit is
     * reached and nothing changed.
     */
    public boolean addImageToSelectList(String path) {
        if (mSelectPaths.contains(path)) {
            return mSelectPaths.remove(path);
        }
        if (mSelectPaths.size() < mMaxCount) {
            return mSelectPaths.add(path);
        }
        return false;
    }

    public boolean isImageSelect(String path) {
        return mSelectPaths.contains(path);
    }

    /** Whether one more path may be selected. */
    public boolean isCanChoose() {
        return mSelectPaths.size() < mMaxCount;
    }

    /** In single-type mode a path may join the selection only if it is of the same kind (image or video) as the first one. */
    public static boolean isCanAddSelectionPaths(String currentPath, String firstPath) {
        return MediaFileUtil.isVideoFileType(currentPath) == MediaFileUtil.isVideoFileType(firstPath);
    }

    public void removeAll() {
        mSelectPaths.clear();
    }
}
