/*
 * Connects UserSexActivity's eight view fields to their layout ids, including the animation view
 * and scroll view, and clears them all on unbind. The one-argument constructor uses the activity
 * window's decor view as the search root; the other accepts any root view.
 */
package com.beltadex.updateMyInfo.userSex;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

public class UserSexActivity_ViewBinding implements Unbinder {
  private UserSexActivity target;

  public UserSexActivity_ViewBinding(UserSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSexActivity_ViewBinding(UserSexActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of a different class throws at bind time,
    // so the layout must contain all eight views with matching types.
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
    // Copies target to a local, then nulls the field before clearing views, so a second unbind
    // sees null and throws instead of touching the activity again.
    UserSexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
