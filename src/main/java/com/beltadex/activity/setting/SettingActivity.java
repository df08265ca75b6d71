/*
 * Shows the settings screen. It fills the labels with strings looked up through ParserJson, shows
 * the stored user's name and the combined cache size, and routes row taps through onViewClicked.
 * Those taps copy the name, open the account, about and notification screens, or show a language
 * dialog, a chat background menu or a logout prompt. The dialogs and the background menu are built
 * on first use and kept in fields for reuse. A picked background comes back through
 * onActivityResult and is saved under the same per-user key that the reset option writes, and
 * onResume and onPause report page start and end to analytics.
 */
package com.beltadex.activity.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBUser;
import bean.imageSelect.GlideLoader;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.lcw.library.imagepicker.ImagePicker;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import dialog.AlertDialog;
import dialog.AlertDialogType;
import dialog.ChangeLanguageDialog;

import java.io.IOException;
import java.util.List;

import network.ParserJson;

import sakura.bottommenulibrary.bottompopfragmentmenu.BottomMenuFragment;
import sakura.bottommenulibrary.bottompopfragmentmenu.MenuItem;

import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.L;
import util.analyticsUtil.AnalyticsUtil;
import util.cache.DataCleanManager;

public class SettingActivity extends BaseActivity {

    /**
     * Assigned from these layout ids by SettingActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.rl_back) RelativeLayout rlBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_account_setting) TextView tvAccountSetting;
    @BindView(R.id.rl_account) RelativeLayout rlAccount;
    @BindView(R.id.tv_switch_language) TextView tvSwitchLanguage;
    @BindView(R.id.rl_switch_language) RelativeLayout rlSwitchLanguage;
    @BindView(R.id.tv_about_us) TextView tvAboutUs;
    @BindView(R.id.rl_about) RelativeLayout rlAbout;
    @BindView(R.id.tv_size) TextView tvSize;
    @BindView(R.id.tv_clean_title) TextView tvCleanTitle;
    @BindView(R.id.rl_clean) RelativeLayout rlClean;
    @BindView(R.id.btn_logout) Button btnLogout;
    @BindView(R.id.tv_beltadex_id) TextView tvBeltadexId;
    @BindView(R.id.tv_id_copy) TextView tvIdCopy;
    @BindView(R.id.sv_animationSwitchCountry) ScrollView sv_animationSwitchCountry;
    @BindView(R.id.lottieAnimationViewSwitchCountry) LottieAnimationView lottieAnimationViewSwitchCountry;
    @BindView(R.id.tv_switchCountry) TextView tv_switchCountry;
    @BindView(R.id.tv_change_chat_background) TextView tvChangeChatBackground;
    @BindView(R.id.tv_msg_notify) TextView tvMsgNotify;

    /**
     * Created by showChangeLanguage on its first call and reused afterwards.
     */
    ChangeLanguageDialog changeLanguageDialog;
    /**
     * Built once in exitLogin and reused, so its message and button texts stay as they were read
     * on first use.
     */
    AlertDialogType exitDialog;
    /**
     * Page name and id passed to analytics on every resume and pause.
     */
    String label = "底部Tab我的界面的设置";
    String label_id="10022";


