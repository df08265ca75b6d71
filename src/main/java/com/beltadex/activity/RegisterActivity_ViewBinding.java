/*
 * Binds RegisterActivity's views to its fields and routes clicks on the next button to the
 * activity's nextAct method; unbind undoes all of it. The one-argument constructor searches the
 * whole window, and the two-argument one accepts any root view. The click source is kept in
 * tvNextView so unbind can detach its listener after the fields are cleared.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View tvNextView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is the root, so lookups cover every view in the activity. This must
    // run after the layout is set, because each required lookup throws when its view is missing.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.et_userName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_errorTip = Utils.findRequiredViewAsType(source, R.id.tv_errorTip, "field 'tv_errorTip'", TextView.class);
    // tv_next is fetched once as a plain View because it is both a field and the click source that
    // unbind needs later.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'nextAct'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so nextAct is
    // not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextAct(v);
      }
    });
    target.tv_login_title1 = Utils.findRequiredViewAsType(source, R.id.tv_login_title1, "field 'tv_login_title1'", TextView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_userName = null;
    target.iv_right = null;
    target.tv_errorTip = null;
    target.tv_next = null;
    target.tv_login_title1 = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
