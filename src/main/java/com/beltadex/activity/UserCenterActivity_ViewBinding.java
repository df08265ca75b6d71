/*
 * Binds ten views of UserCenterActivity's layout into the activity's fields and clears them in
 * unbind(). These are a SmartRefreshLayout, a PullToZoomScrollViewEx container, a bottom
 * LinearLayout, the rcrl_message and rcrl_follow RCRelativeLayout blocks with their icon and
 * labels, and a Lottie view with its ScrollView. Each lookup must find its ID with the matching
 * class, or construction throws.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.gcssloop.widget.RCRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
    private UserCenterActivity target;

    /**
     * Searches the window's decor view, so the activity's content view must be set before this
     * runs.
     */
    public UserCenterActivity_ViewBinding(UserCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root view holding all ten IDs can serve as source. Each quoted field name only labels
     * ButterKnife's error when a lookup fails.
     */
    public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
        this.target = target;

        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
        target.ptzsve_container = Utils.findRequiredViewAsType(source, R.id.ptzsve_container, "field 'ptzsve_container'", PullToZoomScrollViewEx.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.rcrl_message = Utils.findRequiredViewAsType(source, R.id.rcrl_message, "field 'rcrl_message'", RCRelativeLayout.class);
        target.tv_search_users_message = Utils.findRequiredViewAsType(source, R.id.tv_search_users_message, "field 'tv_search_users_message'", TextView.class);
        target.rcrl_follow = Utils.findRequiredViewAsType(source, R.id.rcrl_follow, "field 'rcrl_follow'", RCRelativeLayout.class);
        target.iv_follow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'iv_follow'", ImageView.class);
        target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
        target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
    }

    @Override
    public void unbind() {
        // Nulling the target first makes a second unbind() throw IllegalStateException instead of
        // repeating the clears.
        UserCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every bound view, so after unbinding the activity must not touch these fields.
        target.srl_refresh = null;
        target.ptzsve_container = null;
        target.ll_bottom = null;
        target.rcrl_message = null;
        target.tv_search_users_message = null;
        target.rcrl_follow = null;
        target.iv_follow = null;
        target.tv_follow = null;
        target.lottieAnimationViewOne = null;
        target.sv_animation = null;
    }
}
