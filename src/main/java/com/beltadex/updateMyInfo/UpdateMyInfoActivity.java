/*
 * Shows the signed-in user's profile and lets each field be edited, usually in a separate screen
 * or dialog. Profile data comes from the launching intent or, failing that, from the user JSON
 * kept by MyApplication, and is held in reqUserInfo, which every edit path updates so later
 * screens open prefilled. Text fields come back through onActivityResult. Avatar changes go
 * through the image picker, a background check, an upload and an avatar-URL update. Country, phone
 * and email changes arrive through listener callbacks. Each successful change posts a
 * MineInfoRefrashEvent so other screens can reload the profile.
 */
package com.beltadex.updateMyInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.ReqUserInfo;
import bean.imageSelect.GlideLoader;

import butterknife.BindView;

import com.lcw.library.imagepicker.ImagePicker;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.updateMyInfo.nickName.UserNickNameActivity;
import com.beltadex.updateMyInfo.userAbout.UserAboutActivity;
import com.beltadex.updateMyInfo.userBirth.UserBirthActivity;
import com.beltadex.updateMyInfo.userName.UserNameActivity;
import com.beltadex.updateMyInfo.userSex.UserSexActivity;
import com.beltadex.userTags.UserTagsActivity;

import dialog.PasswordDialog;
import dialog.VerifyEmailDialog;
import dialog.VerifyPhoneNumDialog;

import event.Event;
import event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import org.json.JSONException;
import org.json.JSONObject;

import urlutils.DateUtil;
import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.GlidUtil;
import com.solrilor.libcommon.utils.GsonUtil;
import util.ImageUtil;
import util.StringUtils;
import util.analyticsUtil.AnalyticsUtil;

/**
 * 更新用户信息
 */
public class UpdateMyInfoActivity extends BaseActivity {

    /**
     * Request codes for the child editors. onActivityResult only applies an edit when resultCode
     * equals requestCode, so each child must finish with its own code as the result (e.g. the
     * nickname screen returns 2000). The codes must also stay clear of 1 and 12000, which are used
     * for the phone dialog and the image picker.
     */
    private final int userNickCode  = 2000,           //昵称
            userNameCode = 2001,                 //姓名
            userAboutCode = 2002,                 //简介
            userSexCode = 2003,                 //性别
            userBirthdayCode = 2004,            //年龄
            userTagsResultCode = 2005;           //用户标签

    @BindView(R.id.iv_userHeader)
    ImageView iv_userHeader;
    @BindView(R.id.tv_rightNick)
    TextView tv_rightNick;
    @BindView(R.id.tv_rightUserName)
    TextView tv_rightUserName;
    @BindView(R.id.tv_rightUserAbout)
    TextView tv_rightUserAbout;
    @BindView(R.id.tv_rightUserBirth)
    TextView tv_rightUserBirth;
    @BindView(R.id.tv_rightUserCountry)
    TextView tv_rightUserCountry;
    @BindView(R.id.tv_rightUserTags)
    TextView tv_rightUserTags;
    @BindView(R.id.tv_rightPhoneNum)
    TextView tv_rightPhoneNum;
    @BindView(R.id.tv_rightEmail)
    TextView tv_rightEmail;
    @BindView(R.id.tv_leftNick)
    TextView tv_leftNick;
    @BindView(R.id.tv_leftUserBirth)
    TextView tv_leftUserBirth;
    @BindView(R.id.tv_leftUserName)
    TextView tv_leftUserName;
    @BindView(R.id.tv_leftUserAbout)
    TextView tv_leftUserAbout;
    @BindView(R.id.tv_leftUserSex)
    TextView tv_leftUserSex;
    @BindView(R.id.tv_leftUserCountry)
    TextView tv_leftUserCountry;
    @BindView(R.id.tv_leftUserTags)
    TextView tv_leftUserTags;
    @BindView(R.id.tv_leftPhoneNum)
    TextView tv_leftPhoneNum;
    @BindView(R.id.tv_leftEmail)
    TextView tv_leftEmail;
    @BindView(R.id.tv_rightUserSex)
    TextView tv_rightUserSex;
    @BindView(R.id.tv_centerTitle)
    TextView tv_centerTitle;
    @BindView(R.id.rl_changeHeader)
    RelativeLayout rl_changeHeader;
    @BindView(R.id.iv_rightUserName)
    ImageView iv_rightUserName;

