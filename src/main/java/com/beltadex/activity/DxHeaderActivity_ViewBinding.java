/*
 * Links the activity's annotated view fields to the views in its layout by id, and clears them
 * again on unbind. The one-argument constructor searches under the window's decor view, so it must
 * run after the content view is set. Each lookup throws if its view is absent or of another type.
 */
package com.beltadex.activity;

import adapter.LazyViewPager;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.beltadex.R;

public class DxHeaderActivity_ViewBinding implements Unbinder {
  private DxHeaderActivity target;

  public DxHeaderActivity_ViewBinding(DxHeaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DxHeaderActivity_ViewBinding(DxHeaderActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_notify, "field 'mPager'", LazyViewPager.class);
    target.sml_tabTitle = Utils.findRequiredViewAsType(source, R.id.sml_tabTitle, "field 'sml_tabTitle'", SlidingTabLayout.class);
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    DxHeaderActivity target = this.target;
    // unbind works only once: the first call nulls target and every view field, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.sml_tabTitle = null;
    target.back_icon = null;
    target.iv_share = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
