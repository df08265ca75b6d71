/*
 * Binds eight views of MatchingFragment's layout into its @BindView fields from a root view passed
 * in by the caller. unbind() nulls them and releases the fragment reference. MatchingFragment also
 * finds some of the same ids by hand, so those views end up in two fields each.
 */
package com.beltadex.matching;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class MatchingFragment_ViewBinding implements Unbinder {
  private MatchingFragment target;

  /**
   * source is the fragment's root view. Each lookup throws if the id is missing or the view has a
   * different type than the field.
   */
  public MatchingFragment_ViewBinding(MatchingFragment target, View source) {
    this.target = target;

    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.filtrate = Utils.findRequiredViewAsType(source, R.id.filtrate, "field 'filtrate'", ImageView.class);
    target.tvBegintomatch = Utils.findRequiredViewAsType(source, R.id.tv_begintomatch, "field 'tvBegintomatch'", TextView.class);
    target.lvImg = Utils.findRequiredViewAsType(source, R.id.lv_img, "field 'lvImg'", RelativeLayout.class);
    target.tvPipei = Utils.findRequiredViewAsType(source, R.id.tv_pipei, "field 'tvPipei'", TextView.class);
    target.tvNuml = Utils.findRequiredViewAsType(source, R.id.tv_numl, "field 'tvNuml'", TextView.class);
    target.tvNump = Utils.findRequiredViewAsType(source, R.id.tv_nump, "field 'tvNump'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before nulling the fields makes a second unbind throw the
    // IllegalStateException.
    MatchingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;
    target.tvTitle = null;
    target.filtrate = null;
    target.tvBegintomatch = null;
    target.lvImg = null;
    target.tvPipei = null;
    target.tvNuml = null;
    target.tvNump = null;
  }
}