    /**
     * The in-memory profile that every label on this screen is drawn from; edits write into its
     * data bean before updating the matching TextView.
     */
    ReqUserInfo reqUserInfo;

    @Override
    public int getContentViewId() {
        // The status bar is made transparent and light-mode while the layout id is being
        // requested, so the styling is in place before the content view is inflated.
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_update_my_info;
    }

    /**
     * Fills only the fixed left-hand labels and the title from localized strings looked up by key,
     * so it does not depend on reqUserInfo being loaded.
     */
    private void initView() {
        tv_leftNick.setText(ParserJson.getValMap("nickname"));
        tv_leftUserBirth.setText(ParserJson.getValMap("age"));
        tv_leftUserName.setText(ParserJson.getValMap("username_1"));
        tv_leftUserAbout.setText(ParserJson.getValMap("self_introduction"));
        tv_leftUserSex.setText(ParserJson.getValMap("Gender"));
        tv_leftUserCountry.setText(ParserJson.getValMap("regions_1"));
        tv_leftUserTags.setText(ParserJson.getValMap("tags"));
        tv_leftPhoneNum.setText(ParserJson.getValMap("phone_number"));
        tv_leftEmail.setText(ParserJson.getValMap("setting_user_email"));
        tv_centerTitle.setText(ParserJson.getValMap("edit_profile"));
    }

    /**
     * Fills the right-hand value labels from reqUserInfo, so it relies on initAllMembersView
     * having already set that field.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ImageUtil.setHeader(iv_userHeader, reqUserInfo.getData().getUser_avatar());
        tv_rightNick.setText(reqUserInfo.getData().getUser_nick_name());
        tv_rightUserName.setText(reqUserInfo.getData().getUser_name());
        tv_rightUserAbout.setText(reqUserInfo.getData().getUser_about());
        // Gender 0 shows the female label; any other value, including unexpected ones, shows male.
        if (reqUserInfo.getData().getUser_gender() == 0) {
            tv_rightUserSex.setText(ParserJson.getValMap("female"));
        } else {
            tv_rightUserSex.setText(ParserJson.getValMap("male"));
        }
        // The stored birthday is shown as an age computed by DateUtil, turned into a string by
        // concatenating with "".
        tv_rightUserBirth.setText(DateUtil.getAgeByBirth(reqUserInfo.getData().getUser_birthday()) + "");
        tv_rightUserCountry.setText(ParserJson.getCountryNameByCode(reqUserInfo.getData().getUser_country()));
        // Joins tag display names with commas and adds none after the last one: slugs a, b, c
        // become "A,B,C" if getTagStr maps each to that form; a null tag list gives an empty
        // label.
        StringBuffer sb = new StringBuffer();
        if (reqUserInfo.getData().getUserTags() != null) {
            for (int i = 0; i < reqUserInfo.getData().getUserTags().size(); i++) {
                ReqUserInfo.DataBean.UserTagsBean tag = reqUserInfo.getData().getUserTags().get(i);
                if (i == reqUserInfo.getData().getUserTags().size() - 1) {
                    sb.append(StringUtils.getTagStr(tag.getTag_slug()));
                } else {
                    sb.append(StringUtils.getTagStr(tag.getTag_slug()) + ",");
                }
            }
        }
        tv_rightUserTags.setText(sb.toString());
        tv_rightPhoneNum.setText(reqUserInfo.getData().getUser_phone());
        tv_rightEmail.setText(reqUserInfo.getData().getUser_email());
    }

    /**
     * Loads the profile passed under "userInfo". If none was passed, it builds one from the stored
     * user JSON, then decides whether the user-name row shows its edit arrow.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        initView();
        reqUserInfo = (ReqUserInfo) this.getIntent().getExtras().getSerializable("userInfo");
        if (reqUserInfo == null) {
            reqUserInfo = new ReqUserInfo();
            ReqUserInfo.DataBean dataBean = GsonUtil.getInstance().jsonToObj(MyApplication.getInstance().getMyUserJson(), ReqUserInfo.DataBean.class);
            reqUserInfo.setData(dataBean);
        }

        // The arrow stays visible unless the server flag getUserNameIsCanUpdate is 0;
        // clickUpdateName uses the same flag to refuse editing.
        if (reqUserInfo == null || reqUserInfo.getData().getUserNameIsCanUpdate() != 0) {
            iv_rightUserName.setVisibility(View.VISIBLE);
        } else {
            iv_rightUserName.setVisibility(View.GONE);
        }
    }

    /**
     * 修改头像
     *
     * @param view
     */
    public void clickChangeHeader(View view) {

        // Opens the picker for exactly one still image, with the camera allowed and videos hidden;
        // the result returns on request code 12000 in onActivityResult.
        ImagePicker.getInstance()
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(1)
                .setImageLoader(new GlideLoader())
                .start(this, 12000);
    }

