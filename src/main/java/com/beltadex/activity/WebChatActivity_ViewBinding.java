/*
 * Fills the back icon and web chat container fields of a WebChatActivity from a view tree, and
 * nulls them again on unbind; the activity is referenced only between those two calls.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebChatActivity_ViewBinding implements Unbinder {
  private WebChatActivity target;

  public WebChatActivity_ViewBinding(WebChatActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebChatActivity_ViewBinding(WebChatActivity target, View source) {
    this.target = target;

    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webChatContainer = Utils.findRequiredViewAsType(source, R.id.fl_webChatContainer, "field 'fl_webChatContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webChatContainer = null;
  }
}
