/*
 * Shows a four-column grid of device media for picking videos, with an optional camera slot at
 * position 0 and a folder drop-down. Settings are read from ConfigManager; getData checks
 * permissions and starts a background load task, and MediaLoader then fills the grid on the UI
 * thread from the first folder and builds the folder popup. The current selection lives in the
 * SelectionManager singleton, which grid taps, the preview screen, the camera screen and the
 * commit button all share. The exits that return data (commitSelection and a finished capture)
 * copy the selected paths into a "selectItems" list, set RESULT_OK and clear the singleton. A
 * scroll listener briefly shows the date of the first visible item.
 */
package com.beltadex.camera;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.activity.BaseActivity;
import com.lcw.library.imagepicker.adapter.ImageFoldersAdapter;
import com.lcw.library.imagepicker.adapter.ImagePickerAdapter;
import com.lcw.library.imagepicker.data.MediaFile;
import com.lcw.library.imagepicker.data.MediaFolder;
import com.lcw.library.imagepicker.executors.CommonExecutor;
import com.lcw.library.imagepicker.listener.MediaLoadCallback;
import com.lcw.library.imagepicker.manager.ConfigManager;
import com.lcw.library.imagepicker.manager.SelectionManager;
import com.lcw.library.imagepicker.task.ImageLoadTask;
import com.lcw.library.imagepicker.task.MediaLoadTask;
import com.lcw.library.imagepicker.task.VideoLoadTask;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.lcw.library.imagepicker.utils.PermissionUtil;
import com.lcw.library.imagepicker.utils.Utils;
import com.lcw.library.imagepicker.view.ImageFolderPopupWindow;
import com.beltadex.R;
import com.beltadex.video.VideoViewActivity;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

public class SeletedVideoActivity extends BaseActivity implements ImagePickerAdapter.OnItemClickListener, ImageFoldersAdapter.OnImageFolderChangeListener {

    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;
    /**
     * Request code for CameraVideoActivity, which lets onActivityResult tell camera results apart
     * from the preview, started with request code 1.
     */
    private static final int REQUEST_CODE_CAPTURE = 0x02;
    /**
     * Matches the runtime permission prompt from getData inside onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_CAMERA_CODE = 0x03;

    private String mTitle;
    private boolean isShowCamera;
    private boolean isShowImage;
    private boolean isShowVideo;
    private boolean isSingleType;
    private int mMaxCount;

    private ProgressDialog mProgressDialog;
    private TextView mTvTitle;
    private TextView mTvCommit;
    private TextView mTvImageFolders;
    private RecyclerView mRecyclerView;
    private TextView mTvImageTime;
    private RelativeLayout mRlBottom;

    /**
     * Modes for setLightMode: LIGHT_OFF dims the window to alpha 0.7 while the folder popup is
     * open, and LIGHT_ON restores it to 1.
     */
    private static final int LIGHT_OFF = 0;
    private static final int LIGHT_ON = 1;

    private GridLayoutManager mGridLayoutManager;

    private ImagePickerAdapter mImagePickerAdapter;
    private ImageFolderPopupWindow mImageFolderPopupWindow;
    private List<MediaFile> mMediaFileList;
    private List<MediaFolder> mMediaFolderList;
    private List<String> mImagePaths;
    /**
     * Holds the last recording path from the camera, or the first committed path; a camera result
     * replaces it only when it reports type 2.
     */
    private String mFilePath;

