/*
 * Binds RecommendGroupAddViewHolder to its row. The constructor looks up each view by id into the
 * holder's fields and attaches a click listener to the cl view that calls onViewClicked, and
 * unbind reverses both steps. The clickable view is kept in a field so that unbind can still
 * detach its listener after the holder's own reference is cleared.
 */
package com.beltadex.activity.groupNotification.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

public class RecommendGroupAddViewHolder_ViewBinding implements Unbinder {
  private RecommendGroupAddViewHolder target;

  private View view7f09011b;

  public RecommendGroupAddViewHolder_ViewBinding(final RecommendGroupAddViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RCImageView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.viewTag = Utils.findRequiredView(source, R.id.view_tag, "field 'viewTag'");
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    // One lookup serves both the cl field, after a type-checked cast, and the click listener.
    view = Utils.findRequiredView(source, R.id.cl, "field 'cl' and method 'onViewClicked'");
    target.cl = Utils.castView(view, R.id.cl, "field 'cl'", ConstraintLayout.class);
    view7f09011b = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled and the main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RecommendGroupAddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.rlAvatar = null;
    target.viewTag = null;
    target.llCountry = null;
    target.tvCreate = null;
    target.cl = null;

    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
  }
}
