/*
 * Binds SearchHashtagFragment's annotated view fields to views found by id in the inflated layout
 * and clears them again in unbind. No click handlers are set up here, so unbind only nulls the
 * fields and the target.
 */
package com.beltadex.activity.search.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class SearchHashtagFragment_ViewBinding implements Unbinder {
  private SearchHashtagFragment target;

  public SearchHashtagFragment_ViewBinding(SearchHashtagFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from source or
    // the view has another type.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rvSearchHashtag = Utils.findRequiredViewAsType(source, R.id.rv_search_hashtag, "field 'rvSearchHashtag'", RecyclerView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
    target.sv_animationNoContent = Utils.findRequiredViewAsType(source, R.id.sv_animationNoContent, "field 'sv_animationNoContent'", ScrollView.class);
    target.lottieAnimationViewNoContent = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewNoContent, "field 'lottieAnimationViewNoContent'", LottieAnimationView.class);
    target.tv_noContentTip = Utils.findRequiredViewAsType(source, R.id.tv_noContentTip, "field 'tv_noContentTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHashtagFragment target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's request callbacks see null views, which is why its
    // code checks for null or catches exceptions around them.
    target.srl_refresh = null;
    target.rvSearchHashtag = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
    target.sv_animationNoContent = null;
    target.lottieAnimationViewNoContent = null;
    target.tv_noContentTip = null;
  }
}
