/*
 * Looks up the back icon and the container that holds the detail WebView, stores them in the
 * activity's fields, and nulls them on unbind.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebDXDetailActivity_ViewBinding implements Unbinder {
  private WebDXDetailActivity target;

  public WebDXDetailActivity_ViewBinding(WebDXDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebDXDetailActivity_ViewBinding(WebDXDetailActivity target, View source) {
    this.target = target;

    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webUserFocusContainer = Utils.findRequiredViewAsType(source, R.id.fl_webUserFocusContainer, "field 'fl_webUserFocusContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebDXDetailActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webUserFocusContainer = null;
  }
}
