/*
 * Connects VisitorActivity's annotated view fields to the views in its layout, found by id, and
 * routes clicks on the back icon to onViewClicked. The one-argument constructor searches the
 * activity window's decor view. The two-argument constructor accepts any root view. unbind clears
 * every bound field and the click listener. A second unbind call throws, because the cleared
 * target is the marker.
 */
package com.beltadex.friendrequest.friendacyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

import view.RoundProgressBar;

public class VisitorActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private VisitorActivity target;

    /**
     * Kept only so that unbind can remove the click listener set on the back icon.
     */
    private View ivBackView;

    public VisitorActivity_ViewBinding(VisitorActivity target) {
        // The decor view is the window's root, so the activity's layout must already be set or the
        // required lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    public VisitorActivity_ViewBinding(final VisitorActivity target, View source) {
        this.target = target;

        View view;
        // The description text names the field and method in the error thrown when R.id.iv_back
        // isn't found.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // A debounced listener, so a quick repeated tap doesn't call onViewClicked, and so finish,
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        // Each lookup checks both that the view exists and that it has the stated type, and throws
        // on a mismatch. A layout missing any of these ids can't be bound.
        target.tvRegionsParticipating = Utils.findRequiredViewAsType(source, R.id.tv_regions_participating, "field 'tvRegionsParticipating'", TextView.class);
        target.tvVisitorUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_visitor_user_title, "field 'tvVisitorUserTitle'", TextView.class);
        target.rvVisitor = Utils.findRequiredViewAsType(source, R.id.rv_visitor, "field 'rvVisitor'", RecyclerView.class);
        target.tvAllVisitorNum = Utils.findRequiredViewAsType(source, R.id.tv_all_visitor_num, "field 'tvAllVisitorNum'", TextView.class);
        target.tvAllVisitorTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_visitor_title, "field 'tvAllVisitorTitle'", TextView.class);
        target.pbVisitor = Utils.findRequiredViewAsType(source, R.id.pb_visitor, "field 'pbVisitor'", RoundProgressBar.class);
        target.tvTodayVisitorNum = Utils.findRequiredViewAsType(source, R.id.tv_today_visitor_num, "field 'tvTodayVisitorNum'", TextView.class);
        target.tvTodayVisitorTitle = Utils.findRequiredViewAsType(source, R.id.tv_today_visitor_title, "field 'tvTodayVisitorTitle'", TextView.class);
        target.tvTodayVisitorUserNum = Utils.findRequiredViewAsType(source, R.id.tv_today_visitor_user_num, "field 'tvTodayVisitorUserNum'", TextView.class);
        target.tvTodayVisitorUser = Utils.findRequiredViewAsType(source, R.id.tv_today_visitor_user, "field 'tvTodayVisitorUser'", TextView.class);
        target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
        target.rlDialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rlDialog'", RelativeLayout.class);
        target.svAnimation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'svAnimation'", ScrollView.class);
        target.tvTodayUsers = Utils.findRequiredViewAsType(source, R.id.tv_today_users, "field 'tvTodayUsers'", TextView.class);
    }

    @Override
    public void unbind() {
        VisitorActivity target = this.target;
        // Reading target into a local first lets the fields be cleared after this.target is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvRegionsParticipating = null;
        target.tvVisitorUserTitle = null;
        target.rvVisitor = null;
        target.tvAllVisitorNum = null;
        target.tvAllVisitorTitle = null;
        target.pbVisitor = null;
        target.tvTodayVisitorNum = null;
        target.tvTodayVisitorTitle = null;
        target.tvTodayVisitorUserNum = null;
        target.tvTodayVisitorUser = null;
        target.lottieAnimationViewOne = null;
        target.rlDialog = null;
        target.svAnimation = null;
        target.tvTodayUsers = null;

        // Detaching the listener drops its reference to the activity, so the back icon no longer
        // holds it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
