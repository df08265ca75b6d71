/*
 * Binds the post-message screen's views to the fields of a PostMessageActivity and attaches click
 * handling. The constructor looks up each view by id, assigns it to the activity, and gives seven
 * of them a debounced listener that calls one activity method. unbind reverses this: it clears the
 * activity's view fields, then detaches the listeners through the binding's own saved references.
 * unbind may run only once per binding; a second call throws.
 */
package com.beltadex.postMessage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

public class PostMessageActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private PostMessageActivity target;

    /**
     * The binding keeps its own references to the seven clickable views. unbind nulls the
     * activity's fields before it removes the listeners, so these are the only handles left at
     * that point.
     */
    private View imPostMessageClick;
    private View llPostImageClick;
    private View llPostVideoClick;
    private View llPostFaceClick;
    private View llPostTopicClick;
    private View imVideoThumClick;
    private View imRemoveVideoClick;

    /**
     * Uses the window's decor view as the lookup root. The activity's layout must already be set,
     * or the required lookups below throw.
     */
    public PostMessageActivity_ViewBinding(PostMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostMessageActivity_ViewBinding(final PostMessageActivity target, View source) {
        this.target = target;

        // This variable is reused for each clickable view. findRequiredView fetches it untyped,
        // castView narrows it for the activity field, and the raw reference is saved for unbind.
        View view;
        // Each findRequired call throws IllegalStateException if the id is missing or the view has
        // another type. The error names the quoted field, so a layout change fails here at bind
        // time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_post_message, "field 'imPostMessage' and method 'onViewClickedfl_hot_label'");
        target.imPostMessage = Utils.castView(view, R.id.im_post_message, "field 'imPostMessage'", ImageView.class);
        imPostMessageClick = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread has run the re-enable it posts. A fast double tap therefore reaches the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven clickable views route to this same activity method. It receives the
                // clicked view, so it can tell the sources apart.
                target.onViewClickedfl_hot_label(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etPostMessageValue = Utils.findRequiredViewAsType(source, R.id.et_post_message_value, "field 'etPostMessageValue'", EditText.class);
        target.rvAddImageList = Utils.findRequiredViewAsType(source, R.id.rv_add_image_list, "field 'rvAddImageList'", RecyclerView.class);
        target.rv_baseEmoji = Utils.findRequiredViewAsType(source, R.id.rv_baseEmoji, "field 'rv_baseEmoji'", RecyclerView.class);
        target.imPostImage = Utils.findRequiredViewAsType(source, R.id.im_post_image, "field 'imPostImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_post_image, "field 'llPostImage' and method 'onViewClickedfl_hot_label'");
        target.llPostImage = Utils.castView(view, R.id.ll_post_image, "field 'llPostImage'", LinearLayout.class);
        llPostImageClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedfl_hot_label(p0);
            }
        });
        target.imPostVideo = Utils.findRequiredViewAsType(source, R.id.im_post_video, "field 'imPostVideo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_post_video, "field 'llPostVideo' and method 'onViewClickedfl_hot_label'");
        target.llPostVideo = Utils.castView(view, R.id.ll_post_video, "field 'llPostVideo'", LinearLayout.class);
        llPostVideoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedfl_hot_label(p0);
            }
        });
        target.imPostFace = Utils.findRequiredViewAsType(source, R.id.im_post_face, "field 'imPostFace'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_post_face, "field 'llPostFace' and method 'onViewClickedfl_hot_label'");
        target.llPostFace = Utils.castView(view, R.id.ll_post_face, "field 'llPostFace'", LinearLayout.class);
        llPostFaceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedfl_hot_label(p0);
            }
        });
        target.imPostTopic = Utils.findRequiredViewAsType(source, R.id.im_post_topic, "field 'imPostTopic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_post_topic, "field 'llPostTopic' and method 'onViewClickedfl_hot_label'");
        target.llPostTopic = Utils.castView(view, R.id.ll_post_topic, "field 'llPostTopic'", LinearLayout.class);
        llPostTopicClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedfl_hot_label(p0);
            }
        });
        target.rvAlreadyTopic = Utils.findRequiredViewAsType(source, R.id.rv_already_topic, "field 'rvAlreadyTopic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.im_videoThum, "field 'imVideoThum' and method 'onViewClickedfl_hot_label'");
        target.imVideoThum = Utils.castView(view, R.id.im_videoThum, "field 'imVideoThum'", ImageView.class);
        imVideoThumClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedfl_hot_label(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_remove_video, "field 'imRemoveVideo' and method 'onViewClickedfl_hot_label'");
        target.imRemoveVideo = Utils.castView(view, R.id.im_remove_video, "field 'imRemoveVideo'", ImageView.class);
        imRemoveVideoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedfl_hot_label(p0);
            }
        });
        // The last three views are bound for display only, with no listener attached.
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
        target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local before the field is cleared. A second call then sees null
        // and throws instead of touching a released activity.
        PostMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference the activity holds, so the detached view tree is no longer
        // reachable through it.
        target.tvTitle = null;
        target.imPostMessage = null;
        target.toolbar = null;
        target.etPostMessageValue = null;
        target.rvAddImageList = null;
        target.rv_baseEmoji = null;
        target.imPostImage = null;
        target.llPostImage = null;
        target.imPostVideo = null;
        target.llPostVideo = null;
        target.imPostFace = null;
        target.llPostFace = null;
        target.imPostTopic = null;
        target.llPostTopic = null;
        target.rvAlreadyTopic = null;
        target.imVideoThum = null;
        target.imRemoveVideo = null;
        target.rlVideo = null;
        target.lottieAnimationViewOne = null;
        target.sv_animation = null;

        // Each anonymous listener captures target, so removing it releases the activity from the
        // views. The saved fields are used because the activity's own fields are already null
        // here.
        imPostMessageClick.setOnClickListener(null);
        imPostMessageClick = null;
        llPostImageClick.setOnClickListener(null);
        llPostImageClick = null;
        llPostVideoClick.setOnClickListener(null);
        llPostVideoClick = null;
        llPostFaceClick.setOnClickListener(null);
        llPostFaceClick = null;
        llPostTopicClick.setOnClickListener(null);
        llPostTopicClick = null;
        imVideoThumClick.setOnClickListener(null);
        imVideoThumClick = null;
        imRemoveVideoClick.setOnClickListener(null);
        imRemoveVideoClick = null;
    }
}
