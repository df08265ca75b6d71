/*
 * Binds the back icon and mine container of WebMineActivity by id, failing if either is missing or
 * of another type, and nulls both fields on unbind.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebMineActivity_ViewBinding implements Unbinder {
  private WebMineActivity target;

  public WebMineActivity_ViewBinding(WebMineActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public WebMineActivity_ViewBinding(WebMineActivity target, View source) {
    this.target = target;

    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webMineContainer = Utils.findRequiredViewAsType(source, R.id.fl_webMineContainer, "field 'fl_webMineContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebMineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webMineContainer = null;
  }
}
