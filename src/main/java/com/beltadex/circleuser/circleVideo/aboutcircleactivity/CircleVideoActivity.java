/*
 * Lets the user compose a video post: a video arrives through the launch intent, onNewIntent or
 * the picker, its first frame becomes the thumbnail, and compress shrinks it and writes a
 * fast-start copy in the background. The country tag comes from a popup list that a worker thread
 * fills, or is set to "world". Submitting uploads the video and thumbnail at the same time. Each
 * upload callback calls handlePicKey, which sends the post only once the video key, time, size and
 * thumbnail key are all set. The presenter's success callback with flag 1 opens the new post's
 * detail screen, clears the form and closes this screen.
 */
package com.beltadex.circleuser.circleVideo.aboutcircleactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.ReqHomePost;
import bean.TokenBean;
import bean.imageSelect.GlideLoader;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.ImagePicker;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.beltadex.R;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.camera.CameraVideoActivity;
import com.beltadex.camera.SeletedVideoActivity;
import com.beltadex.circleuser.circleVideo.mvp.model.UserModelml;
import com.beltadex.circleuser.circleVideo.mvp.presenter.UserPresenterml;
import com.beltadex.circleuser.circleVideo.mvp.view.UserView;
import com.beltadex.video.VideoViewActivity;

import dialog.AlertDialog;

import event.Event;
import event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONException;
import org.json.JSONObject;

import urlutils.FileUtils;
import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.AnimationJsonUtil;
import util.CountryUtils;
import util.FlagKit;
import com.solrilor.libcommon.utils.GsonUtil;
import util.ImageUtil;
import util.L;
import util.QtFastStart;
import util.RandomUtil;
import util.S3Util;
import util.VideoUtil;
import util.analyticsUtil.AnalyticsUtil;

/**
 * Receives presenter results through UserView's success and fail, and handles clicks for the
 * thumbnail, submit button and tag views in its own onClick.
 */
public class CircleVideoActivity extends BaseActivity implements View.OnClickListener, UserView {
    @BindView(R.id.id_edit_post_content)
    EditText mEditPostContent;
    @BindView(R.id.id_image_num)
    TextView mImageNum;
    @BindView(R.id.id_content_num)
    TextView mContentNum;
    @BindView(R.id.id_choose_world_tag)
    View mChooseWorldTag;
    @BindView(R.id.id_choose_world_tag_tv)
    TextView mChooseWorldTagTv;
    @BindView(R.id.id_choose_tag)
    View mChooseTag;
    @BindView(R.id.id_choose_tag_tv)
    TextView mChooseTagTv;
    @BindView(R.id.id_post_tv)
    TextView mPostTv;
    @BindView(R.id.id_content_title)
    TextView mContentTitle;
    @BindView(R.id.id_tag_desc)
    TextView mTagDesc;
    @BindView(R.id.tv_tags)
    TextView tv_tags;// 标签
    @BindView(R.id.iv_videoAdd)
    ImageView iv_videoAdd;// 添加视频按钮
    @BindView(R.id.iv_videoThum)
    ImageView iv_videoThum; // 视频缩略图
    @BindView(R.id.iv_removeVideo)
    ImageView iv_removeVideo;// 移除视频按钮
    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;
    /**
     * The same list instance is handed to CountryNameAdapter, so rows appear once initCountryData
     * adds to it and the adapter is notified; clearData empties it.
     */
    private List<CountryNode> mListData = new ArrayList<>();
    /**
     * Index of the saved user country in mListData, set by initCountryData; it stays 0 until that
     * worker finishes or when no name matches.
     */
    private int mSelectedPosition = 0;
    /**
     * Built on the first showPopup call and then reused, so the list and adapter are inflated only
     * once.
     */
    private PopupWindow mPopupWindow = null;
    /**
     * Sent as post_event_country: the saved user_country preference at start, a lowercased code
     * picked in the popup, or "world".
     */
    private String mCurrentCode;
    private CountryNameAdapter mCountryNameAdapter = null;
    private UserPresenterml userPresenterml;

