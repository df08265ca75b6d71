/*
 * Fills the back icon and focus container fields of WebMineFOCUSActivity from a view tree,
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

public class WebMineFOCUSActivity_ViewBinding implements Unbinder {
  private WebMineFOCUSActivity target;

  public WebMineFOCUSActivity_ViewBinding(WebMineFOCUSActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebMineFOCUSActivity_ViewBinding(WebMineFOCUSActivity target, View source) {
    this.target = target;

    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webMineFocusContainer = Utils.findRequiredViewAsType(source, R.id.fl_webMineFocusContainer, "field 'fl_webMineFocusContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebMineFOCUSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webMineFocusContainer = null;
  }
}
