/*
 * Binds WebRegisterActivity's back_icon and fl_webRegisterContainer fields to their views and
 * nulls them again on unbind.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebRegisterActivity_ViewBinding implements Unbinder {
  private WebRegisterActivity target;

  public WebRegisterActivity_ViewBinding(WebRegisterActivity target) {
    // With no root given, the lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebRegisterActivity_ViewBinding(WebRegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view has another type, so both
    // views must exist in the layout.
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webRegisterContainer = Utils.findRequiredViewAsType(source, R.id.fl_webRegisterContainer, "field 'fl_webRegisterContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webRegisterContainer = null;
  }
}
