/*
 * Fills the agreements activity's annotated view fields by looking up each id under a source view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * the source, so the content view must already be set when it runs. findRequiredViewAsType raises
 * an error when an id is missing or the found view has another type.
 */
package com.beltadex.activity.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebAgreementsActivity_ViewBinding implements Unbinder {
  private WebAgreementsActivity target;

  public WebAgreementsActivity_ViewBinding(WebAgreementsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebAgreementsActivity_ViewBinding(WebAgreementsActivity target, View source) {
    this.target = target;

    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webAgreementsContainer = Utils.findRequiredViewAsType(source, R.id.fl_webAgreementsContainer, "field 'fl_webAgreementsContainer'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebAgreementsActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null. The local
    // copy lets the fields be nulled after the reference has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webAgreementsContainer = null;
    target.progressBar = null;
  }
}
