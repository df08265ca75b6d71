/*
 * Fills the back icon and follow container fields of WebMineFollowsActivity from a view tree,
 * checking each view's type, and nulls them on unbind. A second unbind throws, because the target
 * is already gone.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebMineFollowsActivity_ViewBinding implements Unbinder {
  private WebMineFollowsActivity target;

  public WebMineFollowsActivity_ViewBinding(WebMineFollowsActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebMineFollowsActivity_ViewBinding(WebMineFollowsActivity target, View source) {
    this.target = target;

    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webMineFollowContainer = Utils.findRequiredViewAsType(source, R.id.fl_webMineFollowContainer, "field 'fl_webMineFollowContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebMineFollowsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webMineFollowContainer = null;
  }
}
