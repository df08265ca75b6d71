/*
 * Binds each view field of InterestActivity to its layout view by id, and clears those fields
 * again on unbind. A constructor looks up every view under a source root and assigns it to the
 * matching field. unbind then nulls every field and drops the target, so it can succeed only once
 * per binding.
 */
package com.beltadex.friendrequest.friendacyivity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public InterestActivity_ViewBinding(InterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterestActivity_ViewBinding(InterestActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the given type. The quoted field name
    // identifies the field in the error raised when the view is missing or has the wrong type.
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
    target.lottieAnimationViewNoContent = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewNoContent, "field 'lottieAnimationViewNoContent'", LottieAnimationView.class);
    target.sv_animationNoContent = Utils.findRequiredViewAsType(source, R.id.sv_animationNoContent, "field 'sv_animationNoContent'", ScrollView.class);
    target.tv_noContentTip = Utils.findRequiredViewAsType(source, R.id.tv_noContentTip, "field 'tv_noContentTip'", TextView.class);
    target.sv_animationLoadError = Utils.findRequiredViewAsType(source, R.id.sv_animationLoadError, "field 'sv_animationLoadError'", ScrollView.class);
    target.lottieAnimationViewLoadError = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewLoadError, "field 'lottieAnimationViewLoadError'", LottieAnimationView.class);
    target.tv_loadErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_loadErrorTip, "field 'tv_loadErrorTip'", TextView.class);
    target.tv_reTry = Utils.findRequiredViewAsType(source, R.id.tv_reTry, "field 'tv_reTry'", TextView.class);
    target.tvRegionsParticipating = Utils.findRequiredViewAsType(source, R.id.tv_regions_participating, "field 'tvRegionsParticipating'", TextView.class);
    target.rvInterest = Utils.findRequiredViewAsType(source, R.id.rv_interest, "field 'rvInterest'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InterestActivity target = this.target;
    // A second unbind finds the target already null and throws, which makes unbind a one-time
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any use of them after
    // unbind sees null.
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
    target.lottieAnimationViewNoContent = null;
    target.sv_animationNoContent = null;
    target.tv_noContentTip = null;
    target.sv_animationLoadError = null;
    target.lottieAnimationViewLoadError = null;
    target.tv_loadErrorTip = null;
    target.tv_reTry = null;
    target.tvRegionsParticipating = null;
    target.rvInterest = null;
    target.smartRefresh = null;
  }
}
