/*
 * Wires the views of an InProgressActivity to its fields and sends taps on the back row to its
 * no-argument onViewClicked, then undoes both in unbind. The constructor looks each view up by id
 * under the source view and throws if one is missing or has the wrong type. unbind must run at
 * most once per binding.
 */
package com.beltadex.activity.groupNotification;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class InProgressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, then set to null, which is how a second unbind call is detected and
   * rejected.
   */
  private InProgressActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back row.
   */
  private View view7f0906d1;

  @UiThread
  public InProgressActivity_ViewBinding(InProgressActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the activity's layout
    // once its content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InProgressActivity_ViewBinding(final InProgressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f0906d1 = view;
    // The debouncing listener ignores repeat taps that arrive before the main thread has finished
    // the current one, so a quick double tap on back runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.lottieAnimationViewSwitchCountry = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewSwitchCountry, "field 'lottieAnimationViewSwitchCountry'", LottieAnimationView.class);
    target.tvSwitchCountry = Utils.findRequiredViewAsType(source, R.id.tv_switchCountry, "field 'tvSwitchCountry'", TextView.class);
    target.svAnimationSwitchCountry = Utils.findRequiredViewAsType(source, R.id.sv_animationSwitchCountry, "field 'svAnimationSwitchCountry'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.srlRefresh = null;
    target.lottieAnimationViewSwitchCountry = null;
    target.tvSwitchCountry = null;
    target.svAnimationSwitchCountry = null;

    view7f0906d1.setOnClickListener(null);
    view7f0906d1 = null;
  }
}
