/*
 * Binds WebUserFocusActivity's back_icon and fl_webUserFocusContainer fields to views in its
 * layout and clears them on unbind.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebUserFocusActivity_ViewBinding implements Unbinder {
  private WebUserFocusActivity target;

  public WebUserFocusActivity_ViewBinding(WebUserFocusActivity target) {
    // When no root is given, the window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public WebUserFocusActivity_ViewBinding(WebUserFocusActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not of the given type.
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webUserFocusContainer = Utils.findRequiredViewAsType(source, R.id.fl_webUserFocusContainer, "field 'fl_webUserFocusContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebUserFocusActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webUserFocusContainer = null;
  }
}
