package com.beltadex.activity.groupNotification;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import network.ParserJson;

/**
 * Shown after a join request was sent from ApplyToJoinGroupActivity. Back and the button both
 * close it.
 */
public class SendApplySuccessActivity extends BaseActivity {

    RelativeLayout rl_back;
    TextView tv_title;
    TextView tv_tip;
    TextView tv_btn;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_send_apply_success;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        tv_tip = findViewById(R.id.tv_tip);
        tv_btn = findViewById(R.id.tv_btn);
        tv_title.setText(ParserJson.getValMap("joining_request"));
        tv_tip.setText(ParserJson.getValMap("sent"));
        tv_btn.setText(ParserJson.getValMap("ok"));
        rl_back.setOnClickListener(v -> finish());
        tv_btn.setOnClickListener(v -> finish());
    }
}