    /**
     * One popup row: code is the lowercased map key, also used to look up the flag drawable; name
     * is the text shown.
     */
    public class CountryNode {
        public String code;
        public String name;
    }

    String videoPath; // 视频路径
    String videoThumPath; // 视频图片路径
    /**
     * Key returned by the thumbnail upload; handlePicKey will not post while it is null.
     */
    String videoThumKey; // 视频图片Key
    String videoKey; // 视频Key
    String videoTime; // 视频时长
    String videoSize; // 视频大小
    String fileUUIDName;
    /**
     * Duration from FileUtils.getVideoDuration, divided by 1000 and formatted with two decimals
     * into videoTime, e.g. 65432 gives "65.43".
     */
    int videoDuration = 0;
    private String outputDir; // 压缩视频地址
    {
        outputDir = MyApplication.getInstance().getCacheFileDir()+ File.separator+"compress";
    }
    /**
     * Thumbnail frame file, kept so openFile can fall back to it when a freshly extracted frame
     * does not exist.
     */
    File imageFile;
    /**
     * Makes the status bar transparent with light mode before returning the layout this screen
     * inflates.
     */
    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.fragment_circle_video_native;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Slides the screen in from the bottom; finish uses the matching slide-out.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);

        AnalyticsUtil.getInstance().eventForLabel_10079();
        // The presenter reports back through success and fail; handlePicKey is the only caller of
        // doPost, and it uses flag 1.
        userPresenterml = new UserPresenterml(new UserModelml(), this);
        tv_tags.setText(ParserJson.getValMap("tags_1"));
        mContentTitle.setText(ParserJson.getValMap("instantly_translated_into"));
        mEditPostContent.setHint("");
        mTagDesc.setText(ParserJson.getValMap("about_a_specific"));
        mPostTv.setText(ParserJson.getValMap("submit"));

        mChooseTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(mChooseTag);
            }
        });
        // The world tag is handled in onClick, which clears the country selection and sets
        // mCurrentCode to "world".
        mChooseWorldTag.setOnClickListener(this);
        mPostTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
            }
        });
        iv_removeVideo.setOnClickListener(new View.OnClickListener() {// 移除视频
            @Override
            public void onClick(View v) {
                videoPath = null;
                videoThumPath = null;
                refreshImg();
            }
        });
        iv_videoAdd.setOnClickListener(new View.OnClickListener() {// 添加视频
            @Override
            public void onClick(View v) {
                choosePic();
            }
        });
        iv_videoThum.setOnClickListener(this);// 观看视频
        // Only the counter is updated, e.g. 15 typed characters show "15/2000".
        mEditPostContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mContentNum.setText(mEditPostContent.getText().length() + "/2000");
            }
        });
        mChooseWorldTagTv.setText(ParserJson.getValMap("world_1"));

        // Starts with the user's saved country selected, showing its display name from
        // CountryUtils.
        mCurrentCode = PreferenceUtil.getInstance().getString("user_country", "");
        String country = CountryUtils.getCountry(mCurrentCode);

        mChooseTagTv.setText(country);
        mChooseTag.setSelected(true);
        mChooseWorldTag.setSelected(false);
        // A view keeps one click listener, so this replaces the one set above and a submit tap
        // runs onClick's id_post_tv branch.
        mPostTv.setOnClickListener(this);
        mChooseTagTv.setOnClickListener(this);
        mChooseWorldTagTv.setOnClickListener(this);
        // Builds the country list off the main thread and adds it to mListData on the main thread.
        // The popup adapter shows this same list, and mSelectedPosition is set here.
        new Thread(() -> initCountryData()).start();
        // A video passed by the caller is handled like a picked one: the first frame becomes the
        // thumbnail and compression starts at once.
        videoPath = getIntent().getStringExtra("videoPath");
        if(videoPath!=null){
            imageFile = FileUtils.getFirstImage(videoPath);
            videoThumPath = imageFile.getAbsolutePath();
            refreshImg();
            compress();


        }
    }

    /**
     * Runs when the activity is reused with a new intent; a non-null path replaces the current
     * video and is compressed again, while the text and tag stay as they were.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        videoPath = intent.getStringExtra("videoPath");
        if(videoPath!=null){
            imageFile = FileUtils.getFirstImage(videoPath);
            videoThumPath = imageFile.getAbsolutePath();
            refreshImg();
            compress();
        }
    }

    /**
     * Flag 0 carries an upload token response and flag 1 the response to the post request sent by
     * handlePicKey.
     */
    @Override
    public void success(int flag, Object object) {
        String json = (String) object;
        switch (flag) {
            case 0:
                // An empty response or an unparsable token hides the loading animation, so the
                // screen does not stay blocked.
                if(!TextUtils.isEmpty(json)){
                TokenBean tokenBean = ParserJson.getInstance().getToken(json);
                if (tokenBean != null) {
                        upload(tokenBean.getQntoken());
                    }else {
                        hideAnimation();
                    }
                }else{
                    hideAnimation();
                }
                break;

            case 1:
                // The animation is hidden first, so it closes whether or not the response parses.
                hideAnimation();
                if (object != null) {
                    try {
                        AnalyticsUtil.getInstance().eventForLabel_10081();
                        L.e("===发帖成功===   " + json);
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.optJSONObject("data");
                        String post_uuid = data.optString("post_uuid");
                        Intent intent = new Intent(this, NativeDetailACtivity.class);
                        intent.putExtra("uuid", post_uuid);
                        try {
                            // Points the parsed post's video and thumbnail at the local files
                            // before passing it on; if parsing fails, the detail screen still
                            // starts with only the uuid, count and image list.
                            ReqHomePost.DataBeanX dataBeanX = JSON.parseObject(data.toString(), ReqHomePost.DataBeanX.class);
                            dataBeanX.getPost_media().getVideo().setVideo_url(videoPath);
                            dataBeanX.getPost_media().getVideo().setVideo_thumbnail_url(videoThumPath);
                            intent.putExtra("dataBeanX", GsonUtil.getInstance().toJsonStr(dataBeanX));
                        }catch (Exception e){

                        }
                        intent.putExtra("comment_num", 0);
                        ArrayList<String> mList = new ArrayList<>();
                        mList.add(videoThumPath);
                        intent.putStringArrayListExtra("native_image", mList);
                        startActivity(intent);
                        // clearData nulls videoPath and empties the text before finish, so the
                        // override below closes without asking for confirmation.
                        clearData();
                        finish();
                        // Announces the new post with its uuid after this screen has started to
                        // close.
                        Event.PostSuccessEvent postSuccessEvent = new Event.PostSuccessEvent();
                        postSuccessEvent.setPost_uuid(post_uuid);
                        EventBus.getDefault().post(postSuccessEvent);
                    } catch (JSONException e) {
                    }

                }
                break;
        }
    }

    /**
     * Any failed presenter request shows the error and releases the loading animation.
     */
    @Override
    public void fail(BhResponseError error) {
        error.showToast();
        hideAnimation();
    }

    /**
     * Resets the form to the saved country. It also empties mListData, which the popup adapter
     * shows, and nothing here fills it again.
     */
    private void clearData() {
        mEditPostContent.setText("");
        videoThumPath = null;
        videoPath  = null;
        mListData.clear();
        mCurrentCode = PreferenceUtil.getInstance().getString("user_country", "");
        String country = CountryUtils.getCountry(mCurrentCode);
        mChooseTagTv.setText(country);
        mChooseTag.setSelected(true);
        mChooseWorldTag.setSelected(false);
    }



    public void showAnimation() {
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation,lottieAnimationViewOne);
    }

    public void hideAnimation() {
        AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
    }

    /**
     * Runs on the worker thread started in initAllMembersView. It builds the rows in the map's key
     * order and picks the index whose name matches the saved country's name, ignoring case. If
     * several match, the last one wins; if none do, 0. Example: when the saved code's name is the
     * fourth key, selected becomes 3.
     */
    private void initCountryData() {
        Map<String, String> countrys = CountryUtils.getCountryList();
        final List<CountryNode> list = new ArrayList<>();
        int selected = 0;

        Iterator it2 = countrys.keySet().iterator();
        int index = 0;
        while (it2.hasNext()) {
            String code = it2.next().toString();
            CountryNode countryNode = new CountryNode();
            countryNode.name = countrys.get(code);
            countryNode.code = code.toLowerCase();
            list.add(countryNode);

            // The preference is read again on each pass; the result is the same display name every
            // time.
            String currentCode = CountryUtils.getCountry(PreferenceUtil.getInstance().getString("user_country", ""));
            if (countryNode.name.equalsIgnoreCase(currentCode)) {
                selected = index;
            }
            index++;
        }
        final int finalSelected = selected;
        // The shared list and adapter are changed only on the UI thread. If the popup was never
        // opened the adapter is still null, and showPopup later reads mSelectedPosition when it
        // builds one.
        runOnUiThread(() -> {
            mListData.addAll(list);
            mSelectedPosition = finalSelected;
            if (mCountryNameAdapter != null) {
                mCountryNameAdapter.setSelectPosition(finalSelected);
                mCountryNameAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Plays the current local file; VideoViewActivity is told it is not a network URL.
            case R.id.iv_videoThum: // 观看视频
                Intent intent = new Intent(this,VideoViewActivity.class);
                intent.putExtra(VideoViewActivity.IS_NET_URL_KEY,false);
                intent.putExtra(VideoViewActivity.MURL_KEY,videoPath);
                startActivity(intent);
                break;
            case R.id.id_post_tv:
                L.e("图片地址", "发送post:");
                // The trimmed text must have at least 2 characters, e.g. " a " trims to "a" and is
                // rejected with a toast before anything is uploaded.
                if(mEditPostContent.getText().toString().trim().length() <2){
                    Utils.toast(ParserJson.getValMap("post_too_short"));
                    return;
                }
                AnalyticsUtil.getInstance().eventForLabel_10080();
                // The animation stays up until the post succeeds or an upload or request failure
                // hides it.
                showAnimation();
                openFile(videoPath);
                break;
            case R.id.id_choose_tag_tv:
                showPopup(mChooseTag);
                break;
            case R.id.id_choose_tag:
                showPopup(mChooseTag);
                break;
            case R.id.id_choose_world_tag_tv:
            case R.id.id_choose_world_tag:
                mChooseTag.setSelected(false);
                mChooseWorldTag.setSelected(true);
                mCurrentCode = "world";
                break;
        }
    }

    /**
     * Toggles the country popup: the first call builds it, and later calls show it if hidden or
     * dismiss it if showing.
     */
    public void showPopup(View v) {
        if (v == null) {
            return;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (mPopupWindow == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.popup_choose_tag, null);
            ListView listView = (ListView) popupView.findViewById(R.id.id_list);
            mCountryNameAdapter = new CountryNameAdapter(mListData, this);
            mCountryNameAdapter.setSelectPosition(mSelectedPosition);
            mCountryNameAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows tag both their name and flag views with the position in getView, so
                    // this one listener knows which country was tapped.
                    int position = (int) v.getTag();
                    CountryNode countryNode = mListData.get(position);
                    mCurrentCode = countryNode.code;
                    mChooseTagTv.setText(countryNode.name);
                    mChooseTag.setSelected(true);
                    mChooseWorldTag.setSelected(false);
                    // Moves the highlight to the tapped row; it shows the next time rows are
                    // drawn.
                    mCountryNameAdapter.setSelectPosition(position);
                    mPopupWindow.dismiss();
                }
            });
            listView.setAdapter(mCountryNameAdapter);
            // Scrolls the list to the saved country when the popup is first built.
            listView.setSelection(mSelectedPosition);
            mPopupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Touches outside the popup dismiss it.
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setTouchable(true);
        }

        if (!mPopupWindow.isShowing()) {
            // Opens the popup above the anchor by subtracting Utils.dip2px(this, 280) from the
            // anchor's top on screen, keeping its left edge.
            int y = location[1] - Utils.dip2px(this, 280);
            mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], y);
        } else {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Reads the list passed in without copying it, so changes to mListData show after
     * notifyDataSetChanged.
     */
    public class CountryNameAdapter extends BaseAdapter {
        private Activity mContext;
        private List<CountryNode> mList;
        private int mSelectPosition = 0;
        private View.OnClickListener mOnClickListener;

        public CountryNameAdapter(List<CountryNode> list, Activity activity) {
            mList = list;
            mContext = activity;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the ViewHold stored in the view's tag, and rebinds position
         * tags, listener, color and flag on every call because a recycled row may have shown
         * another country.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView;
            ViewHold viewHold;
            if (convertView == null) {
                viewHold = new ViewHold();
                rootView = LayoutInflater.from(mContext).inflate(R.layout.item_country_name, null);
                viewHold.name = (TextView) rootView.findViewById(R.id.id_country_name);
                viewHold.countryIv = (ImageView) rootView.findViewById(R.id.id_country_iv);
                rootView.setTag(viewHold);
            } else {
                rootView = convertView;
                viewHold = (ViewHold) rootView.getTag();
            }

            viewHold.name.setTag(position);
            viewHold.name.setOnClickListener(mOnClickListener);

            viewHold.countryIv.setTag(position);
            viewHold.countryIv.setOnClickListener(mOnClickListener);

            CountryNode node = mList.get(position);
            // Only the row at mSelectPosition is blue; every other row is reset to black, since a
            // recycled row may have been the highlighted one.
            if (position == mSelectPosition) {
                viewHold.name.setTextColor(Color.BLUE);
            } else {
                viewHold.name.setTextColor(Color.BLACK);
            }
            viewHold.name.setText(node.name);
            try {
                // A flag that cannot be loaded is only logged, and the row still shows its name.
                Glide.with(mContext).load(FlagKit.drawableWithFlag(mContext, node.code)).into(viewHold.countryIv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }

        public void setSelectPosition(int position) {
            mSelectPosition = position;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            mOnClickListener = listener;
        }

        class ViewHold {
            public TextView name;
            public ImageView countryIv;
            public View rootView;
        }
    }

    /**
     * Switches between the add button and the thumbnail with its remove button based only on
     * videoThumPath; the counter shows "0/1" or "1/1".
     */
    private void refreshImg() {
        if (videoThumPath == null) {
            iv_removeVideo.setVisibility(View.GONE);
            iv_videoThum.setVisibility(View.GONE);
            iv_videoAdd.setVisibility(View.VISIBLE);
            iv_videoThum.setImageBitmap(null);
            mImageNum.setText("0/1");
        } else {
            iv_videoAdd.setVisibility(View.GONE);
            iv_videoThum.setVisibility(View.VISIBLE);
            iv_removeVideo.setVisibility(View.VISIBLE);
            ImageUtil.setNorMalImage(iv_videoThum, videoThumPath);
            mImageNum.setText("1/1");
        }
    }

    /**
     * 打开视频选择
     */
    private void choosePic() {
        // Opens the picker for one video with a camera option; request code 11000 is checked in
        // onActivityResult.
        ImagePicker.getInstance()
                .showCamera(true)// 显示拍照按钮
                .showImage(false)// 不显示图片
                .showVideo(true)// 显示视频
                .setSingleType(true) //图片视频不能同时选中
                .setMaxCount(1) // 视频只能选择一个
                .setImageLoader(new GlideLoader())
                .startRecoderAct(this, SeletedVideoActivity.class, 11000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ignores the key; posting goes through the private no-argument handlePicKey.
     */
    @Override
    protected void handlePicKey(String fileKey) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("图片地址=", "00000");
        // 11000 matches the request code in choosePic. RESULT_OK returns picked files under
        // "selectItems"; CameraVideoActivity.RESULTCODE with TYPE_KEY 2 returns one recorded path under "PATH".
        if (requestCode == 11000) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("selectItems");
                if (result != null && result.size() > 0) {
                    videoPath = result.get(0);
                }
            }
            if (resultCode == CameraVideoActivity.RESULTCODE) {
                int type = data.getIntExtra("TYPE_KEY", 0);
                if (type == 2) {
                    videoPath = data.getStringExtra("PATH");
                }
            }

            // If neither branch set a new path, a videoPath chosen earlier is reprocessed here as
            // well, and compression runs again.
            if(videoPath!=null){
                imageFile = FileUtils.getFirstImage(videoPath);
                videoThumPath = imageFile.getAbsolutePath();
                refreshImg();
                compress();
            }

        }
    }


    /**
     * Clears the upload keys, time and size so handlePicKey cannot post values from an earlier
     * video, then compresses videoPath in the background with the animation shown. On success
     * videoPath becomes the fast-start copy or compressed file; on failure the original file
     * stays, and videoSize is always set.
     */
    public void compress(){
        fileUUIDName = null;
        videoThumKey = null; // 封面缩略图
        videoTime = null;
        videoSize = null;
        videoKey = null;
        {
            showAnimation();
            L.e("压缩前大小 = " + FileUtils.getFileSize(videoPath));
            long   currentTimeMillis = System.currentTimeMillis();
            // One-element arrays let the callback reassign the path, which a captured local
            // variable cannot be. The names are "VID_<millis>.mp4" and "VID_<millis>_out.mp4" in
            // outputDir.
            final String[] destPath = { outputDir + File.separator + "VID_" + currentTimeMillis + ".mp4" };
            final String[] destPathOut = { outputDir + File.separator + "VID_" + currentTimeMillis + "_out.mp4" };

            VideoUtil.getInstance().startCompressed(videoPath,destPath[0],new VideoUtil.VideoCompress(){
                @Override
                public void onSaveVideoSuccess(String msg) {
                    L.e("压缩后大小 = " + FileUtils.getFileSize(destPath[0]));
                    File file = new File(destPath[0]);
                    File fileOut = new File(destPathOut[0]);
                    // If no compressed file was written, the original path becomes the fallback;
                    // when fastStart does not succeed, videoPath is set to this fallback.
                    if (!file.exists())
                        destPath[0] = videoPath;
                    try {
                        L.e("======开始转换=====");
                        // fastStart writes a copy to fileOut; when it returns true, that copy is
                        // the file that gets uploaded.
                        if (QtFastStart.fastStart(file, fileOut)) {
                            L.e("======转换成功=====");
                            videoPath = fileOut.getAbsolutePath();
                        } else {
                            L.e("======转换失败=====");
                            videoPath = destPath[0];
                        }
                    } catch (Exception e) {
                        L.e("======转换失败=====");
                        videoPath = destPath[0];
                    }
                    // The size of whichever file videoPath now names; handlePicKey needs it before
                    // it will post.
                    videoSize = "" +FileUtils.getFileSizeLong(videoPath);
                    L.e("======FileUtils.getFileSizeLong(destPath[0])======"+FileUtils.getFileSizeLong(destPath[0]));
                    // The compression callback may arrive off the main thread, so the animation is
                    // hidden on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideAnimation();
                        }
                    });

                }

                @Override
                public void onSaveVideoFailed(int success) {
                    // Records the failure time. The original video is uploaded as is, so its size
                    // is used for the post.
                    FileUtils.setTime(System.currentTimeMillis(), "失败时间");
                    videoSize = "" + FileUtils.getFileSizeLong(videoPath);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideAnimation();
                        }
                    });

                }

                @Override
                public void onSaveVideoCanceled() {

                }

                @Override
                public void onProgressUpdate(float percent) {

                }
            });

        }
    }






    /**
     * Prepares one submission. A new UUID gives both uploads the same base name, "<uuid>.mp4" and
     * "<uuid>.jpg". It clears the keys, recomputes the thumbnail and videoTime, and starts both
     * uploads, whose success callbacks race to handlePicKey. videoSize is not reset here; it keeps
     * the value compress stored.
     */
    private void openFile(String path) {
        fileUUIDName = RandomUtil.getUuid();
        videoKey = null;
        videoThumKey = null;
        File firstImage = FileUtils.getFirstImage(path);
        // Uses a fresh first frame when one exists, otherwise the earlier imageFile; with neither,
        // the submission stops and the animation is hidden.
        if(firstImage.exists()){
            imageFile = firstImage;
        }else{
            if(imageFile==null) {
                hideAnimation();
                return;
            }
        }
        videoThumPath = imageFile.getAbsolutePath();
        videoDuration = FileUtils.getVideoDuration(path);
        double vat = videoDuration / 1000.0;
        videoTime = String.format("%.2f", vat);
        uploadVideo(path);
        uploadImage(imageFile.getAbsolutePath());
    }


    /**
     * 上传视频
     */
    private void uploadVideo(String videoPath) {
        // Flag 0 marks the video upload. On success the key is stored, reported to the server
        // through NetReq.videoFilename, and the post is attempted.
        S3Util.getInstance().upload(0, videoPath, fileUUIDName + ".mp4", new S3Util.S3InterFace() {
            @Override
            public void succeed(int flag, String keyName) {

             videoKey = keyName;

                NetReq.getInstance().videoFilename(videoKey,null);
                handlePicKey();


            }

            @Override
            public void error(int flag, String msg) {

                // A failed video upload only hides the animation; the user has to submit again.
                hideAnimation();
            }

            @Override
            public void finish(int success, String fileName) {

            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage(final String uploadImagePath) {
        // Flag 1 marks the thumbnail upload; its key becomes videoThumKey before the post is
        // attempted.
        S3Util.getInstance().upload(1, uploadImagePath, fileUUIDName + ".jpg", new S3Util.S3InterFace() {
            @Override
            public void succeed(int flag, String keyName) {
                imageUri = null;
                videoThumKey = keyName;
                handlePicKey();

            }

            @Override
            public void error(int flag, String msg) {

                hideAnimation();
            }

            @Override
            public void finish(int success, String fileName) {

            }
        });
    }



    /**
     * Requests an upload token with driver "qn_video" and, when one parses, uploads path on a new
     * thread with upload(token, path); empty or unparsable responses are ignored.
     */
    private void getVideoToken(final String path) {
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                try {
                    String json = (String) result;
                    if (!TextUtils.isEmpty(json)) {
                        final TokenBean tokenBean = ParserJson.getInstance().getToken(json);
                        if (tokenBean != null) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    upload(tokenBean.getQntoken(), path);
                                }
                            }).start();
                         }
                    }
                } catch (Exception e) {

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
        };
        Map<String, String> map = new HashMap<>();
        map.put("driver", "qn_video");
        myXUtil.get(RequestUrl.getInstance().GETTOKEN, map, false, null, false, null);
    }

    /**
     * Same token request with driver "qn_image", followed by uploadImage(token, thumPic) on a new
     * thread.
     */
    private void getToken(final File thumPic) {
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                try {
                    String json = (String) result;
                    if (!TextUtils.isEmpty(json)) {
                        final TokenBean tokenBean = ParserJson.getInstance().getToken(json);
                        if (tokenBean != null) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    uploadImage(tokenBean.getQntoken(), thumPic);
                                }
                            }).start();

                        }
                    }
                } catch (Exception e) {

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
        };
        Map<String, String> map = new HashMap<>();
        map.put("driver", "qn_image");
        myXUtil.get(RequestUrl.getInstance().GETTOKEN, map, false, null, false, null);
    }


    /**
     * 上传视频
     *
     * @param token 视频Token
     */

    protected void upload( final String token, final String path) {
        // 选择区域
        Zone zone = FixedZone.zoneAs0;
        // Uploads path with the Qiniu UploadManager in zone as0. Its completion handler fills
        // videoKey and videoSize from the response and then tries to post.
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .zone(zone)                   // 设置区域，指定不同区域的上传域名
                .responseTimeout(60)          // 服务器响应超时
                .build();
        UploadManager uploadManager = new UploadManager(config, 3);
        // 设置要上传的文件的MIME类型
        String mimeType = null;
        // 设置接收上传进度的接口
        UpProgressHandler upProgressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.i("qiniutest", "percent:" + percent);
            }
        };
        // 设置和构建options
        UploadOptions opts = new UploadOptions(null, mimeType, true, upProgressHandler, null);
        // videoTime is computed here too, because this path sets the video fields without going
        // through openFile.
        videoDuration = FileUtils.getVideoDuration(path);
        double vat = videoDuration / 1000.0;
        videoTime = String.format("%.2f", vat);
        // With a null key the stored name comes from the token and server. On success, the key,
        // hash and size in the response are read, and the server's size replaces the local one in
        // videoSize.
        uploadManager.put(new File(path), null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        imageUri = null;
                        L.e("=====jsonData=====" + response);
                        String fileKey = response.getString("key");
                        String hash = response.getString("hash");
                        String fileSize = response.getString("size");
                        L.e("======fileKey=======" + fileKey + "======fileSize======" + fileSize);
                        videoKey = fileKey;
                        videoSize =fileSize;
                        handlePicKey();
                    } catch (JSONException e) {
                        if(response!=null)
                            Utils.toast(response.toString());
                    }
                } else {
                    hideAnimation();
                    if(response!=null)
                        Utils.toast(response.toString());
                }
            }
        }, opts);
    }


    /**
     * Qiniu upload of the thumbnail file; on success the response key becomes videoThumKey, and on
     * failure the animation is hidden and the response is shown as a toast.
     */
    protected void uploadImage(String token, File filePath) {
        // 选择区域
        Zone zone = FixedZone.zoneAs0;
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .zone(zone)                   // 设置区域，指定不同区域的上传域名
                .responseTimeout(60)          // 服务器响应超时
                .build();
        UploadManager uploadManager = new UploadManager(config, 3);
        // 设置要上传的文件的MIME类型
        String mimeType = null;
        // 设置接收上传进度的接口
        UpProgressHandler upProgressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.i("qiniutest", "percent:" + percent);
            }
        };
        // 设置和构建options
        UploadOptions opts = new UploadOptions(null, mimeType, true, upProgressHandler, null);
        uploadManager.put(filePath, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    //上传图片成功
                    try {
                        imageUri = null;
                        L.e("=====jsonData=====" + response);
                        String fileKey = response.getString("key");
                        videoThumKey = fileKey;
                        handlePicKey();
                    } catch (JSONException e) {
                        if(response!=null)
                            Utils.toast(response.toString());
                    }
                } else {

                    hideAnimation();
                    if(response!=null)
                        Utils.toast(response.toString());
                }
            }
        }, opts);
    }



    /**
     * Called by each upload callback, possibly from different threads, so it is synchronized. It
     * posts only when all four values are present. Example: if the video finishes first, thumbnail
     * key is still null and it returns; the thumbnail callback then finds everything set and sends
     * the post with flag 1.
     */
    private synchronized void handlePicKey() {
        if (videoKey == null || videoTime == null || videoSize ==null || videoThumKey ==null)
            return;

        Map<String, Object> p = new HashMap<>();
        p.put("post_content", MyApplication.getInstance().replaceRightText(mEditPostContent.getText().toString()));
        p.put("post_event_country", mCurrentCode);
        Map<String, Object> videoObj = new HashMap<>();
        videoObj.put("video_thumbnail_url", videoThumKey);
        videoObj.put("video_url", videoKey);
        videoObj.put("video_time", videoTime);
        videoObj.put("video_size", videoSize);
        p.put("post_video", videoObj);
        // Sends tag_slug as an array holding one empty string.
        p.put("tag_slug", new String[]{""});

        userPresenterml.doPost(1,RequestUrl.getInstance().POST_POST,(Map) p);
    }

    /**
     * Closes straight away only when there is no video path and no text; otherwise it asks for
     * confirmation, and confirming runs Activity.finish with the slide-out animation.
     */
    @Override
    public void finish() {
        // 有未发布的视频或内容时先确认离开
        if (videoPath == null && (TextUtils.isEmpty(mEditPostContent.getText().toString())
                || mEditPostContent.getText().toString().length() <= 0)) {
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
                    .create()
                    .show();
        }
    }


}
