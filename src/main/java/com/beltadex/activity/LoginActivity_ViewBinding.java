/*
 * Connects LoginActivity's view fields to the views of its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument one looks
 * up each id in the given view, checks its type and assigns the field. unbind then sets every
 * field to null.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the search root, so each id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup names its field so that a missing id or wrong view type fails here with that
    // field in the message, not later in use.
    target.change_text = Utils.findRequiredViewAsType(source, R.id.change_text, "field 'change_text'", TextView.class);
    target.login_name = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'login_name'", EditText.class);
    target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", EditText.class);
    target.login_text = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'login_text'", TextView.class);
    target.register_text = Utils.findRequiredViewAsType(source, R.id.register_text, "field 'register_text'", TextView.class);
    target.forgot_password = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgot_password'", TextView.class);
    target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", ScrollView.class);
    target.rv_container = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rv_container'", RelativeLayout.class);
    target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.tv_userAgree = Utils.findRequiredViewAsType(source, R.id.tv_userAgree, "field 'tv_userAgree'", TextView.class);
    target.tv_privacy_agreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement, "field 'tv_privacy_agreement'", TextView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.change_text = null;
    target.login_name = null;
    target.login_password = null;
    target.login_text = null;
    target.register_text = null;
    target.forgot_password = null;
    target.sv_container = null;
    target.rv_container = null;
    target.tv_versionName = null;
    target.tv_prompt = null;
    target.tv_userAgree = null;
    target.tv_privacy_agreement = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
