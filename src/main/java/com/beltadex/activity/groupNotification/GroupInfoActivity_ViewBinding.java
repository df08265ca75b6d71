/*
 * Connects GroupInfoActivity's annotated fields to views found by id under a root view, including
 * the custom group header, and routes clicks on the back view and the action button to its
 * onViewClicked through debouncing listeners. Each lookup passes a description naming the field,
 * so a missing view or wrong type fails at bind time. The one-argument constructor takes the
 * window's decor view as root. unbind clears target first, then nulls all fifteen bound fields and
 * detaches the two listeners, so a second call throws IllegalStateException.
 */
package com.beltadex.activity.groupNotification;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

import view.GroupLayout;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  /**
   * The back view, kept so unbind can remove its click listener.
   */
  private View rlBackClick;

  /**
   * The action-button view, kept for the same reason.
   */
  private View tvBtnClick;

  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // The decor view is the root of the activity's whole window, so every id is searched across
    // the full layout.
    this(target, target.getWindow().getDecorView());
  }

  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClick = view;
    // Back and the action button both call onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvGroupIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_introduce_title, "field 'tvGroupIntroduceTitle'", TextView.class);
    target.tvGroupIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_group_introduce, "field 'tvGroupIntroduce'", TextView.class);
    target.tvGroupTagTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_tag_title, "field 'tvGroupTagTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvAdminTitle = Utils.findRequiredViewAsType(source, R.id.tv_admin_title, "field 'tvAdminTitle'", TextView.class);
    target.tvAdminCount = Utils.findRequiredViewAsType(source, R.id.tv_admin_count, "field 'tvAdminCount'", TextView.class);
    target.rvAdmin = Utils.findRequiredViewAsType(source, R.id.rv_admin, "field 'rvAdmin'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnClick = view;
    // The listener captures the activity through the final target parameter until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lottieAnimationViewSwitchCountry = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewSwitchCountry, "field 'lottieAnimationViewSwitchCountry'", LottieAnimationView.class);
    target.tvSwitchCountry = Utils.findRequiredViewAsType(source, R.id.tv_switchCountry, "field 'tvSwitchCountry'", TextView.class);
    target.svAnimationSwitchCountry = Utils.findRequiredViewAsType(source, R.id.sv_animationSwitchCountry, "field 'svAnimationSwitchCountry'", ScrollView.class);
    // The group header is a custom view; its inner views, such as tvJoin, are reached through this
    // field after binding.
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", GroupLayout.class);
  }

  @Override
  public void unbind() {
    GroupInfoActivity target = this.target;
    // The null check relies on target being cleared on the next line, which makes a repeated
    // unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvCreateTime = null;
    target.tvGroupIntroduceTitle = null;
    target.tvGroupIntroduce = null;
    target.tvGroupTagTitle = null;
    target.rv = null;
    target.tvAdminTitle = null;
    target.tvAdminCount = null;
    target.rvAdmin = null;
    target.tvBtn = null;
    target.lottieAnimationViewSwitchCountry = null;
    target.tvSwitchCountry = null;
    target.svAnimationSwitchCountry = null;
    target.groupLayout = null;

    // Detaching the listeners drops the views' hold on the activity that the anonymous listeners
    // captured.
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
    tvBtnClick.setOnClickListener(null);
    tvBtnClick = null;
  }
}
