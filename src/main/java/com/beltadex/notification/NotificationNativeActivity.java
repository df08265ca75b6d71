package com.beltadex.notification;

import android.os.Bundle;
import android.widget.RelativeLayout;

import base.BaseActivity;

import com.beltadex.R;

import fragment.NotificationNativeFragment;

/**
 * Notifications screen opened from the Mine bell. It hosts the comment and like pages of
 * NotificationNativeFragment under a back bar.
 */
public class NotificationNativeActivity extends BaseActivity {

    RelativeLayout rl_back;

    @Override
    public int getContentViewId() {
        return R.layout.activity_notification_native;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(v -> finish());
        // After a restore the fragment manager has already put the page back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new NotificationNativeFragment())
                    .commitAllowingStateLoss();
        }
    }
}
