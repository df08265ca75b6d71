/*
 * Binds WebUserPrivateActivity's back_icon and fl_webAgreementsContainer fields, the latter under
 * the agreements container id, and clears both on unbind.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebUserPrivateActivity_ViewBinding implements Unbinder {
  private WebUserPrivateActivity target;

  public WebUserPrivateActivity_ViewBinding(WebUserPrivateActivity target) {
    // Looks views up under the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public WebUserPrivateActivity_ViewBinding(WebUserPrivateActivity target, View source) {
    this.target = target;

    // Throws at bind time if the id is absent or the view type differs.
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.fl_webAgreementsContainer = Utils.findRequiredViewAsType(source, R.id.fl_webAgreementsContainer, "field 'fl_webAgreementsContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebUserPrivateActivity target = this.target;
    // A repeated unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.fl_webAgreementsContainer = null;
  }
}
