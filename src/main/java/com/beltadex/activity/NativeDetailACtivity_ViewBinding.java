/*
 * Binds the views of a NativeDetailACtivity layout into the activity's fields and clears them
 * again. The constructor looks up each id under a root view and assigns it, casting where the
 * field needs a concrete type. unbind nulls the same fields so the binding can be dropped, and it
 * can only do so once.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class NativeDetailACtivity_ViewBinding implements Unbinder {
  private NativeDetailACtivity target;

  /**
   * With no root given, lookups run against the window's decor view, so the activity's content
   * view must be set before this is built.
   */
  public NativeDetailACtivity_ViewBinding(NativeDetailACtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source, and the typed lookups also throw if the
   * view is of another class. The quoted field name goes into that error message.
   */
  public NativeDetailACtivity_ViewBinding(NativeDetailACtivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack'");
    target.mCommentList = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'mCommentList'", ListView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.id_edit_comment, "field 'mEditComment'", TextView.class);
    target.mSendComment = Utils.findRequiredView(source, R.id.id_send_comment, "field 'mSendComment'");
    target.mShareIv = Utils.findRequiredView(source, R.id.id_share_iv, "field 'mShareIv'");
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
    target.lottieAnimationViewOne404 = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne404, "field 'lottieAnimationViewOne404'", LottieAnimationView.class);
    target.sv_animation404 = Utils.findRequiredViewAsType(source, R.id.sv_animation404, "field 'sv_animation404'", ScrollView.class);
    target.tv_showNotFound = Utils.findRequiredViewAsType(source, R.id.tv_showNotFound, "field 'tv_showNotFound'", TextView.class);
  }

  @Override
  public void unbind() {
    NativeDetailACtivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mCommentList = null;
    target.srl_refresh = null;
    target.mEditComment = null;
    target.mSendComment = null;
    target.mShareIv = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
    target.lottieAnimationViewOne404 = null;
    target.sv_animation404 = null;
    target.tv_showNotFound = null;
  }
}
