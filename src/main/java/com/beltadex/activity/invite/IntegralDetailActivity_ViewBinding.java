/*
 * Binds seven IntegralDetailActivity fields from the layout by id and sets a click listener on
 * rl_back that calls onViewClicked. It keeps its own reference to that view so unbind can remove
 * the listener after the activity's field has been cleared. Each required lookup throws if the id
 * is missing or the view has a different type.
 */
package com.beltadex.activity.invite;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  /**
   * Kept apart from target.rlBack because unbind nulls the field first and still needs this view
   * afterwards to detach the listener.
   */
  private View rlBackView;

  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View and cast separately, because the same instance both fills the
    // field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks. The listener captures the
    // constructor's target parameter, not the field, so clearing this.target alone would not stop
    // it calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvIntegralDetail = Utils.findRequiredViewAsType(source, R.id.rv_integral_detail, "field 'rvIntegralDetail'", RecyclerView.class);
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.rlDialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rlDialog'", RelativeLayout.class);
    target.svAnimation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'svAnimation'", ScrollView.class);
  }

  /**
   * Can run only once; after the first call target is null and a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    IntegralDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rvIntegralDetail = null;
    target.tvIntegralNum = null;
    target.srlRefresh = null;
    target.lottieAnimationViewOne = null;
    target.rlDialog = null;
    target.svAnimation = null;

    // Removing the listener means the back view no longer holds a reference to the activity
    // through the anonymous listener.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
