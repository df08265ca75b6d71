/*
 * Connects SearchGroupFragment's three view fields to views found by id under a given root, and
 * clears them again. The constructor fails if any id is missing or has the wrong type. unbind
 * nulls the fields and may run only once; a second call throws.
 */
package com.beltadex.activity.search.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

import view.justLoading.ShowView;

public class SearchGroupFragment_ViewBinding implements Unbinder {
  private SearchGroupFragment target;

  public SearchGroupFragment_ViewBinding(SearchGroupFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.svLoadStatus = Utils.findRequiredViewAsType(source, R.id.sv_load_status, "field 'svLoadStatus'", ShowView.class);
  }

  @Override
  public void unbind() {
    SearchGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srlRefresh = null;
    target.svLoadStatus = null;
  }
}
