/*
 * Gender-selection step of the profile setup: it shows two images, lets the user pick one, and on
 * the next button sends the choice to the server before opening the birth-date screen. Labels come
 * from ParserJson.getValMap, and the starting choice is read from the local user returned by
 * MyApplication. The field sex carries the choice from the image listeners to the click handler:
 * -1 means none chosen, 0 female and 1 male. The stored user JSON is rewritten with the new gender
 * only after a successful update.
 */
package com.beltadex.friendrequest.friendacyivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBUser;
import bean.ReqUserInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import java.util.HashMap;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.AppManager;
import urlutils.PreferenceUtil;

import util.L;
import util.SingleOnClickUtil;

/**
 * @title 选择性别
 */

public class GenderActivity extends BaseActivity {
    @BindView(R.id.tv_regions_participating)
    TextView tvRegionsParticipating;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.tv_welcome_to_sex)
    TextView tv_welcome_to_sex;
    @BindView(R.id.tv_female)
    TextView tv_female;
    @BindView(R.id.tv_male)
    TextView tv_male;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.iv_male)
    ImageView iv_male;
    DBUser dbUser;
    /**
     * Starts at -1, so the next button does nothing until setSeletedSex has run at least once.
     */
    int sex = -1;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.gender_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Closes every activity tracked by AppManager before this one is created, so this screen
        // begins a fresh back stack.
        AppManager.getAppManager().finishAllActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        tv_welcome_to_sex.setText(ParserJson.getValMap("welcome_to_beltadex_lets_find_you_some_foreign_friends"));
        tv_female.setText(ParserJson.getValMap("female"));
        tv_male.setText(ParserJson.getValMap("male"));
        btn1.setText(ParserJson.getValMap("next_step"));
        iv_male.setSelected(true);
        ivFemale.setSelected(true);
        ivFemale.setOnClickListener(view -> {
            setSeletedSex(false);
        });
        iv_male.setOnClickListener(view -> {
            setSeletedSex(true);
        });
        dbUser = MyApplication.getInstance().getUserForMe();
        // A stored gender of 0 or 1 preselects that image and gives the button its active
        // background. Any other value leaves sex at -1 and shows the grey button background.
        switch (dbUser.getUser_gender()) {
            case 0:
                setSeletedSex(false);
                break;
            case 1:
                setSeletedSex(true);
                break;
            default:
                btn1.setBackgroundResource(R.drawable.setbtnhui);
                break;
        }
    }

    /**
     * Keeps the two images, the button style and sex in step. For example, isMan true deselects
     * the female image, gives it its grey drawable, selects the male image and sets sex to 1.
     */
    private void setSeletedSex(boolean isMan) {
        btn1.setBackgroundResource(R.drawable.setbtn);
        if (isMan) {
            ivFemale.setSelected(false);
            ivFemale.setImageResource(R.mipmap.nvhui);
            iv_male.setSelected(true);
            iv_male.setImageResource(R.mipmap.nansheng);
            sex = 1;
        } else {
            ivFemale.setSelected(true);
            ivFemale.setImageResource(R.mipmap.nvsheng);
            iv_male.setSelected(false);
            iv_male.setImageResource(R.mipmap.nanhui);
            sex = 0;
        }
    }

    @OnClick(R.id.btn1)
    public void onViewClicked() {
        // Work goes ahead only when SingleOnClickUtil.isFastClick() returns true, and it stops
        // early while sex is still -1.
        if (SingleOnClickUtil.isFastClick()) {
            if (sex == -1) {
                return;
            }
            MyXUtil updateRequest = new MyXUtil() {
                @Override
                public void loadSuccess(Object object) {
                    L.e("更改个人信息：：：：：" + object.toString());
                    // The next screen opens and the local copy is updated only inside loadSuccess;
                    // on error nothing happens and the user stays here.
                    Intent intent = new Intent(GenderActivity.this, UserBirthActivity.class);
                    startActivity(intent);
                    dbUser.setUser_gender(sex);
                    PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(dbUser));
                }

                @Override
                public void loadError(BhResponseError error) {

                }

                @Override
                public void finish() {

                }
            };
            Map<String, Object> map = new HashMap<>();
            map.put("user_gender", sex);
            // Posts a single-entry map holding user_gender to the update endpoint, with the reply
            // parsed as ReqUserInfo.
            updateRequest.post(RequestUrl.getInstance().UPDATE_MYSELF_URL, map, true, ReqUserInfo.class, false, null);
        }
    }
}
