/*
 * Binds a WebMinePostActivity's back_icon and fl_webMinePostContainer fields to views in its
 * layout and later clears them. The constructor fills the fields, and unbind empties them; unbind
 * can run only once.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebMinePostActivity_ViewBinding implements Unbinder {
  private WebMinePostActivity target;

  public WebMinePostActivity_ViewBinding(WebMinePostActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebMinePostActivity_ViewBinding(WebMinePostActivity target, View source) {
    this.target = target;

    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webMinePostContainer = Utils.findRequiredViewAsType(source, R.id.fl_webMinePostContainer, "field 'fl_webMinePostContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebMinePostActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webMinePostContainer = null;
  }
}
