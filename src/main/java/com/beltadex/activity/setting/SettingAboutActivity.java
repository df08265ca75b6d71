/*
 * About screen that shows localized labels, the installed app version, and rows that open the user
 * agreement and privacy pages. Setup reads the version name for this package from the package
 * manager and shows it after a "v " prefix. One click handler switches on the clicked view's id.
 * The back row closes the screen, and the agreement and privacy rows start their web activities.
 */
package com.beltadex.activity.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.WebAgreementsActivity;
import com.beltadex.activity.WebUserPrivateActivity;

import network.ParserJson;

public class SettingAboutActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_setting_about;
    }

    @BindView(R.id.tv_agreement_title)
    TextView tvAgreementTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current_version_title)
    TextView tvCurrentVersionTitle;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        tvCurrentVersionTitle.setText(ParserJson.getValMap("app_version"));
        tvAgreementTitle.setText(ParserJson.getValMap("user_agreement"));
        tvPrivacy.setText(ParserJson.getValMap("privacy_agreement"));
        tvTitle.setText(ParserJson.getValMap("about_us"));

        // Starts empty, so a failed lookup shows only the prefix: "v " instead of, for example, "v
        // 1.2".
        String verStr = "";
        try {
            // Flags 0 asks for the basic package info only, which is enough to read versionName.
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            verStr = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        tvCurrentVersion.setText("v " + verStr);
    }

    public void userAgree() {
        startActivity(new Intent(SettingAboutActivity.this, WebAgreementsActivity.class));
    }

    public void userPrivate() {
        startActivity(new Intent(SettingAboutActivity.this, WebUserPrivateActivity.class));
    }


    /**
     * Receives the clicked view from the binding class, so one method serves all four rows.
     */
    @OnClick({R.id.rl_back, R.id.rl_version, R.id.rl_user_agreement, R.id.rl_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // The version row is bound for clicks but does nothing.
            case R.id.rl_version:
                break;
            case R.id.rl_user_agreement:
                userAgree();
                break;
            case R.id.rl_privacy:
                userPrivate();
                break;

        }
    }
}
