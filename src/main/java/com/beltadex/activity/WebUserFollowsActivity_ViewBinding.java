/*
 * Binds WebUserFollowsActivity's back_icon and fl_webUserFollowContainer fields to views in its
 * layout and clears them on unbind.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebUserFollowsActivity_ViewBinding implements Unbinder {
  private WebUserFollowsActivity target;

  public WebUserFollowsActivity_ViewBinding(WebUserFollowsActivity target) {
    // When no root is given, the window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public WebUserFollowsActivity_ViewBinding(WebUserFollowsActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not of the given type.
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webUserFollowContainer = Utils.findRequiredViewAsType(source, R.id.fl_webUserFollowContainer, "field 'fl_webUserFollowContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebUserFollowsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webUserFollowContainer = null;
  }
}
