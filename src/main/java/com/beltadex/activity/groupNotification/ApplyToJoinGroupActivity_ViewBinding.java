/*
 * Connects ApplyToJoinGroupActivity's annotated fields to views looked up by id under a root view,
 * and sends clicks on the back and send views to its onViewClicked through debouncing listeners.
 * The one-argument constructor uses the activity window's decor view as that root. A view that is
 * missing or of the wrong type fails inside Utils with the description string naming the field.
 * unbind nulls every bound field and detaches both listeners; it clears target first, so a second
 * call throws IllegalStateException.
 */
package com.beltadex.activity.groupNotification;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

public class ApplyToJoinGroupActivity_ViewBinding implements Unbinder {
  private ApplyToJoinGroupActivity target;

  /**
   * The view carrying the back listener, kept so unbind can detach it after the target fields are
   * cleared.
   */
  private View rlBackClick;

  /**
   * The view carrying the send listener, kept for the same reason.
   */
  private View tvSendClick;

  public ApplyToJoinGroupActivity_ViewBinding(ApplyToJoinGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyToJoinGroupActivity_ViewBinding(final ApplyToJoinGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClick = view;
    // Both back and send route to the same onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVerification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lottieAnimationViewSwitchCountry = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewSwitchCountry, "field 'lottieAnimationViewSwitchCountry'", LottieAnimationView.class);
    target.tvSwitchCountry = Utils.findRequiredViewAsType(source, R.id.tv_switchCountry, "field 'tvSwitchCountry'", TextView.class);
    target.svAnimationSwitchCountry = Utils.findRequiredViewAsType(source, R.id.sv_animationSwitchCountry, "field 'svAnimationSwitchCountry'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ApplyToJoinGroupActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after, so the second call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvVerification = null;
    target.et = null;
    target.tvCount = null;
    target.tvSend = null;
    target.lottieAnimationViewSwitchCountry = null;
    target.tvSwitchCountry = null;
    target.svAnimationSwitchCountry = null;

    // The listeners capture the activity, so detaching them drops the views' reference to it.
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
    tvSendClick.setOnClickListener(null);
    tvSendClick = null;
  }
}
