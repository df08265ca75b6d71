/*
 * Binds ExchangingFragment's rvComment, svLoadStatus and srlRefresh fields to the views with ids
 * rv_comment, sv_load_status and srl_refresh in the given root, and nulls them on unbind.
 */
package com.beltadex.activity.invite.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

import view.justLoading.ShowView;

public class ExchangingFragment_ViewBinding implements Unbinder {
  private ExchangingFragment target;

  public ExchangingFragment_ViewBinding(ExchangingFragment target, View source) {
    this.target = target;

    // These lookups are required, so a view that is absent from source or of the wrong type fails
    // the binding here.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.svLoadStatus = Utils.findRequiredViewAsType(source, R.id.sv_load_status, "field 'svLoadStatus'", ShowView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExchangingFragment target = this.target;
    // Unbinding is allowed once; calling it again throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is cleared first, then each bound field, so no views stay reachable
    // through this binding.
    this.target = null;

    target.rvComment = null;
    target.svLoadStatus = null;
    target.srlRefresh = null;
  }
}
