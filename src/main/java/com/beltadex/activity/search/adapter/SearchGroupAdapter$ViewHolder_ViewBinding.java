/*
 * Generated ButterKnife binding that sets the holder's single SearchGroupLayout field by ID and
 * nulls it on unbind. A missing or mistyped view throws IllegalStateException, and so does a
 * second unbind.
 */
package com.beltadex.activity.search.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

import view.searchGroupLayout.SearchGroupLayout;

public class SearchGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchGroupAdapter.ViewHolder target;

  public SearchGroupAdapter$ViewHolder_ViewBinding(SearchGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.searchGroupLayout = Utils.findRequiredViewAsType(source, R.id.search_group_layout, "field 'searchGroupLayout'", SearchGroupLayout.class);
  }

  @Override
  public void unbind() {
    SearchGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchGroupLayout = null;
  }
}
