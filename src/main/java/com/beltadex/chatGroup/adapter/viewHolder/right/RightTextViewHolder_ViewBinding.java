/*
 * ButterKnife binding for RightTextViewHolder. The constructor resolves eleven views in the
 * inflated row by id into the holder's package-visible fields. unbind clears the same fields once
 * and throws on a second call.
 */
package com.beltadex.chatGroup.adapter.viewHolder.right;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

    public class RightTextViewHolder_ViewBinding implements Unbinder {
        private RightTextViewHolder target;

        /**
         * Every lookup is required. A layout missing one of these ids, or holding it as another
         * view type, throws during construction.
         */
        public RightTextViewHolder_ViewBinding(RightTextViewHolder target, View source) {
            this.target = target;

            target.tvGroupNikeName = Utils.findRequiredViewAsType(source, R.id.tv_group_nike_name, "field 'tvGroupNikeName'", TextView.class);
            target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
            target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
            target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
            target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
            target.tv_translate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tv_translate'", TextView.class);
            target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
            // The field names llQuote, tvQuote and ivJumpTo differ from their ids. The description
            // string carries the field name for the error message.
            target.llQuote = Utils.findRequiredViewAsType(source, R.id.ll_quote, "field 'llQuote'", LinearLayout.class);
            target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tvQuote'", TextView.class);
            target.ivJumpTo = Utils.findRequiredViewAsType(source, R.id.iv_jump_to, "field 'ivJumpTo'", ImageView.class);
            target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            RightTextViewHolder target = this.target;
            // Unbinding twice throws IllegalStateException because target is null after the first
            // call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Detaching target before clearing fields keeps the state check above valid for later
            // calls.
            this.target = null;

            target.tvGroupNikeName = null;
            target.tv_msgTime = null;
            target.iv_head = null;
            target.iv_userV = null;
            target.tv_content = null;
            target.tv_translate = null;
            target.iv_status = null;
            target.llQuote = null;
            target.tvQuote = null;
            target.ivJumpTo = null;
            target.ll_content = null;
        }
    }
