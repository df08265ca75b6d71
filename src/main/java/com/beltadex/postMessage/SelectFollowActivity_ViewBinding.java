/*
 * Butter Knife binding for SelectFollowActivity. The constructors find each bound view by id under
 * a root view and assign it to the activity's field, and unbind nulls those fields again.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. The single-argument
 * constructor uses the window's decor view as root, so the content layout must already be set.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.beltadex.postMessage;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class SelectFollowActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private SelectFollowActivity target;

  public SelectFollowActivity_ViewBinding(SelectFollowActivity target) {
    // The decor view is the window's root, so every view in the set content layout can be reached
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public SelectFollowActivity_ViewBinding(SelectFollowActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source with a matching class. The string only names
    // the field in the failure message.
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
    target.lottieAnimationViewNoContent = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewNoContent, "field 'lottieAnimationViewNoContent'", LottieAnimationView.class);
    target.sv_animationNoContent = Utils.findRequiredViewAsType(source, R.id.sv_animationNoContent, "field 'sv_animationNoContent'", ScrollView.class);
    target.tv_noContentTip = Utils.findRequiredViewAsType(source, R.id.tv_noContentTip, "field 'tv_noContentTip'", TextView.class);
    target.sv_animationLoadError = Utils.findRequiredViewAsType(source, R.id.sv_animationLoadError, "field 'sv_animationLoadError'", ScrollView.class);
    target.lottieAnimationViewLoadError = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewLoadError, "field 'lottieAnimationViewLoadError'", LottieAnimationView.class);
    target.tv_loadErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_loadErrorTip, "field 'tv_loadErrorTip'", TextView.class);
    target.tv_reTry = Utils.findRequiredViewAsType(source, R.id.tv_reTry, "field 'tv_reTry'", TextView.class);
    target.rvInterest = Utils.findRequiredViewAsType(source, R.id.rv_interest, "field 'rvInterest'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference to the activity, and then each view field, so neither
    // keeps the views reachable.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so any new binding must be added to
    // both lists.
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
    target.lottieAnimationViewNoContent = null;
    target.sv_animationNoContent = null;
    target.tv_noContentTip = null;
    target.sv_animationLoadError = null;
    target.lottieAnimationViewLoadError = null;
    target.tv_loadErrorTip = null;
    target.tv_reTry = null;
    target.rvInterest = null;
    target.smartRefresh = null;
  }
}
