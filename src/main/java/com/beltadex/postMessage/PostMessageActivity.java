/*
 * Composes and submits a post made of text, up to five topic tags, and either images or one video.
 * Picked images are compressed on a worker thread into tempPhotoPathList entries of the form
 * "original + separation + upload path". On send, those entries upload one at a time through
 * getQNToken and setPicKey, which collect keys into mImageNameList before sendPicPost runs. A
 * picked video is compressed and fast-start converted right away; on send, the video and its
 * first-frame thumbnail upload in parallel through S3Util, and handlePicKey posts once all four
 * video values are set. Topics are edited in a bottom-sheet dialog that works on the copy
 * onTouchListDialog, which is written back to onTouchList and saved to LitePal history only on
 * confirm.
 */
package com.beltadex.postMessage;

import adapter.AlreadyTopicAdapter;
import adapter.ImageChooseAdapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBHistoryTopic;
import bean.ReqHomePost;
import bean.imageSelect.GlideLoader;
import bean.requestBean.ReqHotTopic;
import bean.requestBean.ReqSearchTopic;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lcw.library.imagepicker.ImagePicker;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.camera.SeletedVideoActivity;
import com.beltadex.circleuser.circlePicture.aboutcircleactivity.CircleActivity;
import com.beltadex.postMessage.emoji.EmojiAdapter;
import com.beltadex.video.VideoViewActivity;

import dialog.AlertDialog;

import event.Event;
import event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import urlutils.FileUtils;
import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.AndroidBug5497Workaround;
import util.AnimationJsonUtil;
import util.CountryUtils;
import util.EditTextUtil;
import util.FileUtil;
import com.solrilor.libcommon.utils.GsonUtil;
import util.HandlerMainThreadUtil;
import util.HandlerUtil;
import util.ImageUtil;
import util.L;
import util.QtFastStart;
import util.RandomUtil;
import util.S3Util;
import util.SoftKeyBoardListener;
import util.SoftKeyboardUtil;
import util.ThreadUtil;
import util.VideoUtil;
import util.analyticsUtil.AnalyticsUtil;

import view.AnimationUtilsView;
import view.CustomScrollView;
import view.KeyBoardBottomSheetDialog;
import view.flowLayout.FlowLayout;
import view.flowLayout.FlowLayoutAdapter;

/**
 * Implements the emoji click callback so that the emoji grid built in initAlreadyTopicRecyclerView
 * appends its text to the post body through onEmojiCLick.
 */
