/*
 * Connects a RecommendGroupAdapter.ViewHolder to its row layout by looking up each view id in the
 * inflated row and storing it in the holder's fields, then clears those fields again when unbind
 * is called. The constructor must run before the holder's fields are read, and unbind can run only
 * once per binding.
 */
package com.beltadex.activity.groupNotification.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

public class RecommendGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as released.
   */
  private RecommendGroupAdapter.ViewHolder target;

  public RecommendGroupAdapter$ViewHolder_ViewBinding(RecommendGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout lacking any of these ids cannot be bound.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RCImageView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.viewTag = Utils.findRequiredView(source, R.id.view_tag, "field 'viewTag'");
    target.ivCountry1 = Utils.findRequiredViewAsType(source, R.id.iv_country_1, "field 'ivCountry1'", RCImageView.class);
    target.ivCountry2 = Utils.findRequiredViewAsType(source, R.id.iv_country_2, "field 'ivCountry2'", RCImageView.class);
    target.ivCountry3 = Utils.findRequiredViewAsType(source, R.id.iv_country_3, "field 'ivCountry3'", RCImageView.class);
    target.ivCountry4 = Utils.findRequiredViewAsType(source, R.id.iv_country_4, "field 'ivCountry4'", RCImageView.class);
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RecommendGroupAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.rlAvatar = null;
    target.viewTag = null;
    target.ivCountry1 = null;
    target.ivCountry2 = null;
    target.ivCountry3 = null;
    target.ivCountry4 = null;
    target.llCountry = null;
    target.tvGroupName = null;
    target.cl = null;
  }
}