    @Override
    public int getContentViewId() {
        //给状态栏着色
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_setting;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Falls back to an empty JSON object when nothing is stored under user_json, and the
        // parsed DBUser supplies the id text set below.
        String userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
        tvCleanTitle.setText(ParserJson.getValMap("clear_cache"));
        tvIdCopy.setText(ParserJson.getValMap("Copy"));
        tvSwitchLanguage.setText(ParserJson.getValMap("change"));

        tvBeltadexId.setText(String.valueOf(dbUser.getUser_name()));
        btnLogout.setText(ParserJson.getValMap("setting_exit_login"));
        tvAboutUs.setText(ParserJson.getValMap("about_us"));
        tvAccountSetting.setText(ParserJson.getValMap("account_settings"));
        tvChangeChatBackground.setText(ParserJson.getValMap("background_setting"));
        tvMsgNotify.setText(ParserJson.getValMap("notification"));
        // initEX declares Exception and any failure is only printed. If measuring the cache fails,
        // tvSize is never set and the clean row gets no click listener, because both happen after
        // the measurement.
        try {
            initEX();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_id_copy, R.id.rl_account,
            R.id.rl_switch_language, R.id.rl_about,
            R.id.btn_logout, R.id.rl_change_chat_background, R.id.rl_msg_notify})
    public void onViewClicked(View view) {
        // The cases match the eight ids in the @OnClick list, which SettingActivity_ViewBinding
        // wires to this method.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_id_copy:
                // The copied text is whatever tvBeltadexId currently shows, which
                // initAllMembersView set from the stored user.
                ClipboardManager cmb = (ClipboardManager) getSystemService("clipboard");
                cmb.setPrimaryClip(ClipData.newPlainText(null, tvBeltadexId.getText().toString()));
                ToastUtil.getInstance()._short(this, getString(R.string.copied));
                break;
            case R.id.rl_account:
                accountSetting();
                break;
            case R.id.rl_switch_language:
                showChangeLanguage(rlSwitchLanguage);
                break;
            case R.id.rl_about:
                about();
                break;
            case R.id.btn_logout:
                exitLogin(btnLogout);
                break;
            case R.id.rl_change_chat_background:
                showSetChatBackgroundDialog();
                break;
            case R.id.rl_msg_notify:
                AnalyticsUtil.getInstance().eventForLabel_10247();
                startActivity(new Intent(this, MessageNotifyActivity.class));
                break;
        }
    }

    private void initEX() throws Exception {
        // The total is the internal cache directory plus the external cache directory, the latter
        // only when external storage is mounted. For example, 2 MB and 1 MB give 3 MB, formatted
        // by getFormatSize.
        long size = DataCleanManager.getFolderSize(getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += DataCleanManager.getFolderSize(getExternalCacheDir());
        }
        tvSize.setText(DataCleanManager.getFormatSize(size).toString());
        // size is reassigned above, so the anonymous listener needs this separate variable to
        // capture it.
        long finalCacheSize = size;
        rlClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new confirmation dialog is built on every tap, unlike the cached exit dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setMessage(ParserJson.getValMap("clear_cache_1"))
                        .setPositiveButton(ParserJson.getValMap("confirm"), (di, i) -> {
                            DataCleanManager.clearAllCache(SettingActivity.this);
                            tvSize.setText(DataCleanManager.getFormatSize(finalCacheSize).toString());
                            tvSize.setText("0K");
                        })
                        .setNegativeButton(ParserJson.getValMap("cancel"), (di, i) -> di.dismiss());
                builder.create().show();
            }
        });
    }

    void accountSetting() {
        Intent intent = new Intent(SettingActivity.this, SettingAccountActivity.class);
        startActivity(intent);
    }

    /**
     * 切换语言
     */
    public void showChangeLanguage(View v) {
        // Built once with the scroll view, animation view and text view it drives, then reused on
        // later taps.
        if (changeLanguageDialog == null) {
            changeLanguageDialog = new ChangeLanguageDialog(getActivity(), sv_animationSwitchCountry,
                    lottieAnimationViewSwitchCountry, tv_switchCountry);
        }
        changeLanguageDialog.show();
    }

    /**
     * 退出登录
     */
    public void exitLogin(View view) {
        if (exitDialog == null)
            exitDialog = new AlertDialogType.Builder(this, AlertDialogType.DialogType.MSG)
                    .setMessage(ParserJson.getValMap("sure"))
                    .setPositiveButton(ParserJson.getValMap("confirm"), (di, i) -> {
                        exit();
                        di.dismiss();
                    }).setNegativeButton(ParserJson.getValMap("cancel"), (di, i) -> di.dismiss())
                    .create();
        // The isShowing check stops a repeated tap from calling show on a dialog that is already
        // visible.
        if(!exitDialog.isShowing())exitDialog.show();
    }

    /**
     * 退出
     */
    private void exit() {
        // The application-level exit runs first, and then this activity finishes itself.
        MyApplication.getInstance().appExit();
        finish();
    }

    void about() {
        Intent intent = new Intent(this, SettingAboutActivity.class);
        startActivity(intent);
    }

    private BottomMenuFragment bottomMenuFragment;
    /**
     * Request code given to the image picker and matched in onActivityResult to recognise its
     * result.
     */
    public static final int BACKGROUND_PHOTO_SELECT = 12001;//选择聊天背景

    private void showSetChatBackgroundDialog() {
        // The menu and its item listener are created only on the first call, and later calls just
        // show it again.
        if (bottomMenuFragment == null) {
            bottomMenuFragment = new BottomMenuFragment(getActivity(), ParserJson.getValMap("cancel"))//取消按钮文字
                    .addMenuItems(new MenuItem(ParserJson.getValMap("change_background__apply_to_al")))
                    .addMenuItems(new MenuItem(ParserJson.getValMap("reset_to_default_background")));
            bottomMenuFragment.setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                @Override
                public void onItemClick(TextView textView, int position) {
                    // Positions follow the order of the addMenuItems calls above: 0 is change
                    // background and 1 is reset.
                    switch (position) {
                        case 0:
                            // Opens a picker for a single image, with the camera option and
                            // without video. The chosen path arrives in onActivityResult under
                            // BACKGROUND_PHOTO_SELECT.
                            ImagePicker.getInstance()
                                    .showCamera(true)                       // 显示拍照按钮
                                    .showImage(true)                       // 显示图片
                                    .showVideo(false)                       // 不显示视频
                                    .setSingleType(true)                   // 只选择图片或视频
                                    .setImagePaths(null)
                                    .setMaxCount(1)                     // 最多选择1张
                                    .setImageLoader(new GlideLoader())          // 设置自定义图片加载器
                                    .start(SettingActivity.this, BACKGROUND_PHOTO_SELECT);
                            break;
                        case 1:
                            // Writes an empty string under the same per-user key that
                            // onActivityResult fills, which replaces any picked path for the
                            // current user only.
                            PreferenceUtil.getInstance().saveString("allChatBackgroundPath" + MyApplication.getInstance().getMyUserId(), "");
                            ToastUtil.getInstance()._short(SettingActivity.this, ParserJson.getValMap("saved"));
                            break;
                    }
                }
            });
        }
        bottomMenuFragment.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks only reach the superclass call above.
        if (requestCode == BACKGROUND_PHOTO_SELECT && resultCode == RESULT_OK) {//选择聊天背景图片
            // Each guard returns without saving, so a missing intent, a missing list or an empty
            // list leaves the stored background unchanged.
            if (data == null) {
                return;
            }
            List<String> mSelectItems = data.getStringArrayListExtra("selectItems");
            if (mSelectItems == null) {
                return;
            }
            if (mSelectItems.size() == 0) {
                return;
            }
            // Only the first path is kept. The key ends with the user id, so each account has its
            // own background.
            PreferenceUtil.getInstance().saveString("allChatBackgroundPath" + MyApplication.getInstance().getMyUserId(), mSelectItems.get(0));
            ToastUtil.getInstance()._short(SettingActivity.this, ParserJson.getValMap("saved"));
        }
    }

    /**
     * Only an IOException from L.test is caught, and the toasts report whether saving succeeded.
     */
    public void saveLog(View view) {
        try {
            L.test(this);
            Utils.toast("保存成功");
        } catch (IOException e) {
            Utils.toast("保存失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endPage in onPause so each period the screen is visible is reported as one
        // page view.
        AnalyticsUtil.getInstance(this,label_id,label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this,label_id,label).endPage();
    }

}
