/*
 * Screen where the user picks a gender. It fills its labels from localized strings, routes the
 * confirm button and both gender images to its own click handler, and builds a presenter that owns
 * the selection and the update request. The presenter calls back through SexSeletedView to show
 * and hide the loading animation while the request runs, and finishes the activity on success.
 */
package com.beltadex.sexSeleted;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBUser;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import network.ParserJson;

import util.AnimationJsonUtil;

public class SexSeletedActivity extends BaseActivity implements SexSeletedView,View.OnClickListener{

    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.tv_welcome_to_sex)
    TextView tv_welcome_to_sex;
    @BindView(R.id.tv_female)
    TextView tv_female;
    @BindView(R.id.tv_male)
    TextView tv_male;
    @BindView(R.id.iv_female)
    ImageView iv_female;
    @BindView(R.id.iv_male)
    ImageView iv_male;

    DBUser dbUser;
    SexSeletedPresenter sexSeletedPresenter;



    @Override
    public int getContentViewId() {
        // Besides returning the layout id, this makes the status bar transparent and light. Those
        // settings are reapplied whenever the base class asks for the layout.
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_sex_seleted;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initView();
    }

    private void initView(){
        // Label texts come from ParserJson's key lookup rather than string resources.
        tv_welcome_to_sex.setText(ParserJson.getValMap("choose_your_gender"));
        tv_female.setText(ParserJson.getValMap("female"));
        tv_male.setText(ParserJson.getValMap("male"));
        btn_sure.setText(ParserJson.getValMap("confirm"));
        btn_sure.setOnClickListener(this);
        iv_female.setOnClickListener(this);
        iv_male.setOnClickListener(this);
        // Both images start selected. The presenter built below overrides this when the stored
        // gender is 0 or 1, and leaves both selected otherwise.
        iv_male.setSelected(true);
        iv_female.setSelected(true);
        dbUser = MyApplication.getInstance().getUserForMe();
        // Must come after the views are wired, because the presenter's constructor reads the
        // user's stored gender and restyles btn_sure and both images at once.
        sexSeletedPresenter = new SexSeletedPresenter(this,new SexSeletedModel(this,dbUser),btn_sure,iv_female,iv_male);
    }

    @Override
    public void showLoadingAnimation() {
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation,lottieAnimationViewOne);
    }

    @Override
    public void hideLoadingAnimation() {
        AnimationJsonUtil.getInstance().hideAnimationLoadingError(sv_animation,lottieAnimationViewOne);
    }

    @Override
    public void onClick(View view) {
        // The female image maps to false and the male image to true, which become the presenter's
        // 0 and 1.
        switch (view.getId()){
            case R.id.btn_sure:
                sexSeletedPresenter.updateUserSex();
                break;
            case R.id.iv_female:
                sexSeletedPresenter.setSeletedSex(false);
                break;
            case R.id.iv_male:
                sexSeletedPresenter.setSeletedSex(true);
                break;
            default:
                break;
        }
    }
}
