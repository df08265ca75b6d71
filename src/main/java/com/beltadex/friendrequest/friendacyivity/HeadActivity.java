/*
 * Profile-picture step of the setup flow: the user picks or takes one image, which is shown
 * locally and then uploaded so the server profile can point to it. Picking goes through
 * ImagePicker and returns in onActivityResult. There ImageUtil.checkPictureYello runs on a
 * background thread, then the UI thread stores headPath and switches the button to its next-step
 * label. Pressing next with a new headPath fetches an upload token, puts the file with Qiniu's
 * UploadManager, posts the returned key to the server and rewrites the stored user JSON.
 * isShowNext decides whether the main button opens the picker or moves on to EarthWorldActivity.
 */
package com.beltadex.friendrequest.friendacyivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBUser;
import bean.TokenBean;
import bean.imageSelect.GlideLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lcw.library.imagepicker.ImagePicker;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.beltadex.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONException;

import sakura.bottommenulibrary.bottompopfragmentmenu.BottomMenuFragment;

import urlutils.PreferenceUtil;
import urlutils.Utils;

import com.solrilor.libcommon.utils.GsonUtil;
import util.ImageUtil;
import util.L;
import util.SingleOnClickUtil;
import util.analyticsUtil.AnalyticsUtil;

/**
 * @title 头像
 */

public class HeadActivity extends BaseActivity {

    private static String path = "/sdcard/myHead/";