    //用来做图片时间的隐藏
    private boolean isShowTime;
    /**
     * Every scroll update reposts this runnable, so the date label fades out 1500 ms after the
     * last scroll event.
     */
    private Handler mMyHandler = new Handler();
    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideImageTime();
        }
    };

    @Override
    protected void initConfig() {
        // Seeds SelectionManager with the configured maximum and any preselected paths, so the
        // selection starts from those paths.
        mTitle = ConfigManager.getInstance().getTitle();
        isShowCamera = ConfigManager.getInstance().isShowCamera();
        isShowImage = ConfigManager.getInstance().isShowImage();
        isShowVideo = ConfigManager.getInstance().isShowVideo();
        isSingleType = ConfigManager.getInstance().isSingleType();
        mMaxCount = ConfigManager.getInstance().getMaxCount();
        SelectionManager.getInstance().setMaxCount(mMaxCount);
        mImagePaths = ConfigManager.getInstance().getImagePaths();
        SelectionManager.getInstance().addImagePathsToSelectList(mImagePaths);
    }

    private static int reqCode = -2;
    private TextView tv_videoPre;

    @Override
    protected void initView() {
        reqCode = getIntent().getIntExtra("reqCode", -2);
        // Stays up until the loader callback cancels it, including when nothing is found, or until
        // the screen is destroyed.
        mProgressDialog = ProgressDialog.show(this, null, ImagePicker.scanner_image);

        mTvTitle = (TextView) findViewById(R.id.tv_actionBar_title);
        // An empty configured title falls back to the default picker title.
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(ImagePicker.image_picker);
        } else {
            mTvTitle.setText(mTitle);
        }

        mTvCommit = (TextView) findViewById(R.id.tv_actionBar_commit);
        mTvImageTime = (TextView) findViewById(R.id.tv_image_time);

        mRlBottom = (RelativeLayout) findViewById(R.id.rl_main_bottom);
        mTvImageFolders = (TextView) findViewById(R.id.tv_main_imageFolders);
        tv_videoPre = (TextView) findViewById(R.id.tv_videoPre);
        tv_videoPre.setText(ParserJson.getValMap("preview"));
        tv_videoPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview opens only when something is selected. Position 1 skips the camera
                // branch in onMediaClick, which then previews the first selected path whatever
                // position is passed.
                if(SelectionManager.getInstance().getSelectPaths()!=null&&
                        SelectionManager.getInstance().getSelectPaths().size()>0){
                    onMediaClick(null,1);
                }
            }
        });
        mTvImageFolders.setText(ImagePicker.all_media);


        mRecyclerView = (RecyclerView) findViewById(R.id.rv_main_images);
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(60);
        mMediaFileList = new ArrayList<>();
        mImagePickerAdapter = new ImagePickerAdapter(this, mMediaFileList);
        mImagePickerAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mImagePickerAdapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_actionBar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitSelection();
            }
        });

        mTvImageFolders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup exists only after a load that returned at least one folder; until then
                // this tap does nothing.
                if (mImageFolderPopupWindow != null) {
                    setLightMode(LIGHT_OFF);
                    mImageFolderPopupWindow.showAsDropDown(mRlBottom, 0, 0);
                }
            }
        });

        // Both scroll callbacks refresh the date label so it tracks drags as well as settling.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateImageTime();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateImageTime();
            }
        });
    }

    @Override
    protected void getData() {
        // Scanning starts here only if access is already granted; otherwise it waits for
        // onRequestPermissionsResult.
        if (!PermissionUtil.checkPermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA_CODE);
        } else {
            startScannerTask();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA_CODE && grantResults.length >= 1) {
            // The results follow the request order, camera then storage. The grid loads only when
            // both are granted, and any denial closes the picker.
            boolean isCamera = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean isRead = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (isCamera && isRead) {
                startScannerTask();
            } else {
                finish();
            }
        }
    }

    private void startScannerTask() {
        // Picks the loader from the show flags: images and videos give MediaLoadTask, videos only
        // give VideoLoadTask, images only give ImageLoadTask, and with neither flag it falls back
        // to MediaLoadTask.
        Runnable mediaLoadTask = null;
        if (isShowImage && isShowVideo) {
            mediaLoadTask = new MediaLoadTask(this, new MediaLoader());
        }
        if (!isShowImage && isShowVideo) {
            mediaLoadTask = new VideoLoadTask(this, new MediaLoader());
        }
        if (isShowImage && !isShowVideo) {
            mediaLoadTask = new ImageLoadTask(this, new MediaLoader());
        }
        if (mediaLoadTask == null) {
            mediaLoadTask = new MediaLoadTask(this, new MediaLoader());
        }
        // The task goes to the shared executor, and its result comes back through the MediaLoader
        // callback.
        CommonExecutor.getInstance().execute(mediaLoadTask);
    }

    private void hideImageTime() {
        // isShowTime keeps the fade from restarting while the label is already hidden;
        // showImageTime uses it the same way.
        if (isShowTime) {
            isShowTime = false;
            ObjectAnimator.ofFloat(mTvImageTime, "alpha", 1f, 0f).setDuration(300).start();
        }
    }

    private void showImageTime() {
        if (!isShowTime) {
            isShowTime = true;
            ObjectAnimator.ofFloat(mTvImageTime, "alpha", 0f, 1f).setDuration(300).start();
        }
    }

    private void updateImageTime() {
        int firstVisibleItem = mGridLayoutManager.findFirstVisibleItemPosition();
        // -1 means no item is visible, for example while the grid is still empty.
        if (firstVisibleItem == -1) {
            return;
        }
        MediaFile mediaFile = mImagePickerAdapter.getMediaFile(firstVisibleItem);
        if (mediaFile == null) {
            return;
        }
        // The first update makes the label visible; after that only its alpha is animated.
        if (mTvImageTime.getVisibility() != View.VISIBLE) {
            mTvImageTime.setVisibility(View.VISIBLE);
        }

        long token = mediaFile.getDateToken();
        String time = Utils.getImageTime(token);

        mTvImageTime.setText(time);

        showImageTime();
        // Dropping the pending hide before reposting restarts the 1500 ms countdown on each scroll
        // event.
        mMyHandler.removeCallbacks(mHideRunnable);
        mMyHandler.postDelayed(mHideRunnable, 1500);
    }

    //设置窗口亮暗
    private void setLightMode(int mode) {
        // Any other mode value leaves alpha unchanged but still reapplies the attributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        switch (mode) {
            case LIGHT_OFF:
                lp.alpha = 0.7f;
                break;
            case LIGHT_ON:
                lp.alpha = 1f;
                break;
            default:
                break;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * RecyclerView条目点击事件
     *
     * @param view     点击的一般View，拍照的itemView不算
     * @param position 点击位置
     */
    @Override
    public void onMediaClick(View view, int position) {
        // With the camera shown, position 0 is the camera slot. It opens the camera only while
        // SelectionManager allows more picks; otherwise a toast shows the limit, with ### replaced
        // by the maximum count, for example "1".
        if (isShowCamera && position == 0) {
            if (!SelectionManager.getInstance().isCanChoose()) {
                urlutils.Utils.toast(ParserJson.getValMap("you_can_only_choose_video_at_a_time").replace("###", mMaxCount + ""));
                return;
            }
            showCamera();
            return;
        }
        // Any other tap previews the first selected path as a local file, not the tapped item.
        // Request code 1 lets onActivityResult commit when the preview returns code 1.
        if(SelectionManager.getInstance().getSelectPaths()!=null&&
                SelectionManager.getInstance().getSelectPaths().size()>0){
            Intent  intent = new Intent(this, VideoPreViewActivity.class);
            intent.putExtra(VideoViewActivity.IS_NET_URL_KEY, false);
            intent.putExtra(VideoViewActivity.MURL_KEY, SelectionManager.getInstance().getSelectPaths().get(0));
            startActivityForResult(intent,1);
        }

    }

    /**
     * 多选时checkbox点击事件
     *
     * @param view     点击的checkBox，拍照的itemView不算
     * @param position 点击位置
     */
    @Override
    public void onMediaCheck(View view, int position) {
        //显示了相机时，第一个位置是拍照
        if (isShowCamera && position == 0) {
            if (!SelectionManager.getInstance().isCanChoose()) {
                urlutils.Utils.toast(ParserJson.getValMap("you_can_only_choose_video_at_a_time").replace("###", mMaxCount + ""));
                return;
            }
            showCamera();
            return;
        }

        // A position with no media file skips straight to the button refresh.
        MediaFile mediaFile = mImagePickerAdapter.getMediaFile(position);
        if (mediaFile != null) {
            String path = mediaFile.getPath();
            // In single-type mode the new path must pass isCanAddSelectionPaths against the first
            // selected path; if it fails, the tap is ignored without a message.
            if (isSingleType) {
                ArrayList<String> selectPaths = SelectionManager.getInstance().getSelectPaths();
                if (!selectPaths.isEmpty()) {
                    boolean isCanAddSelectionPaths = SelectionManager.isCanAddSelectionPaths(path, selectPaths.get(0));
                    if (!isCanAddSelectionPaths) {
                        return;
                    }
                }
            }

            //验证视频的长度
            if (mediaFile.getDuration() >= 121000) {
                urlutils.Utils.toast(ParserJson.getValMap("please_choose_a_video_less_than_2_minutes"));
                return;
            }

            // A false return is treated as the limit being reached, so a toast is shown and the
            // commit button is not refreshed.
            if (SelectionManager.getInstance().addImageToSelectList(path)) {
                mImagePickerAdapter.notifyItemChanged(position);
            } else {
                urlutils.Utils.toast(ParserJson.getValMap("you_can_only_choose_video_at_a_time").replace("###", mMaxCount + ""));
                return;
            }
        }
        updateCommitButton();
    }

    /**
     * 刷新提交按钮，选中数量和文字
     */
    private void updateCommitButton() {
        int selectCount = SelectionManager.getInstance().getSelectPaths().size();
        // With nothing selected the button is disabled and shows the plain label. Otherwise ###
        // becomes count/max, so 1 of 3 shows "1/3".
        if (selectCount == 0) {
            mTvCommit.setEnabled(false);
            mTvCommit.setText(ImagePicker.confirm);
        } else if (selectCount < mMaxCount) {
            mTvCommit.setEnabled(true);
            mTvCommit.setText(ImagePicker.confirm_msg.replace("###", selectCount + "/" + mMaxCount));
        } else if (selectCount == mMaxCount) {
            mTvCommit.setEnabled(true);
            mTvCommit.setText(ImagePicker.confirm_msg.replace("###", selectCount + "/" + mMaxCount));
        }
    }

    private void showCamera() {
        // In single-type mode, the camera is not opened once the first selected path is a video,
        // and no message is shown.
        if (isSingleType) {
            ArrayList<String> selectPaths = SelectionManager.getInstance().getSelectPaths();
            if (!selectPaths.isEmpty()) {
                if (MediaFileUtil.isVideoFileType(selectPaths.get(0))) {
                    return;
                }
            }
        }
        // The outcome arrives in onActivityResult under REQUEST_CODE_CAPTURE.
        startActivityForResult(new Intent(this, CameraVideoActivity.class), REQUEST_CODE_CAPTURE);
    }

    /**
     * 文件夹切换监听
     *
     * @param view     点击view
     * @param position 文件夹位置
     */
    @Override
    public void onImageFolderChange(View view, int position) {
        // position indexes the folder list that MediaLoader built, so this runs only after a load
        // that returned folders.
        MediaFolder mediaFolder = mMediaFolderList.get(position);

        String folderName = mediaFolder.getFolderName();
        if (!TextUtils.isEmpty(folderName)) {
            mTvImageFolders.setText(folderName);
        }

        // The list given to the adapter at creation is cleared and refilled in place, and
        // dismissing the popup brings back full brightness through its dismiss listener.
        mMediaFileList.clear();
        mMediaFileList.addAll(mediaFolder.getMediaFileList());
        mImagePickerAdapter.notifyDataSetChanged();
        mImageFolderPopupWindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // CameraVideoActivity reports through its own RESULTCODE rather than RESULT_OK, so both
        // are accepted.
        if (resultCode == RESULT_OK || resultCode == CameraVideoActivity.RESULTCODE) {
            if (requestCode == REQUEST_CODE_CAPTURE) {
                // Only a video result (type 2) replaces mFilePath. The media scanner broadcast and
                // the selection both use mFilePath.
                if (data.getIntExtra(CameraVideoActivity.TYPE_KEY, 0) == 2) {
                    mFilePath = data.getStringExtra(CameraVideoActivity.PATH);
                }
                //通知系统更新图片库
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mFilePath)));
                //拍摄完成后加入选中列表并返回
                SelectionManager.getInstance().addImageToSelectList(mFilePath);
                // The paths are copied before removeAll clears the singleton, and a camera return
                // ends the picker at once with RESULT_OK.
                ArrayList<String> selectPaths = new ArrayList<>(SelectionManager.getInstance().getSelectPaths());
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selectItems", selectPaths);
                setResult(Activity.RESULT_OK, intent);
                SelectionManager.getInstance().removeAll();
                finish();
            }
        }
        // A preview started with request code 1 that returns result code 1 commits the current
        // selection.
        if(resultCode==requestCode&&requestCode==1){
            commitSelection();
        }
    }

    /**
     * 提交选择
     */
    private void commitSelection() {
        // The paths are copied before removeAll clears the singleton, so the returned list keeps
        // them.
        ArrayList<String> selectImages = new ArrayList<>(SelectionManager.getInstance().getSelectPaths());
        Intent data = new Intent();
        data.putStringArrayListExtra("selectItems", selectImages);
        setResult(RESULT_OK, data);
        SelectionManager.getInstance().removeAll();
        // mFilePath takes the first committed path when there is one.
        if (selectImages.size() > 0) {
            mFilePath = selectImages.get(0);
        }
        finish();
    }

    /**
     * 回退监听
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the grid and the commit button from the shared selection each time the screen
        // returns to the front, for example after the preview closes.
        mImagePickerAdapter.notifyDataSetChanged();
        updateCommitButton();
    }

    @Override
    protected void onDestroy() {
        // The scan dialog may still be up if loading has not finished, so it is dismissed before
        // the window goes away.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
        try {
            // Any failure while clearing the loader cache is printed and ignored.
            ConfigManager.getInstance().getImageLoader().clearMemoryCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_seleted_video;
    }

    class MediaLoader implements MediaLoadCallback {
        @Override
        public void loadMediaSuccess(final List<MediaFolder> mediaFolderList) {
            // The views and lists are changed only inside this UI-thread runnable.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty result fills no grid and builds no popup, but the dialog is still
                    // cancelled below.
                    if (!mediaFolderList.isEmpty()) {
                        // Only the first folder fills the grid, and only files with a duration
                        // above 1000, so a file of 800 is skipped. The popup gets every folder.
                        for(MediaFile file:mediaFolderList.get(0).getMediaFileList()){
                            if(file.getDuration()>1000){
                                mMediaFileList.add(file);
                            }
                        }
                        mImagePickerAdapter.notifyDataSetChanged();
                        // The copy feeds both the popup and onImageFolderChange, which looks
                        // folders up by position.
                        mMediaFolderList = new ArrayList<>(mediaFolderList);
                        mImageFolderPopupWindow = new ImageFolderPopupWindow(SeletedVideoActivity.this, mMediaFolderList);
                        mImageFolderPopupWindow.setAnimationStyle(R.style.imageFolderAnimator);
                        mImageFolderPopupWindow.getAdapter().setOnImageFolderChangeListener(SeletedVideoActivity.this);
                        mImageFolderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setLightMode(LIGHT_ON);
                            }
                        });
                        updateCommitButton();
                    }
                    // Cancelled in both cases, so the scan dialog never outlives the load.
                    mProgressDialog.cancel();
                }
            });
        }
    }
}
