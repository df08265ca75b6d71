package com.beltadex.activity.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebH5Activity_ViewBinding implements Unbinder {
  private WebH5Activity target;

  public WebH5Activity_ViewBinding(WebH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebH5Activity_ViewBinding(WebH5Activity target, View source) {
    this.target = target;

    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webUserFocusContainer = Utils.findRequiredViewAsType(source, R.id.fl_webUserFocusContainer, "field 'fl_webUserFocusContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webUserFocusContainer = null;
  }
}