    @BindView(R.id.tautology_text)
    TextView tautology_text;
    @BindView(R.id.headimage)
    ImageView headimage;
    @BindView(R.id.tv_regions_participating)
    TextView tvRegionsParticipating;
    @BindView(R.id.addHead_image)
    Button addHeadImage;
    @BindView(R.id.tv_titleTip)
    TextView tv_titleTip;
    private ImageView ivPhoto;
    BottomMenuFragment bottomMenuFragment;
    UploadManager uploadManager;
    /**
     * True once a non-default avatar exists or a picked image has been shown; it switches the main
     * button from opening the picker to advancing.
     */
    boolean isShowNext;
    /**
     * Request code passed to ImagePicker.start and matched in onActivityResult to recognise the
     * picker's result.
     */
    int REQUEST_SELECT_IMAGES_CODE = 0x5Fc8;//选择相册或者拍摄的操作
    /**
     * Local path of the picked image. It stays null when the user already had an avatar and picks
     * nothing, and then next skips the upload.
     */
    String headPath;
    TokenBean tokenBean;
    DBUser dbUser;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.head_layout;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        tautology_text.setText(ParserJson.getValMap("re-upload"));
        tv_titleTip.setText(ParserJson.getValMap("upload_profile_picture"));
        addHeadImage.setText(ParserJson.getValMap("add_picture"));
        dbUser = MyApplication.getInstance().getUserForMe();
        // An avatar URL that does not contain the default file name counts as already set, so the
        // user may advance without picking. The match ignores case because of toLowerCase.
        if (dbUser.getUser_avatar() != null && !dbUser.getUser_avatar().toLowerCase().contains("userdefalutavatar.jpg")) {
            ImageUtil.setHeader(this, headimage, dbUser.getUser_avatar());
            isShowNext = true;
            addHeadImage.setText(ParserJson.getValMap("next_step"));
        }
    }

    @OnClick({R.id.addHead_image, R.id.tautology_text, R.id.headimage, R.id.tv_regions_participating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addHead_image:
                if (isShowNext) {
                    if (!SingleOnClickUtil.isFastClick()) {
                        return;
                    }
                    // The upload chain is asynchronous, and the next activity starts right after
                    // it begins, so navigation does not wait for the upload or its result.
                    if (headPath != null){
                        getToken();
                    }
                    Intent earthWorldAC = new Intent(this, EarthWorldActivity.class);
                    startActivity(earthWorldAC);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.out_to_left);
                } else {
                    addImageShow();
                }
                break;
            // Both the re-upload text and the image reopen the picker whatever the value of
            // isShowNext.
            case R.id.tautology_text:
            case R.id.headimage:// 头像事件
                addImageShow();
                break;
        }
    }

    /**
     * Requests an upload token, sending the stored user_token as the bearer parameter. Only a
     * non-empty reply that parses into a TokenBean leads on to upload(); an exception while
     * parsing ends the chain with no message.
     */
    private void getToken() {
        MyXUtil tokenRequest = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object object) {
                try {
                    String ret = (String) object;
                    if (!TextUtils.isEmpty(ret)) {
                        tokenBean = ParserJson.getInstance().getToken(ret);
                        if (tokenBean != null) {
                            upload(tokenBean.getQntoken());
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("bearer", PreferenceUtil.getInstance().getString("user_token", ""));
        tokenRequest.get(RequestUrl.getInstance().GETTOKEN, map, false, null, false, null);
    }

    @Override
    protected void upload(String token) {
        // The fixed zone and the timeouts, 10 to connect and 60 for the response, reach the
        // manager only on the first call, because the UploadManager is created once and then
        // reused.
        Zone z = FixedZone.zoneAs0;
        // 可以根据自己的需求配置Configuration配置对象
        Configuration config = new Configuration.Builder().connectTimeout(10) // 链接超时
                .zone(z).responseTimeout(60) // 服务器响应超时
                .build();

        if (uploadManager == null) {
            uploadManager = new UploadManager(config, 3);
        }
        // The options carry a progress handler that only logs the percentage.
        UploadOptions uploadoptions = new UploadOptions(null, null, true, new UpProgressHandler() {
            public void progress(String key, double percent) {
                Log.i("qiniutest", "percent:" + percent);

            }
        }, null);

        File filePath = new File(headPath);
        // The image is checked again before upload. If the check returns true, handlePicKey(null)
        // is called, which returns at once, so nothing is uploaded or saved.
        boolean isYello = ImageUtil.checkPictureYello(headPath);
        if (isYello) {
            handlePicKey(null);
            return;
        }
        // A null key lets the storage service choose the object key, which is read from the JSON
        // response and passed to handlePicKey. A failed response or a missing key only shows the
        // response text as a toast.
        uploadManager.put(filePath, null, token, (key, info, response) -> {
            if (info.isOK()) {
                try {
                    imageUri=null;
                    L.e("=====jsonData=====" + response);
                    String fileKey = response.getString("key");
                    response.getString("hash");
                    handlePicKey(fileKey);
                } catch (JSONException e) {
                    if (response != null)
                        Utils.toast(response.toString());
                }
            } else {
                if (response != null)
                    Utils.toast(response.toString());
            }
        }, uploadoptions);
    }

    @Override
    protected void handlePicKey(String key) {
        // A null key, as sent after the image check returns true, stops here before the analytics
        // event and the server update.
        if (key == null) return;
        AnalyticsUtil.getInstance().eventForLabel_10037();
        uploadUrl(key);
    }

    /**
     * Posts the storage key as user_avatar. The reply is parsed into a DBUser, and its avatar URL
     * is copied into a freshly read local user before that user is saved as user_json, so the
     * other locally stored fields keep their values.
     */
    private void uploadUrl(String url) {
        MyXUtil uploadRequest = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object object) {
                DBUser dbUser1 = ParserJson.getInstance().getDBUser(object.toString());
                dbUser = MyApplication.getInstance().getUserForMe();
                dbUser.setUser_avatar(dbUser1.getUser_avatar());
                PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(dbUser));
            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_avatar", url);
        uploadRequest.post(RequestUrl.getInstance().UPLOAD_URL, map, true, null, false, null);
    }

    private void addImageShow() {
        ImagePicker.getInstance()
                .showCamera(true)                      // 显示拍照按钮
                .showImage(true)                       // 显示图片
                .showVideo(false)                       // 显示视频
                .setSingleType(true)
                .setMaxCount(1)                        // 最大选择图片数量
                .setImagePaths(null)              // 已选中的照片地址
                .setImageLoader(new GlideLoader())    //设置自定义图片加载器
                .start(this, REQUEST_SELECT_IMAGES_CODE);       // 启动从哪个Activity
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the REQUEST_CODE permission is granted, takePhoto() from the base class starts; a
        // denial or an empty result array does nothing.
        if (requestCode == this.REQUEST_CODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker request is handled; with setMaxCount(1) the list
        // holds at most one path.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            //添加图片返回
            List<String> pathList = data.getStringArrayListExtra("selectItems");
            L.e("========" + GsonUtil.getInstance().toJsonStr(pathList));
            try {
                for (String path : pathList) {
                    if (path != null) {
                        // The check runs on a new thread, and the view updates return to the UI
                        // thread through runOnUiThread. When the check returns true, headPath and
                        // the button keep their previous state.
                        new Thread(() -> {
                            boolean isYello = ImageUtil.checkPictureYello(path);
                            if (isYello) {
                                return;
                            } else {
                                runOnUiThread(() -> {
                                    Uri imageUri;
                                    headPath = path;
                                    imageUri = Uri.parse("file://" + headPath);
                                    ImageUtil.setNorMalImage(headimage, imageUri);
                                    isShowNext = true;
                                    addHeadImage.setText(ParserJson.getValMap("next_step"));
                                });
                            }
                        }).start();
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
