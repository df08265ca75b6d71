/*
 * ButterKnife binding for GroupTagViewHolder. It assigns the title, arrow and container views by
 * id, and unbind clears them, throwing if the binding was already cleared.
 */
package com.beltadex.activity.contact.fragment.adapter.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class GroupTagViewHolder_ViewBinding implements Unbinder {
    private GroupTagViewHolder target;

    public GroupTagViewHolder_ViewBinding(GroupTagViewHolder target, View source) {
        this.target = target;

        // Fails with an error naming the field if the layout lacks one of these ids or the view
        // has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GroupTagViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivExpand = null;
        target.rl = null;
    }
}