    /**
     * 昵称
     *
     * @param view
     */
    public void clickUpdateNick(View view) {
        // The current nickname is passed so the editor can prefill it; any exception from reading
        // it is swallowed and the editor opens without a value.
        Intent intent = new Intent(UpdateMyInfoActivity.this, UserNickNameActivity.class);
        try {
            intent.putExtra("nickName", reqUserInfo.getData().getUser_nick_name());
        } catch (Exception exception) {
        }
        startActivityForResult(intent, userNickCode);
    }

    /**
     * Shared by the name, phone and email flows; each completion callback clears it once the
     * password has been accepted.
     */
    PasswordDialog passwordDialog;

    /**
     * 姓名
     *
     * @param view
     */
    public void clickUpdateName(View view) {

        // A flag of 0 means the name may no longer be changed, so the tap is ignored.
        if (reqUserInfo != null && reqUserInfo.getData().getUserNameIsCanUpdate() == 0) {
            return;
        }
        // A new dialog is built on each tap, since the same field is also replaced by
        // clickPhoneNum and clickEmail.
        passwordDialog = null;
        if (passwordDialog == null) {
            // The password typed in the dialog is forwarded as "psd" to the name editor together
            // with the current name.
            passwordDialog = new PasswordDialog(this, (psd) -> {
                passwordDialog = null;
                Intent intent = new Intent(UpdateMyInfoActivity.this, UserNameActivity.class);
                try {
                    intent.putExtra("userName", reqUserInfo.getData().getUser_name());
                } catch (Exception exception) {
                }
                intent.putExtra("psd", psd);
                startActivityForResult(intent, userNameCode);

            });
        }
        passwordDialog.show();
    }

    /**
     * 简介
     *
     * @param view
     */
    public void clickUpdateAbout(View view) {
        Intent intent = new Intent(UpdateMyInfoActivity.this, UserAboutActivity.class);
        try {
            intent.putExtra("userAbout", reqUserInfo.getData().getUser_about());
        } catch (Exception exception) {
        }
        startActivityForResult(intent, userAboutCode);
    }

    /**
     * 性别
     *
     * @param view
     */
    public void clickUpdateSex(View view) {
        // Gender is passed as its int code so the sex screen can preselect it.
        Intent intent = new Intent(UpdateMyInfoActivity.this, UserSexActivity.class);
        intent.putExtra("sexCode", reqUserInfo.getData().getUser_gender());
        startActivityForResult(intent, userSexCode);
    }

