/*
 * Connects AttentionActivity's view fields to the views in its layout and later clears them. The
 * constructor looks each id up under a source view and assigns it to the matching field. unbind
 * nulls the same fields so the activity stops holding its views. Each id must resolve to a view of
 * the declared field type, and the field list has to match the activity's @BindView declarations.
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

public class AttentionActivity_ViewBinding implements Unbinder {
  private AttentionActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public AttentionActivity_ViewBinding(AttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, rather than returning null, when the id is absent or the view
    // has a different type; the quoted field name is used in that error message.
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
    target.attentionRv = Utils.findRequiredViewAsType(source, R.id.attention_rv, "field 'attentionRv'", RecyclerView.class);
    target.attentionSmartRefresh = Utils.findRequiredViewAsType(source, R.id.attention_smartRefresh, "field 'attentionSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentionActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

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
    target.attentionRv = null;
    target.attentionSmartRefresh = null;
  }
}
