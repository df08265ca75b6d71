/*
 * ButterKnife binding for GroupListViewHolder. The constructor finds each view by id inside the
 * source view and assigns it to the holder's field, failing with an error that names the field if
 * a view is missing or has the wrong type. unbind clears the holder's fields and may run only once
 * per binding.
 */
package com.beltadex.activity.contact.fragment.adapter.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class GroupListViewHolder_ViewBinding implements Unbinder {
    private GroupListViewHolder target;

    public GroupListViewHolder_ViewBinding(GroupListViewHolder target, View source) {
        this.target = target;

        // The string argument is the description used in the error raised when the id is absent
        // from the inflated layout.
        target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.ll_countryContainer = Utils.findRequiredViewAsType(source, R.id.ll_countryContainer, "field 'll_countryContainer'", LinearLayout.class);
        target.iv_countryOne = Utils.findRequiredViewAsType(source, R.id.iv_countryOne, "field 'iv_countryOne'", ImageView.class);
        target.iv_countryTwo = Utils.findRequiredViewAsType(source, R.id.iv_countryTwo, "field 'iv_countryTwo'", ImageView.class);
        target.iv_countryThree = Utils.findRequiredViewAsType(source, R.id.iv_countryThree, "field 'iv_countryThree'", ImageView.class);
        target.iv_countryMore = Utils.findRequiredViewAsType(source, R.id.iv_countryMore, "field 'iv_countryMore'", ImageView.class);
        // The divider is bound as a plain View, so there is no type cast.
        target.view_bottomLine = Utils.findRequiredView(source, R.id.view_bottomLine, "field 'view_bottomLine'");
    }

    @Override
    public void unbind() {
        GroupListViewHolder target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call fail the check above.
        this.target = null;

        target.rl_container = null;
        target.iv_head = null;
        target.tv_name = null;
        target.ll_countryContainer = null;
        target.iv_countryOne = null;
        target.iv_countryTwo = null;
        target.iv_countryThree = null;
        target.iv_countryMore = null;
        target.view_bottomLine = null;
    }
}