public class PostMessageActivity extends BaseActivity implements EmojiAdapter.OnEmojiClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_add_image_list)
    RecyclerView rvAddImageList;
    @BindView(R.id.rv_already_topic)
    RecyclerView rvAlreadyTopic;
    /**
     * Not bound by ButterKnife. It is reassigned from the dialog view each time showSheetDialog
     * inflates a new sheet, and getHotTopic(true) touches it only after that method has created
     * flowHotLayoutAdapter.
     */
    TextView tvTopicTotLabel;
    @BindView(R.id.ll_post_video)
    LinearLayout llPostVideo;
    @BindView(R.id.ll_post_image)
    LinearLayout llPostImage;
    @BindView(R.id.ll_post_topic)
    LinearLayout llPostTopic;

    @BindView(R.id.im_post_message)
    ImageView imPostMessage;
    /**
     * Behavior of the sheet's parent view; showSheetDialog sets its peek height to the full
     * display height from getPeekHeight.
     */
    private BottomSheetBehavior mDialogBehavior;
    /**
     * Replaced with a new instance on every showSheetDialog call; callers must call
     * showSheetDialog before show() so the freshest dialog is the one displayed.
     */
    private KeyBoardBottomSheetDialog bottomSheetDialog;
    private AlreadyTopicAdapter alreadyTopicAdapter;
    /**
     * Holds the search box of the most recently built sheet; searchingRunnable reads it when the
     * debounced search fires.
     */
    EditText etSearch;
    @BindView(R.id.et_post_message_value)
    EditText etPostMessageValue;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.im_videoThum)
    ImageView imVideoThum;
    @BindView(R.id.im_remove_video)
    ImageView imRemoveVideo;
    @BindView(R.id.im_post_video)
    ImageView imPostVideo;
    @BindView(R.id.im_post_image)
    ImageView imPostImage;
    @BindView(R.id.im_post_topic)
    ImageView imPostTopic;
    /**
     * First-frame image of the picked video. refreshVideo loads the thumbnail view from this file,
     * and openFile falls back to it when a fresh extraction is missing.
     */
    private File imageFile;
    /**
     * Random base name shared by the video upload (name.mp4) and its thumbnail upload (name.jpg).
     * openFile sets a new one on each send.
     */
    private String fileUUIDName;

    /**
     * videoTime, videoSize, videoKey and videoThumKey are the four values handlePicKey waits for.
     * compress resets all four to null, its success callback sets videoSize, openFile sets
     * videoTime, and the two upload callbacks set the keys.
     */
    private String videoTime;
    private String videoSize;
    private String videoKey;
    private String videoThumKey;

    /**
     * Boxed flags that gate the picker buttons: an image selection disables video picking, and a
     * video thumbnail disables image picking.
     */
    private Boolean isCanClickVideo = true;
    private Boolean isCanClickImage = true;

    @BindView(R.id.rv_baseEmoji)
    RecyclerView rv_baseEmoji;
    @BindView(R.id.ll_post_face)
    LinearLayout llPostFace;
    @BindView(R.id.im_post_face)
    ImageView imPostFace;
    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;

    /**
     * Items shown in the dialog's create row: the typed text first, followed by search results
     * appended by searchTalk.
     */
    private List<String> onCreateList = new ArrayList<>();//动态创建的标签
    /**
     * Committed topics; these are the ones sent as "topics" and shown in rvAlreadyTopic.
     */
    private List<String> onTouchList = new ArrayList<>();//用户选择的标签
    /**
     * Working copy edited inside the dialog, so that a cancelled dialog leaves onTouchList
     * unchanged.
     */
    private List<String> onTouchListDialog = new ArrayList<>();//用户选择的标签--dialog
    /**
     * Filled by getHotTopic. Only its contents are replaced, never the list object, so an adapter
     * built on it sees refreshed items.
     */
    private List<String> hotList = new ArrayList<>();//热点标签
    /**
     * Reloaded from LitePal, newest searchTime first, each time the sheet is built.
     */
    private List<DBHistoryTopic> historyTopicList = new ArrayList<>();//历史纪录
    private FlowLayoutAdapter flowCreateLayoutAdapter;
    private FlowLayoutAdapter flowOnTouchLayoutAdapter;
    private FlowLayoutAdapter flowHotLayoutAdapter;
    private FlowLayoutAdapter flowHistoryLayoutAdapter;

    private List<DBHistoryTopic> DBList = new ArrayList<>();//数据库纪录

    /**
     * Original paths shown in the image grid, in display order. The picker receives this list as
     * the preselected images, and dealPhotoPathList uses it to order uploads.
     */
    public ArrayList<String> photoPathList = new ArrayList<>();//选择的图片列表,用于创建图片选择控件
    /**
     * Each entry is "original" + separation + "path to upload", where the second part is the
     * compressed file or, failing that, the original. Only entries whose original part is still in
     * photoPathList survive dealPhotoPathList.
     */
    public ArrayList<String> tempPhotoPathList = new ArrayList<>();
    /**
     * Keys returned by the image uploads, in upload order. Its size also serves as the index of
     * the tempPhotoPathList entry currently uploading.
     */
    private List<String> mImageNameList = new ArrayList<>();//上传后得到的图片key列表
    private ImageChooseAdapter mImageChooseAdapter;//图片选择控件
    private List<CircleActivity.CountryNode> mListData = new ArrayList<>();
    /**
     * Sent as post_event_country. It is reassigned from the "user_country" preference after a
     * successful post.
     */
    private String mCurrentCode; //国家编码
    private int mSelectedPosition = 0;
    private int mCurrentChoose = -1;//当前用户选择动作,-1:未选择,1:从图库选择
    /**
     * Used with String.split, which treats it as a regular expression; '#' has no special meaning
     * there, so it matches literally.
     */
    private final String separation = "##########";

    private String videoPath;//视频原地址
    private String videoThumPath;//视频缩略图原地址


    /**
     * Sets up the transparent, light-mode status bar before returning the layout, so the bars are
     * in place when the base class inflates it.
     */
    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_post_message;
    }

    /**
     * Sets the localized texts and the toolbar, then wires the topic trigger. The navigation icon
     * calls the overridden finish, which may ask for confirmation. The image grid, topic list and
     * emoji grid are built before data is fetched, and the sheet is built once at the end so
     * bottomSheetDialog is never null when a click shows it.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        tvTitle.setText(ParserJson.getValMap("send_post"));
        etPostMessageValue.setHint(ParserJson.getValMap("add_a_hashtag_and_make_your_post_seen_by_more_people"));
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        AndroidBug5497Workaround.assistActivity(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.mipmap.icon_post_message_delete);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etPostMessageValue.clearFocus();

        //监听输入框的内容,触发话题
        etPostMessageValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the text before each edit; the topic check compares it with the new
                // text.
                preEditValue = etPostMessageValue.getText().toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The current isJudgeTopic is passed to the helper and set to true here, so the
                // state stays true while the sheet opened by this trigger is up.
                if (EditTextUtil.isInputTopic(etPostMessageValue, preEditValue, isJudgeTopic, s, start, count)) {
                    isJudgeTopic = true;
                    // Records where the trigger was typed; onDismiss inserts a '#' at this offset
                    // if the sheet closes without confirm.
                    postContentStart = start;
                    // Refreshes the dialog copy from the committed topics, then rebuilds the sheet
                    // so it shows them before display.
                    copyTouchListToDialog();
                    showSheetDialog();
                    bottomSheetDialog.show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        initAddImageRecyclerView();
        initAlreadyTopicRecyclerView();
        // Calls getHotTopic(false), which prefetches hot topics into hotList without touching
        // dialog views that may not exist yet.
        initData();
        initListener();
        // Builds the sheet without showing it. Later opens rebuild it again from onTouchList.
        copyTouchListToDialog();//被触发出来的话题转移到话题dialog
        showSheetDialog();
    }

    /**
     * Hides the emoji grid whenever the soft keyboard appears, so the two never share the bottom
     * area.
     */
    private void initListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                rv_baseEmoji.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });


    }

    /**
     * Drives the video area from videoThumPath alone: null hides the preview and re-enables image
     * picking, and non-null shows the thumbnail from imageFile and disables image picking. It does
     * not change isCanClickVideo.
     */
    private void refreshVideo() {
        if (videoThumPath == null) {
            rlVideo.setVisibility(View.GONE);
            imVideoThum.setVisibility(View.GONE);
            imRemoveVideo.setVisibility(View.GONE);
            imVideoThum.setImageBitmap(null);
            imPostImage.setImageResource(R.mipmap.icon_post_image);
            isCanClickImage = true;
        } else {

            rlVideo.setVisibility(View.VISIBLE);
            imVideoThum.setVisibility(View.VISIBLE);
            imRemoveVideo.setVisibility(View.VISIBLE);
            ImageUtil.setNoCenterNorMalImage(imVideoThum, imageFile);
            imPostImage.setImageResource(R.mipmap.icon_post_image_selector);
            isCanClickImage = false;
        }
    }


    /**
     * Prepares the picked video for upload. It clears the upload values from any earlier run,
     * shows the loading animation and compresses videoPath into outputDir. On success it rewrites
     * the file for fast start and points videoPath at the best file produced. For example, with a
     * timestamp t, compression writes VID_t.mp4 and fast start writes VID_t_out.mp4.
     */
    public void compress() {
        fileUUIDName = null;
        videoThumKey = null;
        videoTime = null;
        videoSize = null;
        videoKey = null;
        showAnimation();
        L.e("压缩前大小 = " + FileUtils.getFileSize(videoPath));
        long time2 = System.currentTimeMillis();
        // One-element arrays let the anonymous callback reassign the path while capturing only
        // final locals.
        String[] dectPaths = new String[]{outputDir + File.separator + "VID_" + time2 + ".mp4"};
        String[] fastPaths = new String[]{outputDir + File.separator + "VID_" + time2 + "_out.mp4"};
        VideoUtil.getInstance().startCompressed(videoPath, dectPaths[0], new VideoUtil.VideoCompress() {

            @Override
            public void onSaveVideoSuccess(String scr) {
                L.e("压缩后大小 = " + FileUtils.getFileSize(dectPaths[0]));
                File file1 = new File(dectPaths[0]);
                File file2 = new File(fastPaths[0]);
                // When compression left no file, dectPaths[0] is pointed back at the original
                // video. Fast start still runs on the missing file1, and the fallback below then
                // picks the original.
                if (!file1.exists()) {
                    dectPaths[0] = videoPath;
                }
                try {
                    L.e("======开始转换=====");
                    //fastStart
                    if (QtFastStart.fastStart(file1, file2)) {
                        L.e("======转换成功=====");
                        videoPath = file2.getAbsolutePath();
                    } else {
                        L.e("======转换失败=====");
                        videoPath = dectPaths[0];
                    }
                } catch (Exception e) {
                    L.e("======转换失败=====");
                    videoPath = dectPaths[0];
                }
                // Stored as a decimal string for the post's video_size field. Only this success
                // path sets videoSize.
                videoSize = FileUtils.getFileSizeLong(videoPath) + "";
                L.e("======FileUtils.getFileSizeLong(destPath[0])======" + FileUtils.getFileSizeLong(dectPaths[0]));

                // Posts hideAnimation to the main thread, since the compression callback is not
                // assumed to run there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //停止播放动画
                        hideAnimation();
                    }
                });

            }

            @Override
            public void onProgressUpdate(float percent) {

            }

            @Override
            public void onSaveVideoCanceled() {
            }

            // Failure only records a timestamp and hides the animation. videoPath keeps the
            // uncompressed original and videoSize stays null.
            @Override
            public void onSaveVideoFailed(int errorCode) {
                FileUtils.setTime(System.currentTimeMillis(), "失败时间");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //停止播放动画
                        hideAnimation();
                    }
                });
            }
        });
    }

    /**
     * Sets up the horizontal row of committed topics. A click removes that topic directly from
     * onTouchList, and the dialog picks up the change on its next open through
     * copyTouchListToDialog. The same method also sets up the six-column emoji grid, with this
     * activity as its listener.
     */
    private void initAlreadyTopicRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAlreadyTopic.setLayoutManager(linearLayoutManager);
        alreadyTopicAdapter = new AlreadyTopicAdapter();
        alreadyTopicAdapter.setData(onTouchList);
        rvAlreadyTopic.setAdapter(alreadyTopicAdapter);

        //移除一个话题标签
        alreadyTopicAdapter.setItemClickListener((position) -> {
            onTouchList.remove(position);
            refreshAlreadyTopic();
            // Hides the row once the last topic is removed; the dialog's confirm and cancel paths
            // show it again.
            if (onTouchList.size() == 0) {
                rvAlreadyTopic.setVisibility(View.GONE);
            }
        });

        EmojiAdapter emojiAdapter = new EmojiAdapter(this, this);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        rv_baseEmoji.setLayoutManager(gridLayoutManager);
        rv_baseEmoji.setAdapter(emojiAdapter);


    }

    /**
     * Hands the adapter the current onTouchList reference before notifying, so the row matches the
     * committed list.
     */
    private void refreshAlreadyTopic() {
        alreadyTopicAdapter.setData(onTouchList);
        alreadyTopicAdapter.notifyDataSetChanged();
    }

    private void initData() {
        getHotTopic(false);
    }


    /**
     * Single ButterKnife handler that routes every toolbar-strip and preview click by view id.
     */
    @OnClick({R.id.ll_post_video, R.id.ll_post_image, R.id.ll_post_topic, R.id.im_post_message, R.id.im_videoThum, R.id.im_remove_video, R.id.ll_post_face})
    public void onViewClickedfl_hot_label(View view) {
        switch (view.getId()) {
            case R.id.ll_post_video:
                // Opens the recorder and picker for a single video; the result arrives in
                // onActivityResult under request code 11000.
                if (isCanClickVideo) {
                    ImagePicker.getInstance().showCamera(true).showImage(false).showVideo(true).setSingleType(true)
                            .setMaxCount(1)
                            .setImageLoader(new GlideLoader()).startRecoderAct(this, SeletedVideoActivity.class, 11000);
                }
                break;
            case R.id.ll_post_image:
                // Allowed only while no video is chosen and mImageNameList holds at most five
                // keys; the picker itself caps selection at six.
                if (isCanClickImage && mImageNameList.size() <= 5)
                    choosePic();
                break;
            case R.id.ll_post_topic:
                // Rebuilds the sheet from the committed topics before showing it, the same
                // sequence the typed-trigger path uses.
                copyTouchListToDialog();
                showSheetDialog();
                bottomSheetDialog.show();
                break;
            case R.id.im_post_message:
                // Rejects posts shorter than two characters after trimming. For example, " a "
                // trims to "a", length 1, and only a toast is shown.
                if (etPostMessageValue.getText().toString().trim().length() < 2) {
                    Utils.toast(ParserJson.getValMap("post_too_short"));
                    break;
                }
                etPostMessageValue.clearFocus();
                SoftKeyboardUtil.hideSoftKeyboard(this);
                AnalyticsUtil.getInstance().eventForLabel_10134();
                showAnimation();
                // An existing video file takes priority over images. openFile starts both video
                // uploads, and handlePicKey sends the post.
                if (videoPath != null && new File(videoPath).exists()) {
                    openFile(videoPath);
                } else {
                    // For images, stale keys are cleared, tempPhotoPathList is reduced to the
                    // images still shown in grid order, and only the first upload starts here;
                    // setPicKey chains the rest.
                    if (photoPathList != null && photoPathList.size() > 0) {
                        if (mImageNameList == null) {
                            mImageNameList = new ArrayList<>();
                        } else {
                            mImageNameList.clear();
                        }
                        dealPhotoPathList();
                        if (tempPhotoPathList != null && tempPhotoPathList.size() > 0) {
                            // Index [1] is the upload path, meaning the compressed copy when
                            // compression produced one.
                            String filePath = tempPhotoPathList.get(0).split(separation)[1];
                            getQNToken(filePath);
                        }

                    } else {
                        // Text-only post: mImageNameList is emptied so post_image goes out as an
                        // empty array.
                        if (mImageNameList == null) {
                            mImageNameList = new ArrayList<>();
                        } else {
                            mImageNameList.clear();
                        }
                        sendPicPost();
                    }

                }

                break;
            case R.id.im_remove_video:
                // Removing the video clears both paths; refreshVideo then hides the preview and
                // re-enables image picking.
                videoPath = null;
                videoThumPath = null;
                refreshVideo();
                break;

            // Plays the local video file; IS_NET_URL_KEY false marks MURL_KEY as a local path.
            case R.id.im_videoThum:
                Intent intent = new Intent(this, VideoViewActivity.class);
                intent.putExtra(VideoViewActivity.IS_NET_URL_KEY, false);
                intent.putExtra(VideoViewActivity.MURL_KEY, videoPath);
                startActivity(intent);
                break;
            // Toggles the emoji grid. When opening it, the keyboard is hidden first and the grid
            // appears 200 ms later, after the keyboard-hide request.
            case R.id.ll_post_face:
                if (rv_baseEmoji.getVisibility() == View.VISIBLE) {
                    rv_baseEmoji.setVisibility(View.GONE);
                    SoftKeyboardUtil.hideSoftKeyboard(this);
                } else {
                    //要先隐藏键盘
                    SoftKeyboardUtil.hideSoftKeyboard(this, true);
                    HandlerMainThreadUtil.getInstance().postDelayed(() -> {
                        rv_baseEmoji.setVisibility(View.VISIBLE);
                    }, 200L);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the two parallel video uploads under a fresh shared base name. The thumbnail is
     * re-extracted from the video and the previous imageFile is reused if extraction produced no
     * file; when neither exists the method returns before any upload.
     */
    private void openFile(String videoPath) {
        fileUUIDName = RandomUtil.getUuid();
        File firstImage = FileUtils.getFirstImage(videoPath);//获取视频的第一帧图片,
        if (firstImage.exists()) {
            imageFile = firstImage;
        } else {
            if (imageFile == null)
                return;
        }
        videoThumPath = imageFile.getAbsolutePath();
        videoDuration = FileUtils.getVideoDuration(videoPath);
        // Converts milliseconds to seconds with two decimals. For example, 12340 ms becomes
        // "12.34".
        videoTime = String.format("%.2f", videoDuration / 1000.0);//获取播放时长,保留两位小数
        // Both uploads run concurrently. Each success calls handlePicKey, and only the call that
        // finds all four values set sends the post.
        uploadVideo(videoPath);
        uploadImage(imageFile.getAbsolutePath());
    }

    /**
     * Uploads the video as type 0 under fileUUIDName.mp4. On success it stores the returned url as
     * videoKey, reports it through videoFilename, and tries to send; on error it only stops the
     * animation.
     */
    private void uploadVideo(String videoPath) {
        S3Util.getInstance().upload(0, videoPath, fileUUIDName + ".mp4", new S3Util.S3InterFace() {
            @Override
            public void succeed(int type, String url) {
                videoKey = url;
                NetReq.getInstance().videoFilename(videoKey, null);
                handlePicKey();
            }

            @Override
            public void finish(int type, String message) {

            }

            @Override
            public void error(int type, String messagse) {
                hideAnimation();
            }
        });
    }

    /**
     * Uploads the thumbnail as type 1 under fileUUIDName.jpg and stores the returned url as
     * videoThumKey before trying to send.
     */
    private void uploadImage(String videoThumPath) {
        S3Util.getInstance().upload(1, videoThumPath, fileUUIDName + ".jpg", new S3Util.S3InterFace() {
            @Override
            public void succeed(int type, String url) {
                imageUri = null;
                videoThumKey = url;
                handlePicKey();
            }

            @Override
            public void finish(int type, String message) {
            }

            @Override
            public void error(int type, String messagse) {
                hideAnimation();
            }
        });
    }


    /**
     * Synchronized on the activity so the two upload callbacks enter one at a time. It does
     * nothing until videoKey, videoTime, videoSize and videoThumKey are all non-null, then sends
     * text, country, video details, committed topics and a one-element tag_slug array holding an
     * empty string.
     */
    private synchronized void handlePicKey() {
        if (videoKey != null && videoTime != null && videoSize != null && videoThumKey != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("post_content", MyApplication.getInstance().replaceRightText(etPostMessageValue.getText().toString()));
            map.put("post_event_country", mCurrentCode);
            Map<String, Object> videoMap = new HashMap<>();
            videoMap.put("video_thumbnail_url", videoThumKey);
            videoMap.put("video_url", videoKey);
            videoMap.put("video_time", videoTime);
            videoMap.put("video_size", videoSize);
            map.put("post_video", videoMap);
            map.put("topics", onTouchList.toArray(new String[onTouchList.size()]));
            map.put("tag_slug", new String[]{""});
            NetReq.getInstance().sendPost(map, new NetReq.NetCompleteListener() {
                @Override
                public void loadSuccess(Object o) {
                    hideAnimation();
                    if (o != null) {
                        try {
                            AnalyticsUtil.getInstance().eventForLabel_10081();
                            L.e("===发帖成功===   " + o);
                            JSONObject jsonObject = new JSONObject(o.toString());
                            // The new post's id is read from data.post_uuid in the response; it
                            // keys the detail screen and the success event.
                            String postId = jsonObject.optJSONObject("data").optString("post_uuid");
                            Intent iInfo = new Intent(PostMessageActivity.this, NativeDetailACtivity.class);
                            iInfo.putExtra("uuid", postId);
                            //跳转本地详情传进去视频本地地址
                            try {
                                // Swaps the server URLs in the parsed post for the local video and
                                // thumbnail paths, so the detail screen can use local files. If
                                // parsing fails, the intent is sent without dataBeanX.
                                ReqHomePost.DataBeanX dataBeanX = JSON.parseObject(jsonObject.optJSONObject("data").toString(), ReqHomePost.DataBeanX.class);
                                dataBeanX.getPost_media().getVideo().setVideo_url(videoPath);
                                dataBeanX.getPost_media().getVideo().setVideo_thumbnail_url(videoThumPath);
                                iInfo.putExtra("dataBeanX", GsonUtil.getInstance().toJsonStr(dataBeanX));
                            } catch (Exception e) {
                            }
                            iInfo.putExtra("comment_num", 0);
                            //传递本地缩略图地址
                            ArrayList<String> native_image = new ArrayList<>();
                            native_image.add(videoThumPath);
                            iInfo.putStringArrayListExtra("native_image", native_image);
                            startActivity(iInfo);
                            // Clears the video paths and text before calling finish. With no
                            // video, empty text and an image grid of at most one item, the
                            // overridden finish closes without its confirmation dialog.
                            clearVideoData();
                            PostMessageActivity.this.finish();
                            Event.PostSuccessEvent postSuccessEvent = new Event.PostSuccessEvent();
                            postSuccessEvent.setPost_uuid(postId);
                            // Broadcasts the new post id on the app's EventBus after the screen is
                            // closed.
                            EventBus.getDefault().post(postSuccessEvent);
                        } catch (JSONException e) {

                        }
                    }
                }

                @Override
                public void finish() {
                    // Runs whatever the outcome, so the loading animation is always hidden on the
                    // main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //停止播放动画
                            hideAnimation();
                        }
                    });
                }


                @Override
                public void loadError(BhResponseError error) {
                    error.showToast();
                }
            });
        }
    }

    /**
     * Resets the video path fields and text used by finish's leave check, and reloads the country
     * code from preferences.
     */
    private void clearVideoData() {
        etPostMessageValue.setText("");
        videoThumPath = null;
        videoPath = null;
        mListData.clear();
        mCurrentCode = PreferenceUtil.getInstance().getString("user_country", "");
    }

    //将touchlist里面的值全部赋予dialog
    private void copyTouchListToDialog() {
        onTouchListDialog.clear();
        for (String topicStr : onTouchList) {
            onTouchListDialog.add(topicStr);
        }
    }

    /**
     * Writes the dialog's working list back as the committed topics; only the confirm button calls
     * this.
     */
    private void copyDialogListToTouch() {
        onTouchList.clear();
        for (String topicStr : onTouchListDialog) {
            onTouchList.add(topicStr);
        }
    }


    /**
     * Fetches hot topics into hotList and replaces its contents only when the response has at
     * least one item, so an empty or failed response keeps the earlier list. With isDeal true and
     * a sheet already built, it also pushes the data to the hot adapter and shows or hides the hot
     * label to match.
     */
    private void getHotTopic(boolean isDeal) {
        NetReq.getInstance().hotTopic(new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object o) {
                ReqHotTopic reqHotTopic = (ReqHotTopic) o;
                if (reqHotTopic != null && reqHotTopic.getData() != null && reqHotTopic.getData().size() > 0) {
                    hotList.clear();
                    for (ReqHotTopic.DataBean dataBean : reqHotTopic.getData()) {
                        hotList.add(dataBean.getTopic_content());
                    }
                    if (isDeal && flowHotLayoutAdapter != null) {
                        flowHotLayoutAdapter.setDatas(hotList);
                        if (hotList != null && hotList.size() > 0) {
                            tvTopicTotLabel.setVisibility(View.VISIBLE);
                        } else {
                            tvTopicTotLabel.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {
            }
        });
    }


    /**
     * Builds a new bottom sheet on each call: it inflates the view, replaces bottomSheetDialog,
     * etSearch and tvTopicTotLabel, and creates four flow adapters over the shared lists. The
     * created, chosen, history and hot lists all feed onTouchListDialog, which accepts at most
     * five topics and no duplicates. Cancel keeps the cancelability rules below in effect, and a
     * missing hot list triggers a fresh fetch at the end.
     */
    private void showSheetDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_bottomsheet, null);
        etSearch = dialogView.findViewById(R.id.et_search);
        etSearch.setHint(ParserJson.getValMap("add_a_hashtag_and_make_your_post_seen_by_more_people"));
        ImageView imDeleteTopic = dialogView.findViewById(R.id.im_search_delete);
        TextView tvTopicCancel = dialogView.findViewById(R.id.tv_search_cancel);
        tvTopicCancel.setText(ParserJson.getValMap("cancel"));
        TextView tvTopicComplete = dialogView.findViewById(R.id.tv_topic_complete);
        tvTopicComplete.setText(ParserJson.getValMap("confirm"));
        RelativeLayout rl_historyContainer = dialogView.findViewById(R.id.rl_historyContainer);
        FlowLayout fl_create_label = dialogView.findViewById(R.id.fl_create_label);
        LinearLayout ll_all_topic = dialogView.findViewById(R.id.ll_all_topic);
        TextView tvTopicTitle = dialogView.findViewById(R.id.tv_topic_title);
        tvTopicTitle.setText(ParserJson.getValMap("add_a_hashtag"));
        TextView tvTopicTouchLabel = dialogView.findViewById(R.id.tv_topic_touch_label);
        tvTopicTouchLabel.setText(ParserJson.getValMap("chosen_hashtags"));
        FlowLayout fl_touch_label = dialogView.findViewById(R.id.fl_touch_label);
        TextView tvTopicHistoryLabel = dialogView.findViewById(R.id.tv_topic_history_label);
        tvTopicHistoryLabel.setText(ParserJson.getValMap("previous_hashtags"));
        LinearLayout ll_delete_history_topic = dialogView.findViewById(R.id.ll_delete_history_topic);
        ImageView im_delete_history_topic = dialogView.findViewById(R.id.im_delete_history_topic);
        FlowLayout fl_history_label = dialogView.findViewById(R.id.fl_history_label);
        tvTopicTotLabel = dialogView.findViewById(R.id.tv_topic_hot_label);
        tvTopicTotLabel.setText(ParserJson.getValMap("trending_hashtags"));
        FlowLayout fl_hot_label = dialogView.findViewById(R.id.fl_hot_label);
        CustomScrollView svTopic = dialogView.findViewById(R.id.sv_topic);
        View viewCanScroll = dialogView.findViewById(R.id.view_can_scroll);
        bottomSheetDialog = new KeyBoardBottomSheetDialog(this, R.style.dialog_sheet);
        bottomSheetDialog.setContentView(dialogView);
        mDialogBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
        // Peek height is the full display height from getPeekHeight.
        mDialogBehavior.setPeekHeight(getPeekHeight());
        etSearch.clearFocus();
        // 1.dialog关系监听
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isJudgeTopic) {
                    String editValue = etPostMessageValue.getText().toString();
                    // Example: text "hi" with postContentStart 2 becomes "hi#" and the cursor
                    // moves to offset 3.
                    String oneTopic = editValue.substring(0, postContentStart) + "#" + editValue.substring(postContentStart);
                    etPostMessageValue.setText(oneTopic);
                    etPostMessageValue.setSelection(postContentStart + 1);
                    isJudgeTopic = false;
                }
            }
        });
        //2.清除按钮触发,清除数据
        EditTextUtil.clearButtonListener(etSearch, imDeleteTopic, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditTextUtil.forBiddenEmpty(etSearch, s, start);
            }

            // Debounces searching: any pending search is cancelled, onCreateList is reset to just
            // the typed text, and a new search is queued for 500 ms. Typing "a" then "b" quickly
            // therefore sends one search for "ab".
            @Override
            public void afterTextChanged(Editable s) {
                if (searchingRunnable != null) {
                    HandlerUtil.getInstance().removeCallbacks(searchingRunnable);
                }
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    if (onCreateList.size() != 0)
                        onCreateList.clear();//只展示一个标签,且用户输入改变,清空之后,重新配置
                    onCreateList.add(0, etSearch.getText().toString());
                    flowCreateLayoutAdapter.notifyDataSetChanged();
                } else {
                    if (onCreateList.size() != 0)
                        onCreateList.clear();
                    flowCreateLayoutAdapter.notifyDataSetChanged();
                }

                HandlerUtil.getInstance().postDelayed(searchingRunnable, 500L);
            }
        });

        // Deletes every history row in LitePal, then empties and hides the history section of this
        // sheet.
        ll_delete_history_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LitePal.deleteAll(DBHistoryTopic.class);
                flowHistoryLayoutAdapter.clear();
                rl_historyContainer.setVisibility(View.GONE);
            }
        });

        //3.释放dialog
        bottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                bottomSheetDialog.hideKeyBoard();
                rvAlreadyTopic.setVisibility(View.VISIBLE);
                refreshAlreadyTopic();
            }
        });

        //4.确认按钮点击,话题入库
        dialogView.findViewById(R.id.tv_topic_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyDialogListToTouch();
                saveHistoryTopic();
                if (isJudgeTopic)
                    isJudgeTopic = false;
                bottomSheetDialog.dismiss();
                rvAlreadyTopic.setVisibility(View.VISIBLE);
                refreshAlreadyTopic();
            }
        });

        // Focusing the search box switches the sheet to search mode: the topic sections hide and
        // the create row and cancel button show.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_all_topic.setVisibility(View.GONE);
                    fl_create_label.setVisibility(View.VISIBLE);
                    tvTopicCancel.setVisibility(View.VISIBLE);
                } else {
                    tvTopicCancel.setVisibility(View.GONE);
                }
            }
        });

        imDeleteTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        // Leaves search mode: it clears the text (which also empties onCreateList through the
        // watcher), hides the keyboard and brings back the topic sections.
        tvTopicCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                bottomSheetDialog.hideKeyBoard();
                etSearch.clearFocus();
                ll_all_topic.setVisibility(View.VISIBLE);
                tvTopicCancel.setVisibility(View.GONE);
            }
        });


        // Create-row adapter over onCreateList. Clicking an item adds it to the working list
        // unless that list already has five topics or the same text, then clears the search and
        // returns to the topic sections.
        flowCreateLayoutAdapter = new FlowLayoutAdapter<String>(onCreateList) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, String data) {
                holder.setText(R.id.tv_topic_value, data);
                holder.setViewGone(R.id.im_delete_topic);
            }

            @Override
            public int getItemLayoutID(int position, String data) {
                return R.layout.item_topic;
            }

            @Override
            public void onItemClick(int position, String onCreateStr) {
                // Limit check: with five topics already chosen, only the "at most five" toast is
                // shown.
                if (onTouchListDialog.size() < 5) {
                    for (String str : onTouchListDialog) {
                        if (str.equals(onCreateStr)) {
                            ToastUtils.showShort(ParserJson.getValMap("this_hashtag_has_been_added"));
                            return;
                        }
                    }
                    onTouchListDialog.add(onCreateList.get(position));
                    flowOnTouchLayoutAdapter.notifyDataSetChanged();
                    etSearch.setText("");
                    bottomSheetDialog.hideKeyBoard();
                    etSearch.clearFocus();
                    fl_create_label.setVisibility(View.GONE);
                    ll_all_topic.setVisibility(View.VISIBLE);
                    tvTopicTouchLabel.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort(ParserJson.getValMap("five_hashtags_at_most"));
                }
            }
        };
        fl_create_label.setAdapter(flowCreateLayoutAdapter);
        // Chosen-topics adapter over the working list. Its delete icon removes the item at the
        // position captured when the view was bound, and the section label hides once the list is
        // empty.
        flowOnTouchLayoutAdapter = new FlowLayoutAdapter<String>(onTouchListDialog) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, String data) {
                holder.setText(R.id.tv_topic_value, data);
                holder.setOnClickListener(R.id.im_delete_topic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTouchListDialog.remove(position);
                        flowOnTouchLayoutAdapter.notifyDataSetChanged();
                        if (flowOnTouchLayoutAdapter.getCount() == 0) {
                            tvTopicTouchLabel.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutID(int position, String data) {
                return R.layout.item_topic;
            }

            @Override
            public void onItemClick(int position, String data) {

            }
        };

        fl_touch_label.setAdapter(flowOnTouchLayoutAdapter);
        // Shows the chosen-topics label only when the working list, copied in before this call, is
        // non-empty.
        if (onTouchListDialog.size() == 0) {
            tvTopicTouchLabel.setVisibility(View.GONE);
        } else {
            tvTopicTouchLabel.setVisibility(View.VISIBLE);
        }

        // Newest first, because rows are ordered by searchTime descending; saveHistoryTopic
        // refreshes searchTime on reuse.
        historyTopicList = LitePal.order("searchTime desc").find(DBHistoryTopic.class);
        if (historyTopicList.size() > 0) {
            rl_historyContainer.setVisibility(View.VISIBLE);
        } else {
            rl_historyContainer.setVisibility(View.GONE);
        }

        // History adapter with the same five-item and duplicate rules. Unlike the create row, it
        // leaves the search state untouched.
        flowHistoryLayoutAdapter = new FlowLayoutAdapter<DBHistoryTopic>(historyTopicList) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, DBHistoryTopic data) {
                holder.setText(R.id.tv_topic_value, historyTopicList.get(position).getTopicName());
                holder.setViewGone(R.id.im_delete_topic);
            }

            @Override
            public int getItemLayoutID(int position, DBHistoryTopic data) {
                return R.layout.item_topic;
            }

            @Override
            public void onItemClick(int position, DBHistoryTopic data) {
                if (onTouchListDialog.size() < 5) {
                    for (String str : onTouchListDialog) {
                        if (str.equals(historyTopicList.get(position).getTopicName())) {
                            ToastUtils.showShort(ParserJson.getValMap("this_hashtag_has_been_added"));
                            return;
                        }
                    }
                    onTouchListDialog.add(historyTopicList.get(position).getTopicName());
                    flowOnTouchLayoutAdapter.notifyDataSetChanged();
                    tvTopicTouchLabel.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort(ParserJson.getValMap("five_hashtags_at_most"));
                }
            }
        };
        fl_history_label.setAdapter(flowHistoryLayoutAdapter);
        if (hotList != null && hotList.size() > 0) {
            tvTopicTotLabel.setVisibility(View.VISIBLE);
        } else {
            tvTopicTotLabel.setVisibility(View.GONE);
        }
        // Hot-topic adapter with the same rules; each accepted pick also logs an analytics event.
        flowHotLayoutAdapter = new FlowLayoutAdapter<String>(hotList) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, String data) {
                holder.setText(R.id.tv_topic_value, data);
                holder.setViewGone(R.id.im_delete_topic);
            }

            @Override
            public int getItemLayoutID(int position, String data) {
                return R.layout.item_topic;
            }

            @Override
            public void onItemClick(int position, String data) {
                if (onTouchListDialog.size() < 5) {
                    for (String str : onTouchListDialog) {
                        if (str.equals(data)) {
                            ToastUtils.showShort(ParserJson.getValMap("this_hashtag_has_been_added"));
                            return;
                        }
                    }
                    onTouchListDialog.add(data);
                    flowOnTouchLayoutAdapter.notifyDataSetChanged();
                    tvTopicTouchLabel.setVisibility(View.VISIBLE);

                    AnalyticsUtil.getInstance().eventForLabel_10135();
                } else {
                    ToastUtils.showShort(ParserJson.getValMap("five_hashtags_at_most"));
                }

            }
        };
        fl_hot_label.setAdapter(flowHotLayoutAdapter);
        // Cancel or outside-tap dismissal is allowed only while the topic scroll view sits at its
        // top ("1"). At the bottom or anywhere in between ("2"), both are turned off.
        svTopic.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
            @Override
            public void onTop() {
                isTop = "1";
                bottomSheetDialog.setCancelable(true);// 点击外部可以dismiss
                bottomSheetDialog.setCanceledOnTouchOutside(true);
            }

            @Override
            public void onBottom() {
                isTop = "2";
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(false);

            }

            @Override
            public void onNoTop() {
                isTop = "2";
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(false);

            }
        });

        // Re-applies the non-cancelable state on each touch while scrolled away from the top. It
        // returns false so the scroll view still handles the touch.
        svTopic.setOnTouchListener((View v, MotionEvent event) -> {
            if ("2".equals(isTop)) {
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(false);
            }
            return false;
        });
        // Touches on this view make the sheet cancelable again, and the event is consumed.
        viewCanScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                return true;
            }
        });

        // When no hot topics were fetched earlier, requests them with isDeal true so the new hot
        // adapter and label are filled when the response arrives.
        if (hotList == null || hotList.size() == 0) {
            getHotTopic(true);
        }

    }

    /**
     * Scroll state for the sheet: "" before any scroll callback, "1" at the top, "2" otherwise;
     * only "2" is compared.
     */
    String isTop = "";

    //保存所选话题到历史记录
    public void saveHistoryTopic() {
        List<String> topics = new ArrayList<>(onTouchList);
        ThreadUtil.getInstance().excute(() -> {
            if (topics.size() > 0) {
                for (String topicName : topics) {
                    long searchTime = System.currentTimeMillis();
                    DBHistoryTopic dbHistoryTopic2 = LitePal.where("topicName = ?", topicName).findLast(DBHistoryTopic.class);
                    if (dbHistoryTopic2 == null) {
                        DBHistoryTopic dbHistoryTopic = new DBHistoryTopic();
                        dbHistoryTopic.setTopicName(topicName);
                        dbHistoryTopic.setSearchTime(searchTime);
                        dbHistoryTopic.save();
                    } else {
                        dbHistoryTopic2.setSearchTime(searchTime);
                        dbHistoryTopic2.update(dbHistoryTopic2.getId());
                    }
                }
            }
        });
    }

    /**
     * Debounced search body; it reads etSearch when it runs and skips empty text.
     */
    Runnable searchingRunnable = new Runnable() {
        @Override
        public void run() {
            if (etSearch != null && !TextUtils.isEmpty(etSearch.getText().toString())) {
                searchTalk(etSearch.getText().toString());
            }
        }
    };

    /**
     * Appends server matches after the typed text in onCreateList. Results are applied only while
     * onCreateList is non-empty, so a response that arrives after the box was cleared is dropped.
     */
    private void searchTalk(String searchWord) {
        NetReq.getInstance().talkSearch(null, searchWord, 3, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object o) {
                ReqSearchTopic reqSearchTopic = (ReqSearchTopic) o;
                if (onCreateList != null && onCreateList.size() > 0 && reqSearchTopic != null && reqSearchTopic.getData() != null && reqSearchTopic.getData().size() > 0) {
                    List<String> strlist = new ArrayList<>();
                    for (ReqSearchTopic.DataBean dataBean : reqSearchTopic.getData()) {
                        strlist.add(dataBean.getTopic_content());
                    }
                    onCreateList.addAll(strlist);
                    flowCreateLayoutAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Returns the full display height in pixels, used as the sheet's peek height.
     */
    protected int getPeekHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * Builds the three-column image grid with vertical scrolling disabled. Removing an image edits
     * only photoPathList; its tempPhotoPathList entry is dropped later by dealPhotoPathList. Once
     * the grid is empty it hides with a 500 ms animation and video picking is re-enabled.
     */
    private void initAddImageRecyclerView() {
        rvAddImageList.setLayoutManager(new GridLayoutManager(this, 3) {
            // 禁止GridView滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mImageChooseAdapter = new ImageChooseAdapter(this, photoPathList);
        mImageChooseAdapter.setOnItemClickListener(new ImageChooseAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick() {
                choosePic();
            }


            @Override
            public void onRemoveClick(int position) {
                photoPathList.remove(position);
                refreshImg();
                isCanClickImage = true;
                if (photoPathList.size() == 0) {
                    AnimationUtilsView.showAndHiddenAnimation(rvAddImageList, AnimationUtilsView.AnimationState.STATE_HIDDEN, 500L);
                    imPostVideo.setImageResource(R.mipmap.icon_post_video);
                    isCanClickVideo = true;
                }
            }

            @Override
            public void onImageClick(int position) {
                // Previews the shown images starting at the clicked one, with the download button
                // hidden.
                ImagePreview
                        .getInstance()
                        .setShowDownButton(false)
                        .setContext(PostMessageActivity.this)
                        .setIndex(position)
                        .setImageList(photoPathList)
                        .start();
            }

            @Override
            public void onItemLongClick(View rootView, int position) {

            }
        });
        rvAddImageList.setAdapter(mImageChooseAdapter);

    }

    final void refreshImg() {
        mImageChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the image picker with up to six images, preselecting the current photoPathList; the
     * result arrives under request code 10000.
     */
    private void choosePic() {
        ImagePicker.getInstance().showCamera(true).showImage(true).showVideo(false)
                .setSingleType(true)
                .setMaxCount(6)
                .setImagePaths(photoPathList)
                .setImageLoader(new GlideLoader()).start(PostMessageActivity.this, 10000);
        mCurrentChoose = 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("图片地址=", "00000");
        // Image result. The grid is shown and video picking disabled first, even when the
        // six-image check below returns early. For example, with six images already shown, the new
        // selection is ignored.
        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                isCanClickImage = true;
                AnimationUtilsView.showAndHiddenAnimation(rvAddImageList, AnimationUtilsView.AnimationState.STATE_SHOW, 500L);
                imPostVideo.setImageResource(R.mipmap.icon_post_video_selector);
                isCanClickVideo = false;
                if (photoPathList.size() >= 6) {
                    return;
                }
                showAnimation();//开始播放动画
                // Snapshot taken on the main thread; the worker thread edits this copy and hands
                // results back through runOnUiThread.
                final ArrayList<String> currentPaths = new ArrayList<>(photoPathList);
                new Thread(() -> {
                    //获取选择后的图片列表
                    List<String> selectedPaths = data.getStringArrayListExtra("selectItems");
                    List<String> tAddList = new ArrayList<>(); //保存新选定的图片列表
                    // When both lists have items, paths the user deselected are removed from the
                    // snapshot. The loop runs over the copy tempPath, so removing from
                    // currentPaths inside it does not break iteration.
                    if (currentPaths.size() > 0 && selectedPaths != null && selectedPaths.size() > 0) {
                        List<String> tempPath = new ArrayList<>();
                        //通过全局的另一个图片列表获取已经选择的图片列表
                        for (String s : currentPaths) {
                            tempPath.add(new String(s));
                        }
                        //遍历已经选择列表,将本地列表中没有的框选数据删除
                        for (String s : tempPath) {
                            if (!selectedPaths.contains(s)) {
                                currentPaths.remove(s);
                            }
                        }
                    } else {
                        // With no prior images or an empty selection, nothing is kept, and pending
                        // upload entries and keys are cleared as well.
                        if (currentPaths != null) {
                            currentPaths.clear();
                        }
                        if (tempPhotoPathList != null) {
                            tempPhotoPathList.clear();
                        }
                        if(mImageNameList != null)
                        {
                            mImageNameList.clear();
                        }
                    }
                    // The kept paths replace photoPathList on the main thread before any new path
                    // is added.
                    final ArrayList<String> keptPaths = new ArrayList<>(currentPaths);
                    this.runOnUiThread(() -> {
                        photoPathList.clear();
                        photoPathList.addAll(keptPaths);
                        refreshImg();
                    });
                    for (String s : selectedPaths) {
                        //过滤已经选择过的和违规的图片
                        if (currentPaths.contains(s) || ImageUtil.checkPictureYello(s)) {
                            continue;
                        }
                        tAddList.add(s);
                        if (!currentPaths.contains(s)) {
                            currentPaths.add(s);
                            // Each new path is posted to the grid separately, so images appear one
                            // by one while compression continues.
                            this.runOnUiThread(() -> {
                                photoPathList.add(s);
                                refreshImg();
                            });//刷新图片选择控件
                        }
                    }
                    if (tAddList.size() > 0) {
                        L.e("图片地址=", "onEventRun==" + tAddList);
                        for (String aPhotoPathList : tAddList) {
                            try {
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(aPhotoPathList + separation);
                                String resultStr = "";
                                // Only .jpg, .jpeg and .png are compressed, matched
                                // case-insensitively. For example, "/a/b.PNG" compressed to
                                // "/c/x.jpg" yields "/a/b.PNG##########/c/x.jpg", while
                                // "/a/b.webp" yields "/a/b.webp##########/a/b.webp".
                                if (aPhotoPathList.toLowerCase().endsWith(".jpg") ||
                                        aPhotoPathList.toLowerCase().endsWith(".jpeg") ||
                                        aPhotoPathList.toLowerCase().endsWith(".png")) {
                                    L.e("caoyu", "压缩开始:" + aPhotoPathList);
                                    resultStr = ImageUtil.compressBmpToFile(aPhotoPathList);
                                    L.e("caoyu", "压缩结束:" + resultStr);
                                }
                                if (!TextUtils.isEmpty(resultStr)) {
                                    stringBuffer.append(resultStr);
                                } else {
                                    stringBuffer.append(aPhotoPathList);
                                }

                                if (!tempPhotoPathList.contains(stringBuffer.toString())) //避免重复添加
                                {
                                    tempPhotoPathList.add(stringBuffer.toString());
                                }
                            } catch (Exception e) {
                            } finally {

                                Log.d("图片地址=", "图片压缩==");
                            }
                        }
                        //图片选择成功
                        this.runOnUiThread(() -> {
                            hideAnimation(); //停止播放动画
                            refreshImg();
                        });
                        // Both branches stop the animation and refresh the grid on the main
                        // thread.
                        mCurrentChoose = -1;
                    } else {
                        //图片未选择,取消正在执行的动画
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideAnimation();
                                refreshImg();
                            }
                        });
                    }
                }).start();
            }
        } else if (requestCode == 11000) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> selectedPaths = data.getStringArrayListExtra("selectItems");
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    videoPath = selectedPaths.get(0);
                }
                if (videoPath != null) {
                    imageFile = FileUtils.getFirstImage(videoPath);
                    videoThumPath = imageFile.getAbsolutePath();
                    refreshVideo();
                    compress();
                }
            }
        }

    }


    /**
     * Uploads the file at the given path through uploadQNFile and passes the "key" from the JSON
     * response to setPicKey. An empty path does nothing, and a parse or request error shows a
     * toast and stops the animation.
     */
    private void getQNToken(String uuidName) {
        if (!TextUtils.isEmpty(uuidName)) {
            NetReq.getInstance().uploadQNFile(false, false, uuidName, new NetReq.NetCompleteListener() {
                @Override
                public void loadSuccess(Object o) {
                    try {
                        JSONObject jsonObject = (JSONObject) o;
                        String key = jsonObject.getString("key");
                        if (key == null)
                            return;

                        setPicKey(key);
                    } catch (JSONException e) {
                        Utils.toast(e.getMessage());
                        hideAnimation();
                    }
                }

                @Override
                public void loadError(BhResponseError error) {
                    error.showToast();
                    hideAnimation();
                }

                @Override
                public void finish() {
                }
            });
        }
    }

    /**
     * Uploads run one at a time. Each returned key is appended to mImageNameList and the next
     * entry of tempPhotoPathList is requested, so key order follows tempPhotoPathList. When every
     * entry has a key the post is sent. If the current entry's original path is no longer in
     * photoPathList, the chain stops and nothing is posted.
     */
    protected synchronized void setPicKey(String picKey) {
        L.e("====tempPhotoPathList=======" + tempPhotoPathList);
        // The entry just uploaded is at index mImageNameList.size(). For example, after two keys,
        // entry 2 is checked, and its original part must still be shown in the grid.
        String s = tempPhotoPathList.get(mImageNameList.size()).split(separation)[0];
        if (photoPathList.contains(s)) {
            mImageNameList.add(picKey);
            refreshImg();
            if (mImageNameList.size() < tempPhotoPathList.size()) {
                // The upload path of the next entry, taken from after the separator, feeds the
                // next getQNToken call.
                photo_path = tempPhotoPathList.get(mImageNameList.size()).split(separation)[1];
                getQNToken(photo_path);
            } else {
                hideAnimation();//动画停止
                sendPicPost();
            }
        } else {
            hideAnimation();
        }
    }

    /**
     * Sends an image post whose post_image array lists the keys in upload order. On success it
     * opens the detail screen with the local image paths, clears the form so finish closes without
     * asking, closes the screen, broadcasts the new post id, and deletes the cached Pictures
     * directory under the app cache.
     */
    private void sendPicPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("post_content", MyApplication.getInstance().replaceRightText(etPostMessageValue.getText().toString()));
        map.put("post_event_country", mCurrentCode);
        map.put("post_image", mImageNameList.toArray(new String[mImageNameList.size()]));
        // Reads the array back from the map only to log each key.
        String[] postImages = (String[]) map.get("post_image");
        for (String aPostImage : postImages) {
            L.e("图片地址3", "发送post2222:" + aPostImage);
        }
        map.put("topics", onTouchList.toArray(new String[onTouchList.size()]));
        map.put("tag_slug", new String[]{""});
        showAnimation();
        NetReq.getInstance().sendPost(map, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object o) {
                hideAnimation();
                if (o != null) {
                    hideAnimation();
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        String postId = jsonObject.optJSONObject("data").optString("post_uuid");
                        Intent iInfo = new Intent(PostMessageActivity.this, NativeDetailACtivity.class);
                        iInfo.putExtra("uuid", postId);
                        iInfo.putExtra("comment_num", 0);

                        // Copied before clearPicData empties photoPathList, so the intent keeps
                        // the paths.
                        ArrayList<String> native_image = deepCopy(photoPathList);
                        iInfo.putStringArrayListExtra("native_image", native_image);
                        startActivity(iInfo);
                        clearPicData();
                        PostMessageActivity.this.finish();
                        Event.PostSuccessEvent postSuccessEvent = new Event.PostSuccessEvent();
                        postSuccessEvent.setPost_uuid(postId);
                        EventBus.getDefault().post(postSuccessEvent);
                    } catch (JSONException e) {

                    }
                    // Runs even when the response JSON fails to parse, since it sits after the try
                    // block.
                    String filePath = MyApplication.getInstance().getCacheFileDir() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
                    FileUtil.delete(filePath);
                }
            }

            @Override
            public void finish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //停止播放动画
                        hideAnimation();
                    }
                });
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }
        });
    }

    /**
     * Clears every image list, the text and the country list, reloads the country code, and gives
     * the grid the emptied list, so finish's leave check sees an empty form.
     */
    private void clearPicData() {
        etPostMessageValue.setText("");
        mImageNameList.clear();
        photoPathList.clear();
        tempPhotoPathList.clear();
        mListData.clear();
        mCurrentCode = PreferenceUtil.getInstance().getString("user_country", "");
        CountryUtils.getCountry(mCurrentCode);
        mImageChooseAdapter.setNewsData(photoPathList);
    }

    /**
     * Returns a new list holding the same element references in the same order.
     */
    private <T> ArrayList<T> deepCopy(ArrayList<T> src) {
        ArrayList<T> dest = new ArrayList<T>();
        for (T obj : src) {
            dest.add(obj);
        }
        return dest;
    }

    /**
     * Rebuilds tempPhotoPathList in photoPathList order. For each shown path it keeps the first
     * entry whose original part matches case-insensitively, and drops entries for removed images.
     * Example: shown [B, A] with entries [A…, B…, C…] gives [B…, A…]. The list reference is
     * replaced.
     */
    protected void dealPhotoPathList() {
        ArrayList<String> pathList = new ArrayList<>();
        for (String s1 : photoPathList) {
            for (String s : tempPhotoPathList) {
                if (s1.equalsIgnoreCase(s.split(separation)[0])) {
                    pathList.add(s);
                    break;
                }
            }
        }
        tempPhotoPathList.clear();
        tempPhotoPathList = pathList;
    }

    @Override
    public void finish() {
        // Closes at once only with no video, at most one grid item and empty text; otherwise it
        // asks for confirmation. Both exits call super.finish, so they skip this check.
        if (videoPath == null && mImageChooseAdapter.getItemCount() <= 1 && (TextUtils.isEmpty(etPostMessageValue.getText().toString()) || etPostMessageValue.getText().toString().length() <= 0)) {
            super.finish();
            overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(ParserJson.getValMap("Once_you_leave_this_page"))
                    .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                        super.finish();
                        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
                    })
                    .setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
    }

    /**
     * Duration of the video being sent, in milliseconds; openFile fills it before computing
     * videoTime.
     */
    private int videoDuration = 0; //单位:毫秒
    /**
     * Built when the activity object is constructed, so MyApplication must already exist. compress
     * writes its VID_ files here.
     */
    private String outputDir = MyApplication.getInstance().getCacheFileDir() + File.separator + "compress";//输出目录
    /**
     * True from a typed topic trigger until confirm or onDismiss. It also tells the text watcher's
     * helper that a trigger is already being handled.
     */
    private boolean isJudgeTopic = false;//判断用户是否输入话题关键些

    private int postContentStart = 0;//话题符号#输入的位置
    private String preEditValue = "";

    /**
     * Shared loading overlay for compression, uploads and posting; several flows show and hide it
     * independently.
     */
    public void showAnimation() {
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    public void hideAnimation() {
        AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back first closes the emoji grid; a second back goes to the default handling.
     */
    @Override
    public void onBackPressed() {
        if (rv_baseEmoji.getVisibility() == View.VISIBLE) {
            rv_baseEmoji.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Always appends the emoji at the end of the text, not at the cursor, then moves the cursor to
     * the end. setText also runs the topic-trigger watcher.
     */
    @Override
    public void onEmojiCLick(String str) {
        etPostMessageValue.setText(etPostMessageValue.getText().append(str));
        etPostMessageValue.setSelection(etPostMessageValue.getText().length());
    }
}
