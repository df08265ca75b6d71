/*
 * Settings screen with two switches, one for the message notification sound and one for vibration.
 * Setup fills in the localized labels and reads each stored flag from preferences into its switch.
 * Only after that does it attach listeners that write every toggle straight back under the same
 * key. The back row closes the screen.
 */
package com.beltadex.activity.setting;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import network.ParserJson;

import urlutils.PreferenceUtil;

public class MessageNotifyActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_message_notify;
    }

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.switch_voice)
    Switch switchVoice;
    @BindView(R.id.tv_vibrate)
    TextView tvVibrate;
    @BindView(R.id.switch_vibrate)
    Switch switchVibrate;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        tvVoice.setText(ParserJson.getValMap("sound"));
        tvVibrate.setText(ParserJson.getValMap("vibrate"));

        //声音和震动的值,默认声音开启,震动关闭
        boolean voice = PreferenceUtil.getInstance().getBoolean("msgNotifyVoice", true);
        boolean vibrate = PreferenceUtil.getInstance().getBoolean("msgNotifyVibrate", false);

        // Both switches get their state before the listeners are attached, so restoring it does
        // not cause an extra save.
        switchVoice.setChecked(voice);
        switchVibrate.setChecked(vibrate);

        switchVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves on every change with no confirm step, under the same key that setup reads.
                PreferenceUtil.getInstance().saveBoolean("msgNotifyVoice", isChecked);
            }
        });
        switchVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtil.getInstance().saveBoolean("msgNotifyVibrate", isChecked);
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        // Only closes the screen; the settings have already been saved by the switch listeners.
        this.finish();
    }
}
