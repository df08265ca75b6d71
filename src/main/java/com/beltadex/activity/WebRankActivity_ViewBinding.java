/*
 * Binds WebRankActivity's single container field to its view and clears it on unbind, which may be
 * called only once.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebRankActivity_ViewBinding implements Unbinder {
  private WebRankActivity target;

  public WebRankActivity_ViewBinding(WebRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebRankActivity_ViewBinding(WebRankActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a FrameLayout.
    target.fl_webRankContainer = Utils.findRequiredViewAsType(source, R.id.fl_webRankContainer, "field 'fl_webRankContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_webRankContainer = null;
  }
}
