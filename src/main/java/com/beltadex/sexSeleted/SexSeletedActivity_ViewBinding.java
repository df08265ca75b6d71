/*
 * Binds the eight views of the gender screen to the activity's fields by id and clears them on
 * unbind. No listeners are attached here; the activity wires its own clicks in initView.
 */
package com.beltadex.sexSeleted;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

/**
 * 选择性别界面
 */
public class SexSeletedActivity_ViewBinding implements Unbinder {
    private SexSeletedActivity target;

    public SexSeletedActivity_ViewBinding(SexSeletedActivity target) {
        // Uses the decor view as the lookup root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SexSeletedActivity_ViewBinding(SexSeletedActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing or
        // the view has another type.
        target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
        target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
        target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
        target.tv_welcome_to_sex = Utils.findRequiredViewAsType(source, R.id.tv_welcome_to_sex, "field 'tv_welcome_to_sex'", TextView.class);
        target.tv_female = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tv_female'", TextView.class);
        target.tv_male = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tv_male'", TextView.class);
        target.iv_female = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'iv_female'", ImageView.class);
        target.iv_male = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'iv_male'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reading and then nulling target makes a second unbind throw rather than repeat the work.
        SexSeletedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound reference so the activity no longer holds the view tree.
        target.lottieAnimationViewOne = null;
        target.sv_animation = null;
        target.btn_sure = null;
        target.tv_welcome_to_sex = null;
        target.tv_female = null;
        target.tv_male = null;
        target.iv_female = null;
        target.iv_male = null;

    }
}
