/*
 * Binds WebReplyActivity's back_icon and fl_webReplayContainer fields to their views and clears
 * them on unbind.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebReplyActivity_ViewBinding implements Unbinder {
  private WebReplyActivity target;

  public WebReplyActivity_ViewBinding(WebReplyActivity target) {
    // Uses the window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WebReplyActivity_ViewBinding(WebReplyActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, and the message names the field.
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webReplayContainer = Utils.findRequiredViewAsType(source, R.id.fl_webReplayContainer, "field 'fl_webReplayContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebReplyActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webReplayContainer = null;
  }
}
