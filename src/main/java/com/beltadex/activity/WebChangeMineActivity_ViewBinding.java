/*
 * Binds the back icon and the FrameLayout that receives the WebView into WebChangeMineActivity,
 * and nulls both in unbind(). Construction throws if either ID is missing or has another class. A
 * second unbind() throws because target is already null.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class WebChangeMineActivity_ViewBinding implements Unbinder {
    private WebChangeMineActivity target;

    public WebChangeMineActivity_ViewBinding(WebChangeMineActivity target) {
        // Searching the decor view requires the activity's content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public WebChangeMineActivity_ViewBinding(WebChangeMineActivity target, View source) {
        this.target = target;

        target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
        target.fl_webChangeMineContainer = Utils.findRequiredViewAsType(source, R.id.fl_webChangeMineContainer, "field 'fl_webChangeMineContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WebChangeMineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_icon = null;
        target.fl_webChangeMineContainer = null;
    }
}
