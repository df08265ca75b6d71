// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.adapter.ImageFoldersAdapter;
import com.lcw.library.imagepicker.adapter.ImagePickerAdapter;
import com.lcw.library.imagepicker.data.MediaFile;
import com.lcw.library.imagepicker.data.MediaFolder;
import com.lcw.library.imagepicker.executors.CommonExecutor;
import com.lcw.library.imagepicker.manager.ConfigManager;
import com.lcw.library.imagepicker.manager.SelectionManager;
import com.lcw.library.imagepicker.task.ImageLoadTask;
import com.lcw.library.imagepicker.task.MediaLoadTask;
import com.lcw.library.imagepicker.task.VideoLoadTask;
import com.lcw.library.imagepicker.view.ImageFolderPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker screen ImagePicker.start opens: a grid of the device's images and/or videos, a folder
 * switch, and an OK button that returns the picked paths in the string-list extra "selectItems".
 * Tapping a tile or its check box picks it; the camera tile takes a photo and returns it at once.
 * Views are built in code.
 */
public class ImagePickerActivity extends Activity
        implements ImagePickerAdapter.OnItemClickListener, ImageFoldersAdapter.OnImageFolderChangeListener {

    private static final String EXTRA_SELECT_IMAGES = "selectItems";
    private static final int REQUEST_PERMISSION_READ = 0x01;
    private static final int REQUEST_PERMISSION_CAMERA = 0x02;
    private static final int REQUEST_CODE_CAPTURE = 0x03;

    private boolean isShowCamera;
    private boolean isShowImage;
    private boolean isShowVideo;
    private boolean isSingleType;
    private int mMaxCount;

    private TextView mTvCommit;
    private TextView mTvFolders;
    private ProgressDialog mProgressDialog;
    private ImagePickerAdapter mAdapter;
    private ImageFolderPopupWindow mFolderPopup;
    private final List<MediaFile> mMediaFileList = new ArrayList<>();
    private List<MediaFolder> mMediaFolderList;
    private String mCapturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigManager config = ConfigManager.getInstance();
        isShowCamera = config.isShowCamera();
        isShowImage = config.isShowImage();
        isShowVideo = config.isShowVideo();
        isSingleType = config.isSingleType();
        mMaxCount = config.getMaxCount();
        SelectionManager.getInstance().setMaxCount(mMaxCount);
        SelectionManager.getInstance().addImagePathsToSelectList(config.getImagePaths());
        setContentView(buildViews(config.getTitle()));
        updateCommitButton();

        String[] read = readPermissions();
        if (granted(read)) {
            startScan();
        } else {
            ActivityCompat.requestPermissions(this, read, REQUEST_PERMISSION_READ);
        }
    }

    private View buildViews(String title) {
        float density = getResources().getDisplayMetrics().density;
        int barHeight = (int) (48 * density);
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout top = new LinearLayout(this);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0xFF333333);
        ImageView back = new ImageView(this);
        back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        back.setPadding(pad, 0, pad, 0);
        back.setOnClickListener(v -> onBackPressed());
        top.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTitle = new TextView(this);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(18);
        tvTitle.setText(TextUtils.isEmpty(title) ? ImagePicker.image_picker : title);
        top.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTvCommit = new TextView(this);
        mTvCommit.setTextColor(Color.WHITE);
        mTvCommit.setPadding(pad, 0, pad, 0);
        mTvCommit.setGravity(Gravity.CENTER);
        mTvCommit.setOnClickListener(v -> commitSelection(new ArrayList<>(SelectionManager.getInstance().getSelectPaths())));
        top.addView(mTvCommit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setHasFixedSize(true);
        mAdapter = new ImagePickerAdapter(this, mMediaFileList);
        mAdapter.setOnItemClickListener(this);
        grid.setAdapter(mAdapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mTvFolders = new TextView(this);
        mTvFolders.setTextColor(Color.WHITE);
        mTvFolders.setBackgroundColor(0xFF333333);
        mTvFolders.setGravity(Gravity.CENTER_VERTICAL);
        mTvFolders.setPadding(pad, 0, pad, 0);
        mTvFolders.setText(ImagePicker.all_media);
        mTvFolders.setOnClickListener(v -> {
            if (mFolderPopup != null) {
                mFolderPopup.showAsDropDown(mTvFolders, 0, 0);
            }
        });
        root.addView(mTvFolders, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        return root;
    }

    // ---- permissions and scanning ----

    private static String[] readPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private boolean granted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean all = grantResults.length > 0;
        for (int result : grantResults) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == REQUEST_PERMISSION_READ) {
            if (all) {
                startScan();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA && all) {
            openCamera();
        }
    }

    private void startScan() {
        mProgressDialog = ProgressDialog.show(this, null, ImagePicker.scanner_image);
        Runnable task;
        if (isShowImage && !isShowVideo) {
            task = new ImageLoadTask(this, this::onMediaLoaded);
        } else if (!isShowImage && isShowVideo) {
            task = new VideoLoadTask(this, this::onMediaLoaded);
        } else {
            task = new MediaLoadTask(this, this::onMediaLoaded);
        }
        CommonExecutor.getInstance().execute(task);
    }

    private void onMediaLoaded(List<MediaFolder> folders) {
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            mMediaFolderList = new ArrayList<>(folders);
            mMediaFileList.clear();
            if (!folders.isEmpty()) {
                mMediaFileList.addAll(folders.get(0).getMediaFileList());
            }
            mAdapter.notifyDataSetChanged();
            mFolderPopup = new ImageFolderPopupWindow(this, mMediaFolderList);
            mFolderPopup.getAdapter().setOnImageFolderChangeListener(this);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void onImageFolderChange(View view, int position) {
        MediaFolder folder = mMediaFolderList.get(position);
        mTvFolders.setText(folder.getFolderName());
        mMediaFileList.clear();
        mMediaFileList.addAll(folder.getMediaFileList());
        mAdapter.notifyDataSetChanged();
        mFolderPopup.dismiss();
    }

    // ---- picking ----

    @Override
    public void onMediaClick(View view, int position) {
        onMediaCheck(view, position);
    }

    @Override
    public void onMediaCheck(View view, int position) {
        if (isShowCamera && position == 0) {
            if (!SelectionManager.getInstance().isCanChoose()) {
                Toast.makeText(this, "You can pick up to " + mMaxCount, Toast.LENGTH_SHORT).show();
                return;
            }
            if (granted(Manifest.permission.CAMERA)) {
                openCamera();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            }
            return;
        }
        MediaFile file = mAdapter.getMediaFile(position);
        if (file == null) {
            return;
        }
        ArrayList<String> selected = SelectionManager.getInstance().getSelectPaths();
        if (isSingleType && !selected.isEmpty() && !selected.contains(file.getPath())
                && !SelectionManager.isCanAddSelectionPaths(file.getPath(), selected.get(0))) {
            return;
        }
        if (SelectionManager.getInstance().addImageToSelectList(file.getPath())) {
            mAdapter.notifyItemChanged(position);
            updateCommitButton();
        } else {
            Toast.makeText(this, "You can pick up to " + mMaxCount, Toast.LENGTH_SHORT).show();
        }
    }

    private void updateCommitButton() {
        int count = SelectionManager.getInstance().getSelectPaths().size();
        mTvCommit.setEnabled(count > 0);
        mTvCommit.setText(count == 0 ? ImagePicker.confirm : ImagePicker.confirm_msg.replace("###", count + "/" + mMaxCount));
    }

    private void openCamera() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        mCapturePath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK && mCapturePath != null) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mCapturePath))));
            // A new photo is picked and returned at once, with what was picked before.
            ArrayList<String> paths = new ArrayList<>(SelectionManager.getInstance().getSelectPaths());
            paths.add(mCapturePath);
            commitSelection(paths);
        }
    }

    private void commitSelection(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECT_IMAGES, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (mFolderPopup != null) {
            mFolderPopup.dismiss();
        }
        if (isFinishing()) {
            SelectionManager.getInstance().removeAll();
        }
    }
}
