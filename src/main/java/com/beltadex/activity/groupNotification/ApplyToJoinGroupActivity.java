/*
 * Screen for sending a request to join a group, with a short note typed by the user. On setup it
 * fills its labels from the localized string map and reads the group id from the launching intent.
 * It also keeps a length counter next to the input in step with each edit. Tapping send posts the
 * group id and the note. On success it opens the confirmation screen and closes itself; on error
 * it shows the error's toast. Back simply closes the screen.
 */
package com.beltadex.activity.groupNotification;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import java.util.HashMap;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

/**
 * 申请加群
 */
public class ApplyToJoinGroupActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.lottieAnimationViewSwitchCountry)
    LottieAnimationView lottieAnimationViewSwitchCountry;
    @BindView(R.id.tv_switchCountry)
    TextView tvSwitchCountry;
    @BindView(R.id.sv_animationSwitchCountry)
    ScrollView svAnimationSwitchCountry;
    /**
     * Read once from the "groupId" intent extra during setup and sent unchanged as group_id, so it
     * is null if the launcher did not supply the extra.
     */
    private String groupId;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(ApplyToJoinGroupActivity.this, 3);
        return R.layout.activity_apply_to_join_group;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        tvTitle.setText(ParserJson.getValMap("joining_request"));
        tvSend.setText(ParserJson.getValMap("joining_request"));
        tvVerification.setText(ParserJson.getValMap("join_request"));
        et.setHint(ParserJson.getValMap("share_a_little_bit_about_yours"));
        groupId = getIntent().getStringExtra("groupId");
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length over a fixed 100, e.g. 37 characters gives
                // "37/100"; only the label changes here.
                tvCount.setText(editable.length() + "/100");
            }
        });
    }

    /**
     * Builds a one-off request callback, then posts the current group id and note text.
     */
    private void applyJoin() {
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                Intent intent = new Intent(ApplyToJoinGroupActivity.this, SendApplySuccessActivity.class);
                ApplyToJoinGroupActivity.this.startActivity(intent);
                // Qualified with the activity because the anonymous MyXUtil declares its own
                // finish(), which an unqualified call here would reach instead of closing the
                // screen.
                ApplyToJoinGroupActivity.this.finish();
            }

            @Override
            public void loadError(BhResponseError ex) {
                ex.showToast();
            }

            // Empty override of the request's completion hook; nothing runs after success or
            // error.
            @Override
            public void finish() {

            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupId);
        // The note is sent exactly as typed, including an empty string.
        params.put("description", et.getText().toString());
        myXUtil.post(RequestUrl.getInstance().applyJoinGroup(), params, true, null, true, null);
    }

    @OnClick({R.id.rl_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_send:
                applyJoin();
                break;
        }
    }
}
