/*
 * ButterKnife binder for WebUserPrivateActivity. It fills the back icon and the agreements
 * container from the layout, and unbind clears them. The container id differs from the class name,
 * so a layout change must keep fl_webAgreementsContainer.
 */
package com.beltadex.activity.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebUserPrivateActivity_ViewBinding implements Unbinder {
    private WebUserPrivateActivity target;

    public WebUserPrivateActivity_ViewBinding(WebUserPrivateActivity target) {
        // Uses the decor view so that lookups cover the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public WebUserPrivateActivity_ViewBinding(WebUserPrivateActivity target, View source) {
        this.target = target;

        target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
        // Throws IllegalStateException if activity_web_agreements lacks this id or it is not a
        // FrameLayout.
        target.fl_webAgreementsContainer = Utils.findRequiredViewAsType(source, R.id.fl_webAgreementsContainer, "field 'fl_webAgreementsContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WebUserPrivateActivity target = this.target;
        // Guards against double unbinding, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_icon = null;
        target.fl_webAgreementsContainer = null;
    }
}
