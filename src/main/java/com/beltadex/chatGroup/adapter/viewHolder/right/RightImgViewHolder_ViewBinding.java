/*
 * ButterKnife binding for RightImgViewHolder. The constructor looks up six views in the inflated
 * row by id and assigns them to the holder's fields. unbind nulls those same fields once.
 */
package com.beltadex.chatGroup.adapter.viewHolder.right;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

    public class RightImgViewHolder_ViewBinding implements Unbinder {
        private RightImgViewHolder target;

        /**
         * findRequiredViewAsType fails with an exception naming the field when an id is absent
         * from the layout or has another view type. A layout change therefore surfaces here at
         * bind time.
         */
        public RightImgViewHolder_ViewBinding(RightImgViewHolder target, View source) {
            this.target = target;

            target.tvGroupNikeName = Utils.findRequiredViewAsType(source, R.id.tv_group_nike_name, "field 'tvGroupNikeName'", TextView.class);
            target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
            target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
            target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
            target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
            target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        }

        @Override
        public void unbind() {
            RightImgViewHolder target = this.target;
            // A second unbind call throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The target is detached before its fields are cleared, so any later call sees the
            // cleared state.
            this.target = null;

            target.tvGroupNikeName = null;
            target.tv_msgTime = null;
            target.iv_head = null;
            target.iv_userV = null;
            target.iv_content = null;
            target.iv_status = null;
        }
    }
