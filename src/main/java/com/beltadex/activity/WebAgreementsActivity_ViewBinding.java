/*
 * Binds the back icon and the FrameLayout that hosts the WebView into WebAgreementsActivity, and
 * clears both in unbind(). Construction throws if either ID is missing or of another class. A
 * second unbind() throws because target is already null.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebAgreementsActivity_ViewBinding implements Unbinder {
    private WebAgreementsActivity target;

    public WebAgreementsActivity_ViewBinding(WebAgreementsActivity target) {
        // The decor view is the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public WebAgreementsActivity_ViewBinding(WebAgreementsActivity target, View source) {
        this.target = target;

        target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
        target.fl_webAgreementsContainer = Utils.findRequiredViewAsType(source, R.id.fl_webAgreementsContainer, "field 'fl_webAgreementsContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WebAgreementsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_icon = null;
        target.fl_webAgreementsContainer = null;
    }
}
