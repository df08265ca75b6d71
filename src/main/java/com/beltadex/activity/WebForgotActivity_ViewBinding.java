/*
 * Assigns the back icon and forgot-password container fields of WebForgotActivity from the given
 * view tree, and clears them on unbind.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebForgotActivity_ViewBinding implements Unbinder {
  private WebForgotActivity target;

  public WebForgotActivity_ViewBinding(WebForgotActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebForgotActivity_ViewBinding(WebForgotActivity target, View source) {
    this.target = target;

    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webForgotContainer = Utils.findRequiredViewAsType(source, R.id.fl_webForgotContainer, "field 'fl_webForgotContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebForgotActivity target = this.target;
    // Unbinding twice throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webForgotContainer = null;
  }
}
