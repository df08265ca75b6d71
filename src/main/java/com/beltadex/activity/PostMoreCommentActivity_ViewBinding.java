/*
 * Wires PostMoreCommentActivity's view fields to views found by id under a root view, and routes
 * clicks on three of them to the activity's onViewClicked. The constructor must run after the
 * activity's layout is inflated, since each lookup is required and fails when the id is absent.
 * unbind reverses the work: it nulls every field it set and detaches the three click listeners,
 * and it may be called only once.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class PostMoreCommentActivity_ViewBinding implements Unbinder {
    private PostMoreCommentActivity target;

    /**
     * Kept only so unbind can detach the click listeners; the target's own fields are nulled
     * separately.
     */
    private View ivBackView;
    private View idEditCommentView;
    private View idSendCommentView;

    public PostMoreCommentActivity_ViewBinding(PostMoreCommentActivity target) {
        // The window's decor view serves as the search root, so every id below must be somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public PostMoreCommentActivity_ViewBinding(final PostMoreCommentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this field and method if the id
        // is missing, rather than returning null.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // ButterKnife's debouncing listener shares one static flag across all its instances, so a
        // second click on any bound view is dropped until the main looper re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three click listeners call the same onViewClicked, passing the view that was
                // clicked.
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.rvPostMoreComment = Utils.findRequiredViewAsType(source, R.id.rv_post_more_comment, "field 'rvPostMoreComment'", RecyclerView.class);
        target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
        target.rlDialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rlDialog'", RelativeLayout.class);
        target.svAnimation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'svAnimation'", ScrollView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.id_edit_comment, "field 'idEditComment' and method 'onViewClicked'");
        target.idEditComment = Utils.castView(view, R.id.id_edit_comment, "field 'idEditComment'", TextView.class);
        idEditCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_send_comment, "field 'idSendComment' and method 'onViewClicked'");
        target.idSendComment = Utils.castView(view, R.id.id_send_comment, "field 'idSendComment'", ImageView.class);
        idSendCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.idInputContainer = Utils.findRequiredViewAsType(source, R.id.id_input_container, "field 'idInputContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PostMoreCommentActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.toolbar = null;
        target.rvPostMoreComment = null;
        target.lottieAnimationViewOne = null;
        target.rlDialog = null;
        target.svAnimation = null;
        target.srlRefresh = null;
        target.idEditComment = null;
        target.idSendComment = null;
        target.idInputContainer = null;

        // The anonymous listeners capture the activity, so they are removed here to stop the views
        // from keeping it reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        idEditCommentView.setOnClickListener(null);
        idEditCommentView = null;
        idSendCommentView.setOnClickListener(null);
        idSendCommentView = null;
    }
}
