/*
 * Fills a LeftTextViewHolder's fields with the views from its inflated row and clears them on
 * unbind. The holder's ButterKnife.bind call leads here.
 */
package com.beltadex.chatGroup.adapter.viewHolder.left;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class LeftTextViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; becomes null after unbind().
     */
    private LeftTextViewHolder target;

    public LeftTextViewHolder_ViewBinding(LeftTextViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view class throws while the holder is
        // being built, and the message names the quoted field.
        target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_translate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tv_translate'", TextView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        // The package-private fields, such as tvGroupNikeName, can be assigned here because this
        // class is in the same package as the holder.
        target.tvGroupNikeName = Utils.findRequiredViewAsType(source, R.id.tv_group_nike_name, "field 'tvGroupNikeName'", TextView.class);
        target.llQuote = Utils.findRequiredViewAsType(source, R.id.ll_quote, "field 'llQuote'", LinearLayout.class);
        target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tvQuote'", TextView.class);
        target.ivJumpTo = Utils.findRequiredViewAsType(source, R.id.iv_jump_to, "field 'ivJumpTo'", ImageView.class);
        // ll_content must be a LinearLayout in the layout, because the holder attaches its
        // long-click listener to this view.
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LeftTextViewHolder target = this.target;
        // Unbinding twice throws IllegalStateException, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the holder's references to the row's views.
        target.tv_msgTime = null;
        target.iv_head = null;
        target.iv_userV = null;
        target.tv_content = null;
        target.tv_translate = null;
        target.iv_status = null;
        target.tvGroupNikeName = null;
        target.llQuote = null;
        target.tvQuote = null;
        target.ivJumpTo = null;
        target.ll_content = null;
    }
}
