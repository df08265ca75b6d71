/*
 * Connects MainActivity's view fields to the widgets of its layout for Butter Knife. The
 * constructor looks up each id in a root view and stores the typed widget in the matching field of
 * the activity, and unbind later nulls every one of those fields. The one-argument constructor
 * uses the window's decor view as the root, so it can run only once the activity's content view
 * has been set. The bound fields must stay non-private in MainActivity because this class writes
 * them directly.
 */
package com.beltadex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCRelativeLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a widget of a different class makes the lookup
   * throw, so the layout and these field types must match.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mine_layout = Utils.findRequiredViewAsType(source, R.id.mine_layout, "field 'mine_layout'", LinearLayout.class);
    target.ll_notifyTab = Utils.findRequiredViewAsType(source, R.id.ll_notifyTab, "field 'll_notifyTab'", LinearLayout.class);
    target.message_layout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'message_layout'", LinearLayout.class);
    target.ll_homeTab = Utils.findRequiredViewAsType(source, R.id.ll_homeTab, "field 'll_homeTab'", LinearLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.home_img = Utils.findRequiredViewAsType(source, R.id.home_img, "field 'home_img'", ImageView.class);
    target.message_img = Utils.findRequiredViewAsType(source, R.id.message_img, "field 'message_img'", ImageView.class);
    target.circle_img = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'circle_img'", ImageView.class);
    target.notification_img = Utils.findRequiredViewAsType(source, R.id.notification_img, "field 'notification_img'", ImageView.class);
    target.mine_img = Utils.findRequiredViewAsType(source, R.id.mine_img, "field 'mine_img'", ImageView.class);
    target.ll_circle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'll_circle'", LinearLayout.class);
    target.rl_homeContainer = Utils.findRequiredViewAsType(source, R.id.rl_homeContainer, "field 'rl_homeContainer'", RelativeLayout.class);
    target.rcrl_noReadMsg = Utils.findRequiredViewAsType(source, R.id.rcrl_noReadMsg, "field 'rcrl_noReadMsg'", RCRelativeLayout.class);
    target.tv_noReadMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_noReadMsgNum, "field 'tv_noReadMsgNum'", TextView.class);
    target.rcrl_noReadMsgNotify = Utils.findRequiredViewAsType(source, R.id.rcrl_noReadMsgNotify, "field 'rcrl_noReadMsgNotify'", RCRelativeLayout.class);
    target.tv_noReadMsgNotifyNum = Utils.findRequiredViewAsType(source, R.id.tv_noReadMsgNotifyNum, "field 'tv_noReadMsgNotifyNum'", TextView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws because the first call set target to null, so the owner must call
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder no longer references the activity, and so any later
    // call fails at the check above.
    this.target = null;

    target.mine_layout = null;
    target.ll_notifyTab = null;
    target.message_layout = null;
    target.ll_homeTab = null;
    target.tv_num = null;
    target.home_img = null;
    target.message_img = null;
    target.circle_img = null;
    target.notification_img = null;
    target.mine_img = null;
    target.ll_circle = null;
    target.rl_homeContainer = null;
    target.rcrl_noReadMsg = null;
    target.tv_noReadMsgNum = null;
    target.rcrl_noReadMsgNotify = null;
    target.tv_noReadMsgNotifyNum = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
