/*
 * Second registration step: the user types an email, and the server checks it before the flow
 * moves on to the password step. Tapping next reads the field and calls checkUserEmail. That
 * method sends a GET request, shows a loading animation and, on success, opens
 * RegisterPasswordActivity with the email plus the name and country extras received from the
 * previous step. The email field's selected state doubles as the error flag that loadError sets
 * and finish reads. Analytics page timing is started in onResume and ended in onPause.
 */
package com.beltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.AnimationJsonUtil;
import util.analyticsUtil.AnalyticsUtil;

public class RegisterEmailActivity extends BaseActivity {

    Handler handler = new Handler();
    @BindView(R.id.et_userEmail)
    EditText et_userEmail;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_errorTip)
    TextView tv_errorTip;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_login_title2)
    TextView tv_login_title2;
    //动画
    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;

    @OnClick(R.id.tv_next)
    public void nextAct(View view) {
        // Removes any pending runnable from the handler before validating, so a queued task cannot
        // run after the user has pressed next.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        String userEmail = et_userEmail.getText().toString();
        // true makes this a full submit: the loading animation is shown and success opens the next
        // screen, rather than only marking the field.
        checkUserEmail(userEmail, true);

    }

    Runnable runnable;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        //事件
        AnalyticsUtil.getInstance().eventForLabel_10049();

        // Screen texts are looked up by key in ParserJson's string map, not taken from layout
        // resources.
        tv_login_title2.setText(ParserJson.getValMap("login_title2"));
        tv_next.setText(ParserJson.getValMap("next_step"));
        et_userEmail.setHint(ParserJson.getValMap("enter_your_email"));

        et_userEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }




    /**
     * The server does the validation; success and failure are told apart by which MyXUtil callback
     * fires, not by reading the response. isShowDialog controls both the loading animation and the
     * move to the next screen; with false, a call only updates the check mark and the error tip.
     */
    public void checkUserEmail(final String userEmail, final boolean isShowDialog) {
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object response) {
                //yes
                iv_right.setImageResource(R.mipmap.success_right);
                iv_right.setVisibility(View.VISIBLE);
                et_userEmail.setSelected(false);
                tv_errorTip.setText("");
                tv_errorTip.setVisibility(View.GONE);
                if (isShowDialog) {
                    Intent intent = new Intent(RegisterEmailActivity.this, RegisterPasswordActivity.class);
                    // The name and country code are copied unchanged from this activity's own
                    // intent; when an extra is absent there, getStringExtra yields null and null
                    // is forwarded.
                    intent.putExtra("userName", RegisterEmailActivity.this.getIntent().getStringExtra("userName"));
                    intent.putExtra("userEmail", userEmail);
                    intent.putExtra("countryclod", RegisterEmailActivity.this.getIntent().getStringExtra("countryclod"));
                    startActivity(intent);
                }

            }

            @Override
            public void loadError(BhResponseError e) {
                //no
                tv_errorTip.setText(e.getMessage());
                iv_right.setVisibility(View.GONE);
                tv_errorTip.setVisibility(View.VISIBLE);
                et_userEmail.setSelected(true);
            }


            @Override
            public void finish() {
                // Sets iv_right visible unless loadError flagged the field as failed.
                if (!et_userEmail.isSelected()) {
                    iv_right.setVisibility(View.VISIBLE);
                }
                //关闭动画
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }


        };
        myXUtil.get(RequestUrl.getInstance().userEmailUrl(userEmail), null, false, null, false, null);
        // The animation starts after the request is issued and is hidden again in finish.
        if (isShowDialog) {
            //显示动画
            AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register_email;
    }

    /**
     * Page label and id used by the analytics page timing in onResume and onPause.
     */
    String label = "注册页面2";
    String label_id = "10049";

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();

    }


}
