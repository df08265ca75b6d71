/*
 * Connects SearchAllFragment's annotated fields to views in the inflated layout and routes taps on
 * the hashtag header to onViewClicked. The constructor looks each view up by id and casts it to
 * the field's type. unbind reverses this by nulling every field and removing the click listener,
 * and it may run only once.
 */
package com.beltadex.activity.search.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class SearchAllFragment_ViewBinding implements Unbinder {
  private SearchAllFragment target;

  /**
   * Holds the hashtag header view so unbind can detach its click listener after the fragment's own
   * field has been cleared.
   */
  private View view7f090302;

  public SearchAllFragment_ViewBinding(final SearchAllFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing from source
    // or the view has another type.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rvUsers'", RecyclerView.class);
    target.tvSearchHashtagName = Utils.findRequiredViewAsType(source, R.id.tv_search_hashtag_name, "field 'tvSearchHashtagName'", TextView.class);
    target.tvSearchHashtagNumPosts = Utils.findRequiredViewAsType(source, R.id.tv_search_hashtag_num_posts, "field 'tvSearchHashtagNumPosts'", TextView.class);
    target.tvSearchHashtagNumHot = Utils.findRequiredViewAsType(source, R.id.tv_search_hashtag_num_hot, "field 'tvSearchHashtagNumHot'", TextView.class);
    // One lookup serves both the llSearchPosts field and the click binding, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.ll_search_posts, "field 'llSearchPosts' and method 'onViewClicked'");
    target.llSearchPosts = Utils.castView(view, R.id.ll_search_posts, "field 'llSearchPosts'", LinearLayout.class);
    view7f090302 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // switches to the hashtag tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvPosts = Utils.findRequiredViewAsType(source, R.id.rv_posts, "field 'rvPosts'", RecyclerView.class);
    target.line_user = Utils.findRequiredView(source, R.id.line_user, "field 'line_user'");
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
    target.sv_animationNoContent = Utils.findRequiredViewAsType(source, R.id.sv_animationNoContent, "field 'sv_animationNoContent'", ScrollView.class);
    target.lottieAnimationViewNoContent = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewNoContent, "field 'lottieAnimationViewNoContent'", LottieAnimationView.class);
    target.tv_noContentTip = Utils.findRequiredViewAsType(source, R.id.tv_noContentTip, "field 'tv_noContentTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAllFragment target = this.target;
    // A second call to unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rvUsers = null;
    target.tvSearchHashtagName = null;
    target.tvSearchHashtagNumPosts = null;
    target.tvSearchHashtagNumHot = null;
    target.llSearchPosts = null;
    target.rvPosts = null;
    target.line_user = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
    target.sv_animationNoContent = null;
    target.lottieAnimationViewNoContent = null;
    target.tv_noContentTip = null;

    // Removing the listener stops the header view from keeping the fragment reachable through
    // target after unbinding.
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
  }
}