    /**
     * 生日
     *
     * @param view
     */
    public void clickUpdateBirth(View view) {
        Intent intent = new Intent(UpdateMyInfoActivity.this, UserBirthActivity.class);
        intent.putExtra("birthday", reqUserInfo.getData().getUser_birthday());
        startActivityForResult(intent, userBirthdayCode);
    }

    /**
     * 地区
     *
     * @param view
     */
    public void clickUpdateCountry(View view) {
        // ParserJson shows the country prompt and makes the request. On success the value is the
        // new country code, which is stored and shown as a country name.
        ParserJson.getInstance().showAskChangeCountry(UpdateMyInfoActivity.this, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object value) {
                reqUserInfo.getData().setUser_country((String) value);
                tv_rightUserCountry.setText(ParserJson.getCountryNameByCode(reqUserInfo.getData().getUser_country()));
                // Records, per user, that a country has been chosen, then posts a refresh so other
                // profile views reload.
                PreferenceUtil.getInstance().saveBooleanByUserId("seleteCountry", true);
                Event.MineInfoRefrashEvent refrashEvent = new Event.MineInfoRefrashEvent();
                EventBus.getDefault().post(refrashEvent);
            }

            @Override
            public void loadError(BhResponseError error) {
                // On failure the error shows its own toast and the country label is left
                // unchanged.
                error.showToast();
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * 标签
     *
     * @param view
     */
    public void clickUpdateTags(View view) {
        List<String> tags = new ArrayList<>();
        if (reqUserInfo.getData().getUserTags() != null && reqUserInfo.getData().getUserTags().size() > 0) {
            for (ReqUserInfo.DataBean.UserTagsBean subTagsBean : reqUserInfo.getData().getUserTags()) {
                tags.add(subTagsBean.getTag_slug());
            }
        }
        AnalyticsUtil.getInstance().eventForLabel_10056();
        // The tag editor is opened without extras; its chosen slugs come back under "tag_slug"
        // with code 2005.
        startActivityForResult(new Intent(UpdateMyInfoActivity.this, UserTagsActivity.class), userTagsResultCode);
    }

    /**
     * Kept as a field so onActivityResult can forward request code 1 to the open phone dialog.
     */
    VerifyPhoneNumDialog verifyPhoneNumDialog;

    /**
     * 手机
     *
     * @param view
     */
    public void clickPhoneNum(View view) {
        // The phone change needs the account password first; the verification dialog receives that
        // password and reports success, the new number and a country code.
        passwordDialog = new PasswordDialog(UpdateMyInfoActivity.this, new PasswordDialog.ReportRet() {
            @Override
            public void complete(String psd) {
                passwordDialog = null;
                verifyPhoneNumDialog = new VerifyPhoneNumDialog(UpdateMyInfoActivity.this, psd, (success, phoneNumber, countryCode) -> {
                    // Only the number is stored locally; the country code reported by the dialog
                    // is not used here.
                    if (success) {
                        Event.MineInfoRefrashEvent eventInfoRufresh = new Event.MineInfoRefrashEvent();
                        EventBus.getDefault().post(eventInfoRufresh);
                        reqUserInfo.getData().setUser_phone(phoneNumber);
                        tv_rightPhoneNum.setText(reqUserInfo.getData().getUser_phone());
                    }
                });
                verifyPhoneNumDialog.show();
            }
        });
        passwordDialog.show();
    }

    /**
     * 邮箱
     *
     * @param view
     */
    public void clickEmail(View view) {

        // The email change follows the same order as the phone change: password first, then
        // verification, and the local copy and label change only when the dialog reports a valid
        // result.
        passwordDialog = new PasswordDialog(UpdateMyInfoActivity.this, (psd) -> {
            passwordDialog = null;
            VerifyEmailDialog verifyEmailDialog = new VerifyEmailDialog(UpdateMyInfoActivity.this, psd, new VerifyEmailDialog.ReportRet() {
                @Override
                public void complete(boolean isVaild, String email, String code) {
                    if (isVaild) {
                        Event.MineInfoRefrashEvent eventInfoRufresh = new Event.MineInfoRefrashEvent();
                        EventBus.getDefault().post(eventInfoRufresh);
                        reqUserInfo.getData().setUser_email(email);
                        tv_rightEmail.setText(reqUserInfo.getData().getUser_email());
                    }
                }
            });
            verifyEmailDialog.show();

        });
        passwordDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 1 belong to the phone verification dialog and are passed to it
        // whenever it exists.
        if (verifyPhoneNumDialog != null && requestCode == 1) {
            verifyPhoneNumDialog.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 12000) {
            updatePhotos();
            if (resultCode == RESULT_OK) {
                // Picker results are handled off the UI thread, so every view change inside is
                // posted back with runOnUiThread.
                new Thread(() -> {
                    List<String> pickerList = data.getStringArrayListExtra("selectItems");
                    String ret = "";
                    // Each picked path is previewed in the avatar at once. A path is kept for
                    // upload only when ImageUtil.checkPictureYello returns false, and if several
                    // qualify the last one wins.
                    for (String path : pickerList) {
                        runOnUiThread(() -> {
                            GlidUtil.getInstance().loadCenterUri(new File(path)).centerCrop().into(iv_userHeader);
                        });
                        if (ImageUtil.checkPictureYello(path)) {
                        } else {
                            ret = path;
                        }
                    }
                    // With no path kept, a failure toast is shown and the avatar goes back to the
                    // stored URL, undoing the preview.
                    if (!TextUtils.isEmpty(ret)) {
                        onEventRun(new Event.MinePathEvent(ret));
                    } else {
                        Utils.toast(ParserJson.getValMap("qiniu_get_upload_file_failed"));
                        runOnUiThread(() -> ImageUtil.setHeader(iv_userHeader, reqUserInfo.getData().getUser_avatar()));

                    }
                }).start();
            }
        }
        // Child editors signal success by returning their request code as the result code; any
        // other result, such as a cancel, leaves the profile untouched.
        if (requestCode == resultCode) {
            Event.MineInfoRefrashEvent eventInfoRufresh = new Event.MineInfoRefrashEvent();
            EventBus.getDefault().post(eventInfoRufresh);
            String msg;
            switch (requestCode) {
                case userNickCode:
                    if (null != data) {
                        msg = data.getStringExtra("nickName");
                        reqUserInfo.getData().setUser_nick_name(msg);
                        tv_rightNick.setText(msg);
                    }
                    break;
                case userNameCode:
                    if (null != data) {
                        msg = data.getStringExtra("userName");
                        reqUserInfo.getData().setUser_name(msg);
                        tv_rightUserName.setText(msg);
                        // After a name change the flag is set to 0 and the arrow hidden, which
                        // blocks any further name edit on this screen.
                        reqUserInfo.getData().setUserNameIsCanUpdate(0);
                        iv_rightUserName.setVisibility(View.GONE);
                    }
                    break;
                case userAboutCode:
                    if (null != data) {
                        msg = data.getStringExtra("userAbout");
                        reqUserInfo.getData().setUser_about(msg);
                        tv_rightUserAbout.setText(msg);
                    }
                    break;
                case userSexCode:
                    if (null != data) {
                        // If the extra is absent, the current gender is used as the default, so
                        // the stored value stays the same.
                        int sexCode = data.getIntExtra("sexCode", reqUserInfo.getData().getUser_gender());
                        reqUserInfo.getData().setUser_gender(sexCode);
                        if (reqUserInfo.getData().getUser_gender() == 0) {
                            tv_rightUserSex.setText(ParserJson.getValMap("female"));
                        } else {
                            tv_rightUserSex.setText(ParserJson.getValMap("male"));
                        }
                    }
                    break;
                case userBirthdayCode:
                    if (null != data) {
                        String birth = data.getStringExtra("birthday");
                        reqUserInfo.getData().setUser_birthday(birth);
                        // Stores the raw birthday string but shows the age derived from it,
                        // matching how onPostCreate fills this label.
                        tv_rightUserBirth.setText(DateUtil.getAgeByBirth(birth) + "");
                    }
                    break;
                case userTagsResultCode:
                    if (null != data) {
                        ArrayList<String> tagsSlug = data.getStringArrayListExtra("tag_slug");
                        List<ReqUserInfo.DataBean.UserTagsBean> userTagsBeanList = new ArrayList<>();
                        // Each returned slug becomes a new tag bean holding only its slug,
                        // replacing the previous list outright.
                        for (String tag : tagsSlug) {
                            ReqUserInfo.DataBean.UserTagsBean userTagsBean = new ReqUserInfo.DataBean.UserTagsBean();
                            userTagsBean.setTag_slug(tag);
                            userTagsBeanList.add(userTagsBean);
                        }
                        Collections.reverse(tagsSlug);
                        reqUserInfo.getData().setUserTags(userTagsBeanList);
                        // Rebuilds the comma-joined label the same way onPostCreate does, so both
                        // give the same text for the same tags.
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < reqUserInfo.getData().getUserTags().size(); i++) {
                            ReqUserInfo.DataBean.UserTagsBean tag = reqUserInfo.getData().getUserTags().get(i);
                            if (i == reqUserInfo.getData().getUserTags().size() - 1) {
                                sb.append(StringUtils.getTagStr(tag.getTag_slug()));
                            } else {
                                sb.append(StringUtils.getTagStr(tag.getTag_slug()) + ",");
                            }
                        }
                        tv_rightUserTags.setText(sb.toString());
                    }
                    break;
            }
        }
    }

    /**
     * Switches to the UI thread before starting the upload, because it is called from the picker's
     * background thread. An empty path does nothing.
     */
    public void onEventRun(Event.MinePathEvent event) {
        runOnUiThread(() -> {
            if (TextUtils.isEmpty(event.getPath())) {
            } else {
                NetReq.getInstance().uploadQNFile(false, true, event.getPath(), new NetReq.NetCompleteListener() {
                    @Override
                    public void loadSuccess(Object value) {
                        try {
                            // The upload result is a JSON object whose "key" identifies the stored
                            // file. A missing key makes getString throw, and the message is shown
                            // as a toast.
                            JSONObject jsonObject = (JSONObject) value;
                            String key = jsonObject.getString("key");
                            if (key == null) {
                                return;
                            }
                            AnalyticsUtil.getInstance().eventForLabel_10037();
                            // The avatar is only changed on the account after the upload succeeds,
                            // by sending the key through the shared listener below.
                            NetReq.getInstance().updateUserAvatarUrl(key, userHeaderNetCompleteListener);
                        } catch (JSONException e) {
                            Utils.toast(e.getMessage());
                        }
                    }

                    @Override
                    public void loadError(BhResponseError error) {
                        error.showToast();
                    }

                    @Override
                    public void finish() {

                    }
                });
            }


        });
    }

    /**
     * Shared listener for the avatar-URL update. Success posts a refresh so other screens can
     * reload the profile, and failure shows the error's toast. The header already shows the local
     * preview either way.
     */
    NetReq.NetCompleteListener userHeaderNetCompleteListener = new NetReq.NetCompleteListener() {

        @Override
        public void loadSuccess(Object value) {
            Event.MineInfoRefrashEvent eventInfoRufresh = new Event.MineInfoRefrashEvent();
            EventBus.getDefault().post(eventInfoRufresh);
        }

        @Override
        public void loadError(BhResponseError error) {
            error.showToast();
        }

        @Override
        public void finish() {

        }
    };
}
