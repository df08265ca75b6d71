/*
 * Binds the back icon, share icon and detail container of WebDetailsActivity. Each is looked up by
 * id, and the lookup fails if one is missing or of another type. Unbinding nulls all three fields.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebDetailsActivity_ViewBinding implements Unbinder {
  private WebDetailsActivity target;

  public WebDetailsActivity_ViewBinding(WebDetailsActivity target) {
    // Defaults the search root to the window's decor view, which holds these views only after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public WebDetailsActivity_ViewBinding(WebDetailsActivity target, View source) {
    this.target = target;

    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.fl_webDetailContainer = Utils.findRequiredViewAsType(source, R.id.fl_webDetailContainer, "field 'fl_webDetailContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.iv_share = null;
    target.fl_webDetailContainer = null;
  }
}
