/*
 * Butter Knife binder for MyInviteFriendsActivity. It finds the back button, list, refresh layout,
 * Lottie view, dialog layout and scroll view by id, then stores each in the matching activity
 * field. It also wires the back button's click to onViewClicked. unbind nulls every field,
 * detaches that click listener, and throws if the bindings were already cleared.
 */
package com.beltadex.activity.invite;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class MyInviteFriendsActivity_ViewBinding implements Unbinder {
  private MyInviteFriendsActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the back button.
   */
  private View rlBackView;

  public MyInviteFriendsActivity_ViewBinding(MyInviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInviteFriendsActivity_ViewBinding(final MyInviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View, then reused for the typed field, the listener and
    // rlBackView.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvMyInviteFriendsDetail = Utils.findRequiredViewAsType(source, R.id.rv_my_invite_friends_detail, "field 'rvMyInviteFriendsDetail'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.rlDialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rlDialog'", RelativeLayout.class);
    target.svAnimation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'svAnimation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MyInviteFriendsActivity target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rvMyInviteFriendsDetail = null;
    target.srlRefresh = null;
    target.lottieAnimationViewOne = null;
    target.rlDialog = null;
    target.svAnimation = null;

    // Clearing the listener releases the anonymous listener that holds a reference to target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
