package com.beltadex.activity.groupNotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class GroupNotificationActivity_ViewBinding implements Unbinder {
  private GroupNotificationActivity target;

  private View view7f0906d1;

  private View view7f09091f;

  private View view7f0902c2;

  /**
   * Uses the window's decor view as the root for the view lookups.
   */
  public GroupNotificationActivity_ViewBinding(GroupNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupNotificationActivity_ViewBinding(final GroupNotificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so every bound id must exist in
    // activity_group_notification.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f0906d1 = view;
    // The debouncing listener drops a second click that arrives in the same frame, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.lottieAnimationViewSwitchCountry = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewSwitchCountry, "field 'lottieAnimationViewSwitchCountry'", LottieAnimationView.class);
    target.tvSwitchCountry = Utils.findRequiredViewAsType(source, R.id.tv_switchCountry, "field 'tvSwitchCountry'", TextView.class);
    target.svAnimationSwitchCountry = Utils.findRequiredViewAsType(source, R.id.sv_animationSwitchCountry, "field 'svAnimationSwitchCountry'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_in_progress, "field 'tvInProgress' and method 'onViewClicked'");
    target.tvInProgress = Utils.castView(view, R.id.tv_in_progress, "field 'tvInProgress'", TextView.class);
    view7f09091f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
    // iv_clean is bound only for its click, and no field receives it.
    view = Utils.findRequiredView(source, R.id.iv_clean, "method 'onViewClicked'");
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupNotificationActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.srlRefresh = null;
    target.lottieAnimationViewSwitchCountry = null;
    target.tvSwitchCountry = null;
    target.svAnimationSwitchCountry = null;
    target.tvInProgress = null;
    target.ivRed = null;

    // Removing the listeners stops the views from holding on to the activity after unbinding.
    view7f0906d1.setOnClickListener(null);
    view7f0906d1 = null;
    view7f09091f.setOnClickListener(null);
    view7f09091f = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
  }
}
