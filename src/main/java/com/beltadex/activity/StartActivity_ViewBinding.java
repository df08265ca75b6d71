/*
 * Binds the start screen's ViewPager (vp_start) into StartActivity.mPager and nulls it on unbind.
 * A missing view, or one that is not a ViewPager, throws during construction.
 */
package com.beltadex.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    public StartActivity_ViewBinding(StartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StartActivity_ViewBinding(StartActivity target, View source) {
        this.target = target;

        target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_start, "field 'mPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
    }
}
