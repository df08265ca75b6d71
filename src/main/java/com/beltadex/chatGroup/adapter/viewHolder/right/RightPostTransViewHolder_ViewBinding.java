/*
 * ButterKnife binding for RightPostTransViewHolder. The constructor resolves fifteen views in the
 * inflated row by id and assigns each to its field. unbind clears the same fields once and then
 * refuses further calls. Field assignment depends on the holder's fields not being private, since
 * this class writes them directly from the same package.
 */
package com.beltadex.chatGroup.adapter.viewHolder.right;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

    public class RightPostTransViewHolder_ViewBinding implements Unbinder {
        private RightPostTransViewHolder target;

        /**
         * Every lookup is required, so a missing id or a mismatched view type in the layout throws
         * during construction. No partially bound holder is produced.
         */
        public RightPostTransViewHolder_ViewBinding(RightPostTransViewHolder target, View source) {
            this.target = target;

            // The description string passed with each lookup is only used in the error message
            // when that lookup fails.
            target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
            target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
            target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
            target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
            target.ll_postTrans = Utils.findRequiredViewAsType(source, R.id.ll_postTrans, "field 'll_postTrans'", LinearLayout.class);
            target.ll_jump = Utils.findRequiredViewAsType(source, R.id.ll_jump, "field 'll_jump'", LinearLayout.class);
            target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
            target.img_post_image = Utils.findRequiredViewAsType(source, R.id.img_post_image, "field 'img_post_image'", ImageView.class);
            target.tv_post_message = Utils.findRequiredViewAsType(source, R.id.tv_post_message, "field 'tv_post_message'", TextView.class);
            target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
            target.tv_post_video_message = Utils.findRequiredViewAsType(source, R.id.tv_post_video_message, "field 'tv_post_video_message'", TextView.class);
            // fl_start_video is a FrameLayout while the other containers are LinearLayouts. The
            // class argument must match the layout or the cast check fails.
            target.fl_start_video = Utils.findRequiredViewAsType(source, R.id.fl_start_video, "field 'fl_start_video'", FrameLayout.class);
            target.img_post_video_image = Utils.findRequiredViewAsType(source, R.id.img_post_video_image, "field 'img_post_video_image'", ImageView.class);
            target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        }

        @Override
        public void unbind() {
            RightPostTransViewHolder target = this.target;
            // Calling unbind a second time throws IllegalStateException because target was already
            // nulled.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Clearing target before the fields makes the state check above hold for any later
            // call.
            this.target = null;

            // Nulling each field drops the holder's references to the views of the inflated row.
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
