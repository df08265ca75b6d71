/*
 * Binds RegisterPasswordActivity's views, including the agreement text, to its fields and routes
 * taps on the next button to the activity's nextAct method. The one-argument constructor searches
 * the whole window, and the other accepts any root view. unbind nulls every field and detaches the
 * next button's listener through tvNextView. The agreement text's own click listener is set by the
 * activity itself, not here.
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

public class RegisterPasswordActivity_ViewBinding implements Unbinder {
  private RegisterPasswordActivity target;

  private View tvNextView;

  public RegisterPasswordActivity_ViewBinding(RegisterPasswordActivity target) {
    // The decor view is used as the root, so the content layout must already be inflated; a
    // missing required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterPasswordActivity_ViewBinding(final RegisterPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_userPassword = Utils.findRequiredViewAsType(source, R.id.et_userPassword, "field 'et_userPassword'", EditText.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_errorTip = Utils.findRequiredViewAsType(source, R.id.tv_errorTip, "field 'tv_errorTip'", TextView.class);
    // Fetched once as a View so the same object serves as the field and as the listener target
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'nextAct'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // Debouncing drops quick repeat taps, so one double tap cannot post the sign-up request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextAct(v);
      }
    });
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.tv_login_title3 = Utils.findRequiredViewAsType(source, R.id.tv_login_title3, "field 'tv_login_title3'", TextView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    RegisterPasswordActivity target = this.target;
    // A second unbind throws here instead of repeating the clearing on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_userPassword = null;
    target.iv_right = null;
    target.tv_errorTip = null;
    target.tv_next = null;
    target.tv_agreement = null;
    target.tv_login_title3 = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;

    // The listener is removed after the fields are nulled so the button no longer holds a
    // reference back to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
