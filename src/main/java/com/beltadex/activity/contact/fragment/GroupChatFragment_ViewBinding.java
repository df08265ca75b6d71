/*
 * Binds GroupChatFragment's refresh layout and contact list fields to views under a given root,
 * and clears them on unbind.
 */
package com.beltadex.activity.contact.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

/**
 * Unlike activity bindings, this class has no single-argument constructor, so the caller must
 * supply the fragment's inflated root view.
 */
public class GroupChatFragment_ViewBinding implements Unbinder {
    private GroupChatFragment target;

    public GroupChatFragment_ViewBinding(GroupChatFragment target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view has another type.
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
        target.rv_contactList = Utils.findRequiredViewAsType(source, R.id.rv_contactList, "field 'rv_contactList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupChatFragment target = this.target;
        // Calling unbind twice throws instead of ignoring the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl_refresh = null;
        target.rv_contactList = null;
    }
}
