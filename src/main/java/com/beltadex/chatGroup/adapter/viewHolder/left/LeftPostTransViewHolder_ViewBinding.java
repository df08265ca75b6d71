/*
 * Connects a LeftPostTransViewHolder's fields to the views of its inflated row and releases them
 * on unbind. The constructor looks up each view id in the source view, casts it to the field's
 * type, and assigns it to the holder. unbind() works only once and sets every field back to null.
 */
package com.beltadex.chatGroup.adapter.viewHolder.left;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class LeftPostTransViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; becomes null after unbind().
     */
    private LeftPostTransViewHolder target;

    public LeftPostTransViewHolder_ViewBinding(LeftPostTransViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a wrong view class throws during construction,
        // and the quoted field name appears in the error message.
        target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.ll_postTrans = Utils.findRequiredViewAsType(source, R.id.ll_postTrans, "field 'll_postTrans'", LinearLayout.class);
        // ll_jump is bound here even though bind() in the holder does not touch it.
        target.ll_jump = Utils.findRequiredViewAsType(source, R.id.ll_jump, "field 'll_jump'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
        target.img_post_image = Utils.findRequiredViewAsType(source, R.id.img_post_image, "field 'img_post_image'", ImageView.class);
        target.tv_post_message = Utils.findRequiredViewAsType(source, R.id.tv_post_message, "field 'tv_post_message'", TextView.class);
        target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
        target.tv_post_video_message = Utils.findRequiredViewAsType(source, R.id.tv_post_video_message, "field 'tv_post_video_message'", TextView.class);
        // The play frame is bound as a FrameLayout, so the layout must declare that id with that
        // class, or a subclass of it.
        target.fl_start_video = Utils.findRequiredViewAsType(source, R.id.fl_start_video, "field 'fl_start_video'", FrameLayout.class);
        target.img_post_video_image = Utils.findRequiredViewAsType(source, R.id.img_post_video_image, "field 'img_post_video_image'", ImageView.class);
        // iv_play is bound so the holder can reach the play icon; bind() in the holder leaves it
        // as the layout defines it.
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    }

    @Override
    public void unbind() {
        LeftPostTransViewHolder target = this.target;
        // A second call fails with IllegalStateException, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is cleared so the holder no longer keeps the row's views.
        target.tv_msgTime = null;
        target.iv_head = null;
        target.iv_userV = null;
        target.iv_status = null;
        target.ll_postTrans = null;
        target.ll_jump = null;
        target.tv_title = null;
        target.ll_image = null;
        target.img_post_image = null;
        target.tv_post_message = null;
        target.ll_video = null;
        target.tv_post_video_message = null;
        target.fl_start_video = null;
        target.img_post_video_image = null;
        target.iv_play = null;
    }
}
