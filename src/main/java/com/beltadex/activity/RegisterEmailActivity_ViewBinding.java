/*
 * Binds RegisterEmailActivity's views to its fields and routes clicks on the next button to the
 * activity's nextAct method; unbind reverses every binding. The one-argument constructor uses the
 * whole window as the search root, and the other accepts any root view. tvNextView keeps the click
 * source so its listener can be detached during unbind.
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

public class RegisterEmailActivity_ViewBinding implements Unbinder {
  private RegisterEmailActivity target;

  private View tvNextView;

  public RegisterEmailActivity_ViewBinding(RegisterEmailActivity target) {
    // The decor view covers the entire window, so the layout must already be set; a required view
    // that cannot be found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterEmailActivity_ViewBinding(final RegisterEmailActivity target, View source) {
    this.target = target;

    View view;
    target.et_userEmail = Utils.findRequiredViewAsType(source, R.id.et_userEmail, "field 'et_userEmail'", EditText.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_errorTip = Utils.findRequiredViewAsType(source, R.id.tv_errorTip, "field 'tv_errorTip'", TextView.class);
    // The next button is looked up once as a View, serving as both the field value and the
    // listener target that unbind clears.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'nextAct'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // Debouncing drops rapid repeat taps, so nextAct, and with it the email request, is not
    // started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextAct(v);
      }
    });
    target.tv_login_title2 = Utils.findRequiredViewAsType(source, R.id.tv_login_title2, "field 'tv_login_title2'", TextView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    RegisterEmailActivity target = this.target;
    // Calling unbind a second time throws here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_userEmail = null;
    target.iv_right = null;
    target.tv_errorTip = null;
    target.tv_next = null;
    target.tv_login_title2 = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;

    // The listener is removed after the fields are cleared so the button no longer holds a
    // reference back to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
