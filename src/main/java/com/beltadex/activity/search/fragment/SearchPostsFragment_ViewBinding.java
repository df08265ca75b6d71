/*
 * Wires SearchPostsFragment's annotated view fields to views in its inflated layout and clears
 * them again on unbind. The constructor looks up each field by id under the given root view.
 * unbind() nulls every one of them, so late network callbacks in the fragment may find these
 * fields null.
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

public class SearchPostsFragment_ViewBinding implements Unbinder {
  private SearchPostsFragment target;

  public SearchPostsFragment_ViewBinding(SearchPostsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rv_posts = Utils.findRequiredViewAsType(source, R.id.rv_posts, "field 'rv_posts'", RecyclerView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
    target.sv_animationNoContent = Utils.findRequiredViewAsType(source, R.id.sv_animationNoContent, "field 'sv_animationNoContent'", ScrollView.class);
    target.lottieAnimationViewNoContent = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewNoContent, "field 'lottieAnimationViewNoContent'", LottieAnimationView.class);
    target.tv_noContentTip = Utils.findRequiredViewAsType(source, R.id.tv_noContentTip, "field 'tv_noContentTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchPostsFragment target = this.target;
    // A second unbind call throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rv_posts = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
    target.sv_animationNoContent = null;
    target.lottieAnimationViewNoContent = null;
    target.tv_noContentTip = null;
  }
}
