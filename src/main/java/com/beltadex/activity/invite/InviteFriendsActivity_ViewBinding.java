/*
 * Binds forty-two InviteFriendsActivity fields (text views, images, containers, a marquee view and
 * the loading-overlay views) from the layout by id. unbind nulls all of them again. No click
 * listeners are set here, so any click handling must be wired elsewhere. Each lookup passes the
 * field's name so that a failure message names the field that could not be bound. Binding goes in
 * the order listed and stops at the first failure, leaving the fields bound before it already set.
 */
package com.beltadex.activity.invite;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

import view.UPMarqueeView;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below is looked for across the
   * activity's whole window.
   */
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so the layout must contain all forty-two ids with views of the
   * declared types, or construction throws IllegalStateException.
   */
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
    this.target = target;

    // The back view is bound only as a field here, so a tap on it has no effect unless the
    // activity adds its own listener.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvInviteFriendsTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends_title, "field 'tvInviteFriendsTitle'", TextView.class);
    target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_title, "field 'tvInviteTitle'", TextView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvCopySend = Utils.findRequiredViewAsType(source, R.id.tv_copy_send, "field 'tvCopySend'", TextView.class);
    // This id must resolve to UPMarqueeView or a subclass of it; a plain view under the same id
    // fails the type check.
    target.upviewSuccessInviteData = Utils.findRequiredViewAsType(source, R.id.upview_success_invite_data, "field 'upviewSuccessInviteData'", UPMarqueeView.class);
    target.tvInviteNow = Utils.findRequiredViewAsType(source, R.id.tv_invite_now, "field 'tvInviteNow'", TextView.class);
    target.tvRecording = Utils.findRequiredViewAsType(source, R.id.tv_recording, "field 'tvRecording'", TextView.class);
    // The three exchange submit texts are bound one by one, matching the one/two/three numbering
    // used for the goods fields further down.
    target.tvExchangeSubmitOne = Utils.findRequiredViewAsType(source, R.id.tv_exchange_submit_one, "field 'tvExchangeSubmitOne'", TextView.class);
    target.tvExchangeSubmitTwo = Utils.findRequiredViewAsType(source, R.id.tv_exchange_submit_two, "field 'tvExchangeSubmitTwo'", TextView.class);
    target.tvExchangeSubmitThree = Utils.findRequiredViewAsType(source, R.id.tv_exchange_submit_three, "field 'tvExchangeSubmitThree'", TextView.class);
    target.tvInvitationsNum = Utils.findRequiredViewAsType(source, R.id.tv_invitations_num, "field 'tvInvitationsNum'", TextView.class);
    target.llOwnInviteData = Utils.findRequiredViewAsType(source, R.id.ll_own_invite_data, "field 'llOwnInviteData'", LinearLayout.class);
    // tv_loadmore is a TextView bound like the rest; nothing here attaches a load-more action to
    // it.
    target.tvLoadmore = Utils.findRequiredViewAsType(source, R.id.tv_loadmore, "field 'tvLoadmore'", TextView.class);
    // First register, two-day login and keep-active each come as a value TextView followed by its
    // title TextView, six fields in all.
    target.tvFirstRegister = Utils.findRequiredViewAsType(source, R.id.tv_first_register, "field 'tvFirstRegister'", TextView.class);
    target.tvFirstRegisterTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_register_title, "field 'tvFirstRegisterTitle'", TextView.class);
    target.tvLoginTwoDay = Utils.findRequiredViewAsType(source, R.id.tv_login_two_day, "field 'tvLoginTwoDay'", TextView.class);
    target.tvLoginTwoDayTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_two_day_title, "field 'tvLoginTwoDayTitle'", TextView.class);
    target.tvKeepActive = Utils.findRequiredViewAsType(source, R.id.tv_keep_active, "field 'tvKeepActive'", TextView.class);
    target.tvKeepActiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_keep_active_title, "field 'tvKeepActiveTitle'", TextView.class);
    target.llOtherExchangeMsg = Utils.findRequiredViewAsType(source, R.id.ll_other_exchange_msg, "field 'llOtherExchangeMsg'", LinearLayout.class);
    // Three separate exchange-count texts, one for each goods slot, sharing the numbering of the
    // submit texts above.
    target.tvOneGoodsExchangeNum = Utils.findRequiredViewAsType(source, R.id.tv_one_goods_exchange_num, "field 'tvOneGoodsExchangeNum'", TextView.class);
    target.tvTwoGoodsExchangeNum = Utils.findRequiredViewAsType(source, R.id.tv_two_goods_exchange_num, "field 'tvTwoGoodsExchangeNum'", TextView.class);
    target.tvThreeGoodsExchangeNum = Utils.findRequiredViewAsType(source, R.id.tv_three_goods_exchange_num, "field 'tvThreeGoodsExchangeNum'", TextView.class);
    // Each goods slot binds a points text and an image, and its container is bound further down as
    // rlGoodsOne, rlGoodsTwo and rlGoodsThree.
    target.tvGoodsOneIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_one_integral_num, "field 'tvGoodsOneIntegralNum'", TextView.class);
    target.ivGoodsOneImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_one_img, "field 'ivGoodsOneImg'", ImageView.class);
    target.tvGoodsTwoIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_two_integral_num, "field 'tvGoodsTwoIntegralNum'", TextView.class);
    target.ivGoodsTwoImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_two_img, "field 'ivGoodsTwoImg'", ImageView.class);
    target.tvGoodsThreeIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_three_integral_num, "field 'tvGoodsThreeIntegralNum'", TextView.class);
    target.ivGoodsThreeImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_three_img, "field 'ivGoodsThreeImg'", ImageView.class);
    target.tvMyInviteFriendsTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_friends_title, "field 'tvMyInviteFriendsTitle'", TextView.class);
    target.flMyInviteFriends = Utils.findRequiredViewAsType(source, R.id.fl_my_invite_friends, "field 'flMyInviteFriends'", FrameLayout.class);
    // These three overlay views use the same ids as in IntegralDetailActivity, so both layouts
    // must declare them with the same types.
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.rlDialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rlDialog'", RelativeLayout.class);
    target.svAnimation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'svAnimation'", ScrollView.class);
    // The three goods containers are bound after the overlay views; the binding order only affects
    // which fields are already set when a lookup throws.
    target.rlGoodsOne = Utils.findRequiredViewAsType(source, R.id.rl_goods_one, "field 'rlGoodsOne'", RelativeLayout.class);
    target.rlGoodsTwo = Utils.findRequiredViewAsType(source, R.id.rl_goods_two, "field 'rlGoodsTwo'", RelativeLayout.class);
    target.rlGoodsThree = Utils.findRequiredViewAsType(source, R.id.rl_goods_three, "field 'rlGoodsThree'", RelativeLayout.class);
    target.llExchangeContainer = Utils.findRequiredViewAsType(source, R.id.ll_exchange_container, "field 'llExchangeContainer'", LinearLayout.class);
    target.llGoodsContainer = Utils.findRequiredViewAsType(source, R.id.ll_goods_container, "field 'llGoodsContainer'", LinearLayout.class);
  }

  /**
   * Can run only once; it clears the target reference first so that a second call throws instead
   * of writing nulls again.
   */
  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is set back to null, so activity code that uses any of these views
    // after unbind throws NullPointerException.
    target.rlBack = null;
    target.tvIntegralNum = null;
    target.tvRule = null;
    target.tvInviteFriendsTitle = null;
    target.tvInviteTitle = null;
    target.tvInviteNum = null;
    target.tvCopySend = null;
    target.upviewSuccessInviteData = null;
    target.tvInviteNow = null;
    target.tvRecording = null;
    target.tvExchangeSubmitOne = null;
    target.tvExchangeSubmitTwo = null;
    target.tvExchangeSubmitThree = null;
    target.tvInvitationsNum = null;
    target.llOwnInviteData = null;
    target.tvLoadmore = null;
    target.tvFirstRegister = null;
    target.tvFirstRegisterTitle = null;
    target.tvLoginTwoDay = null;
    target.tvLoginTwoDayTitle = null;
    target.tvKeepActive = null;
    target.tvKeepActiveTitle = null;
    target.llOtherExchangeMsg = null;
    target.tvOneGoodsExchangeNum = null;
    target.tvTwoGoodsExchangeNum = null;
    target.tvThreeGoodsExchangeNum = null;
    target.tvGoodsOneIntegralNum = null;
    target.ivGoodsOneImg = null;
    target.tvGoodsTwoIntegralNum = null;
    target.ivGoodsTwoImg = null;
    target.tvGoodsThreeIntegralNum = null;
    target.ivGoodsThreeImg = null;
    target.tvMyInviteFriendsTitle = null;
    target.flMyInviteFriends = null;
    target.lottieAnimationViewOne = null;
    target.rlDialog = null;
    target.svAnimation = null;
    target.rlGoodsOne = null;
    target.rlGoodsTwo = null;
    target.rlGoodsThree = null;
    target.llExchangeContainer = null;
    target.llGoodsContainer = null;
  }
}
