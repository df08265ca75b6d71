/*
 * Looks up the group_layout view in a SelectGroupAdapter row and stores it in the holder's
 * groupLayout field, and unbind clears that field; the lookup throws if the id is missing or the
 * view is not a GroupLayout, and a second unbind throws.
 */
package com.beltadex.activity.groupNotification.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

import view.GroupLayout;

public class SelectGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectGroupAdapter.ViewHolder target;

  public SelectGroupAdapter$ViewHolder_ViewBinding(SelectGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", GroupLayout.class);
  }

  @Override
  public void unbind() {
    SelectGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupLayout = null;
  }
}
