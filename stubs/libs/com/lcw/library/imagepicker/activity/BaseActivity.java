// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the picker screens: sets the layout, then runs initConfig, initView, initListener and
 * getData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(bindLayout());
        initConfig();
        initView();
        initListener();
        getData();
    }

    protected abstract int bindLayout();

    protected void initConfig() {
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void getData();
}
