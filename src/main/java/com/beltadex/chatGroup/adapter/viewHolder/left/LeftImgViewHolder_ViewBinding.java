/*
 * Fills the fields of a LeftImgViewHolder with the views from its inflated row, and clears them
 * again on unbind. ButterKnife.bind(this, itemView) in the holder resolves to this class.
 */
package com.beltadex.chatGroup.adapter.viewHolder.left;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class LeftImgViewHolder_ViewBinding implements Unbinder {
    private LeftImgViewHolder target;

    public LeftImgViewHolder_ViewBinding(LeftImgViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not of the given class; the
        // quoted field name is used in that error message.
        target.tvGroupNikeName = Utils.findRequiredViewAsType(source, R.id.tv_group_nike_name, "field 'tvGroupNikeName'", TextView.class);
        target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
        target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    }

    @Override
    public void unbind() {
        LeftImgViewHolder target = this.target;
        // A second unbind() throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views.
        target.tvGroupNikeName = null;
        target.tv_msgTime = null;
        target.iv_head = null;
        target.iv_userV = null;
        target.iv_content = null;
        target.iv_status = null;
    }
}
