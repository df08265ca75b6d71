package com.beltadex.activity;

import android.os.Bundle;

import base.BaseActivity;

import com.beltadex.R;

/**
 * Registration screen with no setup of its own; it only supplies the layout that BaseActivity
 * shows.
 */
public class RegisterCompleteActivity extends BaseActivity {

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register_complete;
    }
}
