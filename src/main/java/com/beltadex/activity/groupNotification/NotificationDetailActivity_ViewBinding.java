/*
 * Binds the views of NotificationDetailActivity to its fields and sends taps on five views (back,
 * decline, accept, group name and the user row) to its onViewClicked(View). It passes the tapped
 * view along so the activity can switch on its id. Each lookup in the constructor throws if the id
 * is missing from the layout or has the wrong type. unbind nulls the twenty view fields, detaches
 * the five click listeners held in the view7f fields, and throws if called a second time.
 */
package com.beltadex.activity.groupNotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there rejects a second call.
   */
  private NotificationDetailActivity target;

  /**
   * Each of the five view fields here keeps a clickable view only so unbind can clear its
   * listener.
   */
  private View view7f0906d1;

  private View view7f090708;

  private View view7f0906cc;

  private View view7f09090e;

  private View view7f090713;

  @UiThread
  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    // Binds against the decor view, so every id must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDetailActivity_ViewBinding(final NotificationDetailActivity target,
                                                View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f0906d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through matters, because onViewClicked picks its branch from the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcivHead = Utils.findRequiredViewAsType(source, R.id.rciv_head, "field 'rcivHead'", RCImageView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.rlDes = Utils.findRequiredViewAsType(source, R.id.rl_des, "field 'rlDes'", RelativeLayout.class);
    target.ivRefuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'ivRefuse'", ImageView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_refuse, "field 'rlRefuse' and method 'onViewClicked'");
    target.rlRefuse = Utils.castView(view, R.id.rl_refuse, "field 'rlRefuse'", RelativeLayout.class);
    view7f090708 = view;
    // The same debounced listener is used for decline. Repeat taps that arrive before the main
    // thread finishes the current click are ignored, which cuts down duplicate decline requests
    // from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_agree, "field 'rlAgree' and method 'onViewClicked'");
    target.rlAgree = Utils.castView(view, R.id.rl_agree, "field 'rlAgree'", RelativeLayout.class);
    view7f0906cc = view;
    // Accept is debounced the same way, which cuts down duplicate accept requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lottieAnimationViewSwitchCountry = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewSwitchCountry, "field 'lottieAnimationViewSwitchCountry'", LottieAnimationView.class);
    target.tvSwitchCountry = Utils.findRequiredViewAsType(source, R.id.tv_switchCountry, "field 'tvSwitchCountry'", TextView.class);
    target.svAnimationSwitchCountry = Utils.findRequiredViewAsType(source, R.id.sv_animationSwitchCountry, "field 'svAnimationSwitchCountry'", ScrollView.class);
    // tvGroupName is both a field and a click target, so it is looked up with findRequiredView and
    // then cast, instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName' and method 'onViewClicked'");
    target.tvGroupName = Utils.castView(view, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    view7f09090e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    // The user row has no field in the activity, only a click handler, so the view is held here
    // alone.
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onViewClicked'");
    view7f090713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rcivHead = null;
    target.ivCountry = null;
    target.tvName = null;
    target.tvEvent = null;
    target.tvTime = null;
    target.tvDes = null;
    target.rlDes = null;
    target.ivRefuse = null;
    target.tvRefuse = null;
    target.rlRefuse = null;
    target.ivAgree = null;
    target.tvAgree = null;
    target.rlAgree = null;
    target.lottieAnimationViewSwitchCountry = null;
    target.tvSwitchCountry = null;
    target.svAnimationSwitchCountry = null;
    target.tvGroupName = null;
    target.tvTranslate = null;

    // The listeners are removed after the fields are nulled, and each view7f field is then cleared
    // so the binding holds no views.
    view7f0906d1.setOnClickListener(null);
    view7f0906d1 = null;
    view7f090708.setOnClickListener(null);
    view7f090708 = null;
    view7f0906cc.setOnClickListener(null);
    view7f0906cc = null;
    view7f09090e.setOnClickListener(null);
    view7f09090e = null;
    view7f090713.setOnClickListener(null);
    view7f090713 = null;
  }
}
