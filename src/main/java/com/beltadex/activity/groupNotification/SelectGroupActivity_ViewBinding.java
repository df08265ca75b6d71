package com.beltadex.activity.groupNotification;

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

/**
 * Looks up the seven views and wires the back row's click to onViewClicked.
 */
public class SelectGroupActivity_ViewBinding implements Unbinder {
  private SelectGroupActivity target;

  private View rlBackView;

  public SelectGroupActivity_ViewBinding(SelectGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectGroupActivity_ViewBinding(final SelectGroupActivity target, View source) {
    this.target = target;

    View view;
    target.lottieAnimationViewSwitchCountry = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewSwitchCountry, "field 'lottieAnimationViewSwitchCountry'", LottieAnimationView.class);
    target.tvSwitchCountry = Utils.findRequiredViewAsType(source, R.id.tv_switchCountry, "field 'tvSwitchCountry'", TextView.class);
    target.svAnimationSwitchCountry = Utils.findRequiredViewAsType(source, R.id.sv_animationSwitchCountry, "field 'svAnimationSwitchCountry'", ScrollView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationViewSwitchCountry = null;
    target.tvSwitchCountry = null;
    target.svAnimationSwitchCountry = null;
    target.rv = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.srlRefresh = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
