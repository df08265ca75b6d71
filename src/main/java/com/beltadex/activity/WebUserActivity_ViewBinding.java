/*
 * Binds WebUserActivity's back_icon and fl_webUserContainer fields to their views and sets them
 * back to null on unbind.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebUserActivity_ViewBinding implements Unbinder {
  private WebUserActivity target;

  public WebUserActivity_ViewBinding(WebUserActivity target) {
    // Searches the window's decor view when no root view is passed.
    this(target, target.getWindow().getDecorView());
  }

  public WebUserActivity_ViewBinding(WebUserActivity target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing from the layout or belongs to another view type.
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webUserContainer = Utils.findRequiredViewAsType(source, R.id.fl_webUserContainer, "field 'fl_webUserContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webUserContainer = null;
  }
}
