/*
 * Shows the bond between the signed-in user and the user whose id arrives in the "userId" intent
 * extra, and lets the signed-in user start or end that bond. Setup runs initAllMembersView, then
 * initView for the fixed texts, then initData for the local rule list, which ends by calling
 * initGetFriendShip. The reply from initGetFriendShip picks one of two layouts. With no bond, four
 * invite cards are shown and become active only when heart_count is at least 1. With a bond, the
 * current month's sign-in data is loaded through getSignMsg, cached per month and drawn into a
 * SignView, and a cancel action confirms in a dialog before sending a delete request. Invite taps
 * are throttled per card and blocked while a flag that reqFriendShip stores after a successful
 * invite is still set.
 */
package com.beltadex.friendShip.detail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import base.MyApplication;

import bean.FriendShipSignMsgBean;
import bean.requestBean.ReqFriendShipMain;
import bean.requestBean.ReqFriendShipRules;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.friendShip.detail.adapter.RulesAdapter;

import dialog.AlertDialogType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.AppManager;
import urlutils.Utils;

import util.AnimationJsonUtil;
import com.solrilor.libcommon.utils.DisplayUtils;
import util.FriendShipUtils;
import util.ImageUtil;
import util.SingleOnClickUtil;
import util.analyticsUtil.AnalyticsUtil;
import util.recycleView.ScrollLinearLayoutManager;
import util.spNative.SpUtils;

import view.ScrollChangeScrollView;
import view.signView.SignView;

/**
 * Serves as its own scroll listener, fading the title bar in onScrollChanged, and as the click
 * listener for the four invite buttons and the cancel button.
 */
public class FriendShipActivity extends BaseActivity implements ScrollChangeScrollView.OnScrollViewListener, View.OnClickListener {
    /**
     * Holds the same text as the extra key that onCreate reads with a literal.
     */
    public static final String TAG = "userId";
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;
    /**
     * Id of the other user; it is sent with every request here and is part of each invite-flag
     * key.
     */
    String userId = "";
    @BindView(R.id.iv_myHeader)
    ImageView iv_myHeader;
    @BindView(R.id.iv_otherHeader)
    ImageView iv_otherHeader;
    @BindView(R.id.iv_loverHeader)
    ImageView iv_loverHeader;
    @BindView(R.id.iv_confidanteHeader)
    ImageView iv_confidanteHeader;
    @BindView(R.id.iv_confidantHeader)
    ImageView iv_confidantHeader;
    @BindView(R.id.iv_fatherHeader)
    ImageView iv_fatherHeader;
    @BindView(R.id.sv_container)
    ScrollChangeScrollView sv_container;
    @BindView(R.id.rv_rules)
    RecyclerView rv_rules;
    @BindView(R.id.iv_shipPic)
    ImageView iv_shipPic;
    @BindView(R.id.tv_topContent)
    TextView tv_topContent;
    @BindView(R.id.tv_cancel_friend_ship)
    TextView tv_cancel_friend_ship;
    @BindView(R.id.tv_bottomContent)
    TextView tv_bottomContent;
    @BindView(R.id.tv_loverTitle)
    TextView tv_loverTitle;
    @BindView(R.id.tv_confidanteTitle)
    TextView tv_confidanteTitle;
    @BindView(R.id.tv_confidantTitle)
    TextView tv_confidantTitle;
    @BindView(R.id.tv_fatherTitle)
    TextView tv_fatherTitle;
    @BindView(R.id.tv_loverContent)
    TextView tv_loverContent;
    @BindView(R.id.tv_confidanteContent)
    TextView tv_confidanteContent;
    @BindView(R.id.tv_confidantContent)
    TextView tv_confidantContent;
    @BindView(R.id.tv_fatherContent)
    TextView tv_fatherContent;
    @BindView(R.id.tv_loverBtn)
    TextView tv_loverBtn;
    @BindView(R.id.tv_confidanteBtn)
    TextView tv_confidanteBtn;
    @BindView(R.id.tv_confidantBtn)
    TextView tv_confidantBtn;
    @BindView(R.id.tv_fatherBtn)
    TextView tv_fatherBtn;
    @BindView(R.id.rl_loverBg)
    RelativeLayout rl_loverBg;
    @BindView(R.id.rl_confidanteBg)
    RelativeLayout rl_confidanteBg;
    @BindView(R.id.rl_confidantBg)
    RelativeLayout rl_confidantBg;
    @BindView(R.id.rl_fatherBg)
    RelativeLayout rl_fatherBg;
    @BindView(R.id.tv_friendTip)
    TextView tv_friendTip;
    @BindView(R.id.ll_shipContainer)
    LinearLayout ll_shipContainer;
    @BindView(R.id.ll_signContainer)
    LinearLayout ll_signContainer;
    @BindView(R.id.rl_shipPicContainer)
    RCRelativeLayout rl_shipPicContainer;
    @BindView(R.id.tv_rules)
    TextView tv_rules;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rl_titleBar;
    /**
     * 状态栏颜色无法沉浸到状态栏解决方案
     */
    @BindView(R.id.tv_statusBar)
    TextView tv_statusBar;


    /**
     * One throttle per invite button, each built with 1000L, so each button is gated on its own.
     */
    SingleOnClickUtil loverSingleOnClickUtil;
    SingleOnClickUtil confidanteSingleOnClickUtil;
    SingleOnClickUtil confidantSingleOnClickUtil;
    SingleOnClickUtil fatherSingleOnClickUtil;

    RulesAdapter rulesAdapter;
    /**
     * Last bond reply; null until initGetFriendShip succeeds. getSignMsg's callback, the cancel
     * dialog and the bond picture all read it, and they are reached only after it is assigned in
     * that reply.
     */
    ReqFriendShipMain reqFriendShipMain;
    /**
     * Created in getSignMsg's first successful reply that has sign data; null before that, and
     * startAnimation depends on it being set.
     */
    SignView signView;

    /**
     * Makes the status bar transparent before the layout is inflated; tv_statusBar then sits under
     * it and is tinted together with the title bar in onScrollChanged.
     */
    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_friend_ship;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        // Closes the screen when there is no target id or the target is the signed-in user,
        // compared without case against the string form of the own id.
        if (TextUtils.isEmpty(userId) || userId.equalsIgnoreCase(String.valueOf(MyApplication.getInstance().getMyUserId()))) {
            finish();
        }
    }

    /**
     * Shows the Lottie loading overlay in sv_animation; the matching hide runs from the network
     * finish callbacks.
     */
    public void showLoadingAnimation() {
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    public void hideLoadingAnimation() {
        AnimationJsonUtil.getInstance().hideAnimationLoadingError(sv_animation, lottieAnimationViewOne);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Throttles are created first, because onClick uses them as soon as initGetFriendShip
        // attaches the button listeners.
        loverSingleOnClickUtil = new SingleOnClickUtil(1000L);
        confidanteSingleOnClickUtil = new SingleOnClickUtil(1000L);
        confidantSingleOnClickUtil = new SingleOnClickUtil(1000L);
        fatherSingleOnClickUtil = new SingleOnClickUtil(1000L);

        sv_container.setOnScrollViewListener(this);
        ImageUtil.setHeader(iv_myHeader, MyApplication.getInstance().getUserForMe().getUser_avatar());
        rulesAdapter = new RulesAdapter(this, new ArrayList<>());
        // Vertical scrolling is turned off in the rules list so it sizes to its content and
        // scrolls as part of sv_container, whose offset drives the title bar fade.
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(MyApplication.getInstance()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_rules.setLayoutManager(layoutManager);
        rv_rules.setItemViewCacheSize(4);
        rv_rules.setAdapter(rulesAdapter);
        // initView only sets static text; initData ends by starting the network load, so it runs
        // last.
        initView();
        initData();
    }

    private void initView() {
        // Builds the rules text as a heading and seven numbered lines, each looked up by key in
        // ParserJson's text map.
        String rulesString = ParserJson.getValMap("how_to_establish_a_bond_on_beltadex") +
                "\n\n1. " + ParserJson.getValMap("you_can_be_a_“couple”_with_only_one_user_at_a_time") +
                "\n2. " + ParserJson.getValMap("you_can_have_five_“buddies”_at_a_time") +
                "\n3. " + ParserJson.getValMap("you_can_have_five_“confidants”_at_a_time") +
                "\n4. " + ParserJson.getValMap("you_can_have_a_“daddy”_bond_with_five_users_at_a_time") +
                "\n5. " + ParserJson.getValMap("only_messages_with_replies_will_be_considered_in_bond_scoring") +
                "\n6. " + ParserJson.getValMap("if_you_two_didnt_chat_for_one_day_your_bond_score_will_be_decreased_by_one_until_it_becomes_0") +
                "\n7. " + ParserJson.getValMap("you_can_build_one_of_the_four_different_bonds_with_a_user_of_your_choice");
        tv_rules.setText(rulesString);
        tv_bottomContent.setText(ParserJson.getValMap("build_your_bond_with_him/her_and_check_your_bond_progress_on_beltadex_everyday"));
        tv_loverTitle.setText(ParserJson.getValMap("couple"));
        tv_confidanteTitle.setText(ParserJson.getValMap("buddy"));
        tv_confidantTitle.setText(ParserJson.getValMap("confidant"));
        tv_fatherTitle.setText(ParserJson.getValMap("daddy"));
        tv_loverContent.setText(ParserJson.getValMap("someone_who_looks_at_you_the_s"));
        tv_confidanteContent.setText(ParserJson.getValMap("someone_who_knows_all_about_yo"));
        tv_confidantContent.setText(ParserJson.getValMap("whom_you_reveal_most_of_your_s"));
        tv_fatherContent.setText(ParserJson.getValMap("shows_dominance_over_someone_e"));
        tv_loverBtn.setText(ParserJson.getValMap("invite"));
        tv_confidanteBtn.setText(ParserJson.getValMap("invite"));
        tv_confidantBtn.setText(ParserJson.getValMap("invite"));
        tv_fatherBtn.setText(ParserJson.getValMap("invite"));
        tv_friendTip.setText(ParserJson.getValMap("icons_to_gain"));
        tv_cancel_friend_ship.setText(ParserJson.getValMap("cancel_bonding"));
    }


    /**
     * Fills the rules list with 12 rows: i = 1..12 gives relationship id (i - 1) / 3 + 1 and level
     * (i - 1) % 3 + 1. For example, i = 5 gives relationship 2, level 2, titled "true_buddy". The
     * default branch is never reached within this loop range.
     */
    public void initData() {
        List<ReqFriendShipRules.DataBean> rulesList = new ArrayList<>();
        // Three levels for each of the four bond types (relationship ids 1-4)
        for (int i = 1; i <= 12; i++) {
            ReqFriendShipRules.DataBean rule = new ReqFriendShipRules.DataBean();
            switch (i) {
                case 1:
                    rule.setRelationship_id(1);
                    rule.setLevel(1);
                    rule.setTitle(ParserJson.getValMap("crush"));
                    rule.setContent(ParserJson.getValMap("if_you_two_send_a_message_to_each_other_you_can_get"));
                    break;
                case 2:
                    rule.setLevel(2);
                    rule.setRelationship_id(1);
                    rule.setTitle(ParserJson.getValMap("lover"));
                    rule.setContent(ParserJson.getValMap("keep_texting_each_other_for__days_to_get"));
                    break;
                case 3:
                    rule.setLevel(3);
                    rule.setRelationship_id(1);
                    rule.setTitle(ParserJson.getValMap("couple_1"));
                    rule.setContent(ParserJson.getValMap("keep_texting_each_other_for_0_days_to_get"));
                    break;
                case 4:
                    rule.setLevel(1);
                    rule.setRelationship_id(2);
                    rule.setTitle(ParserJson.getValMap("buddy"));
                    rule.setContent(ParserJson.getValMap("if_you_two_send_a_message_to_each_other_you_can_get"));
                    break;
                case 5:
                    rule.setLevel(2);
                    rule.setRelationship_id(2);
                    rule.setTitle(ParserJson.getValMap("true_buddy"));
                    rule.setContent(ParserJson.getValMap("keep_texting_each_other_for__days_to_get"));
                    break;
                case 6:
                    rule.setLevel(3);
                    rule.setRelationship_id(2);
                    rule.setTitle(ParserJson.getValMap("best_buddy"));
                    rule.setContent(ParserJson.getValMap("keep_texting_each_other_for_0_days_to_get"));
                    break;
                case 7:
                    rule.setLevel(1);
                    rule.setRelationship_id(3);
                    rule.setTitle(ParserJson.getValMap("familiar"));
                    rule.setContent(ParserJson.getValMap("if_you_two_send_a_message_to_each_other_you_can_get"));
                    break;
                case 8:
                    rule.setLevel(2);
                    rule.setRelationship_id(3);
                    rule.setTitle(ParserJson.getValMap("crony"));
                    rule.setContent(ParserJson.getValMap("keep_texting_each_other_for__days_to_get"));
                    break;
                case 9:
                    rule.setLevel(3);
                    rule.setRelationship_id(3);
                    rule.setTitle(ParserJson.getValMap("confidant_1"));
                    rule.setContent(ParserJson.getValMap("keep_texting_each_other_for_0_days_to_get"));
                    break;
                case 10:
                    rule.setLevel(1);
                    rule.setRelationship_id(4);
                    rule.setTitle(ParserJson.getValMap("daddy"));
                    rule.setContent(ParserJson.getValMap("if_you_two_send_a_message_to_each_other_you_can_get"));
                    break;
                case 11:
                    rule.setLevel(2);
                    rule.setRelationship_id(4);
                    rule.setTitle(ParserJson.getValMap("granddaddy"));
                    rule.setContent(ParserJson.getValMap("keep_texting_each_other_for__days_to_get"));
                    break;
                case 12:
                    rule.setLevel(3);
                    rule.setRelationship_id(4);
                    rule.setTitle(ParserJson.getValMap("greatgrandaddy"));
                    rule.setContent(ParserJson.getValMap("keep_texting_each_other_for_0_days_to_get"));
                    break;
                default:
                    break;
            }
            rulesList.add(rule);
        }
        // The list is filled before the request so the rules show even when the bond request
        // fails.
        rulesAdapter.setData(rulesList);
        initGetFriendShip();
    }

    public void initGetFriendShip() {
        // The loading overlay is hidden in finish(); loadError does nothing, so on failure the
        // page keeps only the texts and rules set up earlier.
        showLoadingAnimation();
        NetReq.getInstance().friendShipMain(userId, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object object) {
                if (object instanceof ReqFriendShipMain) {
                    reqFriendShipMain = (ReqFriendShipMain) object;
                    // The friend object may be absent; the other avatar is then left as the layout
                    // sets it.
                    if (reqFriendShipMain.getFriend() != null){
                        ImageUtil.setHeader(iv_otherHeader, reqFriendShipMain.getFriend().getUser_avatar());
                    }
                    // No bond yet: show the invite cards and hide the sign-in area.
                    if (FriendShipUtils.getInstance().getSexEnumByCode(reqFriendShipMain.getRelationship_id()) == FriendShipUtils.FriendShip.NONE) {
                        ll_shipContainer.setVisibility(View.VISIBLE);
                        ll_signContainer.setVisibility(View.GONE);
                        // At least one heart enables all four cards at once: colored backgrounds,
                        // selected buttons, click listeners and colored icons. Otherwise every
                        // card is grayed and its listener removed, so taps do nothing.
                        if (reqFriendShipMain.getHeart_count() >= 1) {
                            rl_loverBg.setBackgroundResource(R.mipmap.lover_bg_selected);
                            rl_confidanteBg.setBackgroundResource(R.mipmap.confidante_bg_selected);
                            rl_confidantBg.setBackgroundResource(R.mipmap.confidant_bg_selected);
                            rl_fatherBg.setBackgroundResource(R.mipmap.father_bg_selected);
                            tv_loverBtn.setSelected(true);
                            tv_confidanteBtn.setSelected(true);
                            tv_confidantBtn.setSelected(true);
                            tv_fatherBtn.setSelected(true);
                            tv_loverBtn.setOnClickListener(FriendShipActivity.this);
                            tv_confidanteBtn.setOnClickListener(FriendShipActivity.this);
                            tv_confidantBtn.setOnClickListener(FriendShipActivity.this);
                            tv_fatherBtn.setOnClickListener(FriendShipActivity.this);
                            iv_loverHeader.setImageResource(R.mipmap.lover_v3);
                            iv_confidanteHeader.setImageResource(R.mipmap.confidante_v3);
                            iv_confidantHeader.setImageResource(R.mipmap.confidant_v3);
                            iv_fatherHeader.setImageResource(R.mipmap.father_v3);
                            tv_topContent.setText(ParserJson.getValMap("i_want_to_build_a_bond！"));
                        } else {
                            rl_loverBg.setBackgroundResource(R.mipmap.bg_gray_unseleted);
                            rl_confidanteBg.setBackgroundResource(R.mipmap.bg_gray_unseleted);
                            rl_confidantBg.setBackgroundResource(R.mipmap.bg_gray_unseleted);
                            rl_fatherBg.setBackgroundResource(R.mipmap.bg_gray_unseleted);
                            tv_loverBtn.setSelected(false);
                            tv_confidanteBtn.setSelected(false);
                            tv_confidantBtn.setSelected(false);
                            tv_fatherBtn.setSelected(false);
                            tv_loverBtn.setOnClickListener(null);
                            tv_confidanteBtn.setOnClickListener(null);
                            tv_confidantBtn.setOnClickListener(null);
                            tv_fatherBtn.setOnClickListener(null);
                            iv_loverHeader.setImageResource(R.mipmap.lover_gray);
                            iv_confidanteHeader.setImageResource(R.mipmap.confidante_gray);
                            iv_confidantHeader.setImageResource(R.mipmap.confidant_gray);
                            iv_fatherHeader.setImageResource(R.mipmap.father_gray);
                            tv_topContent.setText(ParserJson.getValMap("keep_chatting_to_turn_on_this_"));
                        }
                    } else {
                        // Builds the month key as the year followed by a two-digit month.
                        // Calendar.MONTH is zero-based, so 1 is added; month 3 becomes "…03" and
                        // month 11 becomes "…11".
                        Calendar cal = Calendar.getInstance();
                        String yearAndMonth = "" + cal.get(Calendar.YEAR);
                        int month = cal.get(Calendar.MONTH) + 1;
                        if (month > 9) {
                            getSignMsg(yearAndMonth + month);
                        } else {
                            getSignMsg(yearAndMonth + "0" + month);
                        }
                        // The cancel action is only wired here, after reqFriendShipMain is set, so
                        // cancelFriendShip can read the friend's name.
                        tv_cancel_friend_ship.setOnClickListener(FriendShipActivity.this);
                        tv_cancel_friend_ship.setVisibility(View.VISIBLE);
                        rl_shipPicContainer.setVisibility(View.VISIBLE);
                        // The bond picture and its background color are both chosen from the bond
                        // type and the sign total in the reply.
                        iv_shipPic.setImageResource(FriendShipUtils.getInstance().getDrawablePicByTypeAndNum(FriendShipUtils.getInstance().getSexEnumByCode(reqFriendShipMain.getRelationship_id()), reqFriendShipMain.getSign().getTotal()));
                        rl_shipPicContainer.setBackgroundColor(FriendShipUtils.getInstance().getColorPicByTypeAndNum(FriendShipUtils.getInstance().getSexEnumByCode(reqFriendShipMain.getRelationship_id()), reqFriendShipMain.getSign().getTotal()));
                        ll_shipContainer.setVisibility(View.GONE);
                        // "###" is replaced by the friend's display name once (empty when the
                        // reply has no friend), and every "XXX" is replaced by friend_time.
                        tv_topContent.setText(ParserJson.getValMap("you_have_been_friends_with_for_days")
                                .replaceFirst("###", Matcher.quoteReplacement(reqFriendShipMain.getFriend() == null ? "" : reqFriendShipMain.getFriend().getShowUser_nick_name()))
                                .replace("XXX", reqFriendShipMain.getFriend_time() + ""));
                    }
                }
            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {
                hideLoadingAnimation();
            }
        });
    }


    /**
     * Maps the scroll offset to title bar opacity: alpha = t / 70dp × 255, capped at 255, and
     * values of 10 or less drop to 0. For example, scrolling half of 70dp gives about 127, a
     * half-opaque white bar. The status bar strip gets the same color so the two fade together.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        int alpha = (int) (((float) t / DisplayUtils.dp2px(70.0F)) * 255.0F);
        if (alpha >= 255) {
            alpha = 255;
        }
        if (alpha <= 10) {
            alpha = 0;
        }
        rl_titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        tv_statusBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }

    /**
     * Sends an invite of the given type. On success it stores a true flag under
     * KEY_<TYPE>_APPLY_<myId>_<userId>_<typeValue>, which is the key onClick checks, with 5 * 60
     * passed as the extra argument. On error it shows the server error as a toast.
     */
    private void reqFriendShip(final FriendShipUtils.FriendShip friendShip) {
        NetReq.getInstance().friendShipRequest(userId, friendShip.getValue(), new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object object) {
                Utils.toast(ParserJson.getValMap("bond_invitation_sent"));
                switch (friendShip) {
                    case LOVER:
                        SpUtils.getInstance().setBoolean("KEY_LOVER_APPLY_" +
                                MyApplication.getInstance().getMyUserId() + "_" + userId + "_" + friendShip.getValue(), true, 5 * 60);
                        break;
                    case CONFIDANTE:
                        SpUtils.getInstance().setBoolean("KEY_CONFIDANTE_APPLY_" +
                                MyApplication.getInstance().getMyUserId() + "_" + userId + "_" + friendShip.getValue(), true, 5 * 60);
                        break;
                    case CONFIDANT:
                        SpUtils.getInstance().setBoolean("KEY_CONFIDANT_APPLY_" +
                                MyApplication.getInstance().getMyUserId() + "_" + userId + "_" + friendShip.getValue(), true, 5 * 60);
                        break;
                    case FATHER:
                        SpUtils.getInstance().setBoolean("KEY_FATHER_APPLY_" +
                                MyApplication.getInstance().getMyUserId() + "_" + userId + "_" + friendShip.getValue(), true, 5 * 60);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Handles both the cancel action and the invite buttons. For an invite, a throttled tap
     * returns at once. Otherwise the card's analytics event is logged, and the invite is sent only
     * when its stored flag is not set; a set flag shows a one-invite notice instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_friend_ship:
                cancelFriendShip();
                break;
            case R.id.tv_confidantBtn:
                if (!confidantSingleOnClickUtil.isFastMineClick()) {
                    return;
                }
                AnalyticsUtil.getInstance().eventForLabel_10167();
                if (!SpUtils.getInstance().getBoolean("KEY_CONFIDANT_APPLY_" +
                        MyApplication.getInstance().getMyUserId() + "_" + userId + "_" + FriendShipUtils.FriendShip.CONFIDANT.getValue(), false)) {
                    reqFriendShip(FriendShipUtils.FriendShip.CONFIDANT);
                } else {
                    Utils.toast(ParserJson.getValMap("you_can_only_send_one_bonding_"));
                }
                break;
            case R.id.tv_confidanteBtn:
                if (!confidanteSingleOnClickUtil.isFastMineClick()) {
                    return;
                }
                AnalyticsUtil.getInstance().eventForLabel_10166();
                if (!SpUtils.getInstance().getBoolean("KEY_CONFIDANTE_APPLY_" +
                        MyApplication.getInstance().getMyUserId() + "_" + userId + "_" + FriendShipUtils.FriendShip.CONFIDANTE.getValue(), false)) {
                    reqFriendShip(FriendShipUtils.FriendShip.CONFIDANTE);
                } else {
                    Utils.toast(ParserJson.getValMap("you_can_only_send_one_bonding_"));
                }
                break;
            case R.id.tv_fatherBtn:
                if (!fatherSingleOnClickUtil.isFastMineClick()) {
                    return;
                }
                AnalyticsUtil.getInstance().eventForLabel_10168();
                if (!SpUtils.getInstance().getBoolean("KEY_FATHER_APPLY_" +
                        MyApplication.getInstance().getMyUserId() + "_" + userId + "_" + FriendShipUtils.FriendShip.FATHER.getValue(), false)) {
                    reqFriendShip(FriendShipUtils.FriendShip.FATHER);
                } else {
                    Utils.toast(ParserJson.getValMap("you_can_only_send_one_bonding_"));
                }
                break;
            case R.id.tv_loverBtn:
                if (!loverSingleOnClickUtil.isFastMineClick()) {
                    return;
                }
                AnalyticsUtil.getInstance().eventForLabel_10165();
                if (!SpUtils.getInstance().getBoolean("KEY_LOVER_APPLY_" +
                        MyApplication.getInstance().getMyUserId() + "_" + userId + "_" + FriendShipUtils.FriendShip.LOVER.getValue(), false)) {
                    reqFriendShip(FriendShipUtils.FriendShip.LOVER);
                } else {
                    Utils.toast(ParserJson.getValMap("you_can_only_send_one_bonding_"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handler created with the activity and used only by startAnimation to delay work.
     */
    private Handler handler = new Handler();
    /**
     * Set once the SignView has been built, so later replies only update it rather than building a
     * new one.
     */
    private boolean isLoadDate = false;

    /**
     * Sign-in replies keyed by the month string from initGetFriendShip, for example "…03".
     */
    Map<String, FriendShipSignMsgBean> friendShipSignCacheList = new HashMap<>();

    /**
     * A cached month is applied straight to the SignView, but only when its list is non-empty. A
     * cached empty reply is neither redrawn nor fetched again. An uncached month is fetched with
     * its month and friend_id, and every parsed reply is cached, including an empty one.
     */
    public void getSignMsg(String month) {
        if (friendShipSignCacheList.get(month) != null) {
            if (friendShipSignCacheList.get(month).getList() != null
                    && friendShipSignCacheList.get(month).getList().size() > 0){
                signView.setSignStatus(friendShipSignCacheList.get(month));
            }
        } else {
            // The request is bound to the activity that AppManager reports as current.
            MyXUtil myXUtil = new MyXUtil(AppManager.getAppManager().currentActivity()) {

                @Override
                public void loadSuccess(Object result) {
                    String strResult = (String) result;
                    FriendShipSignMsgBean friendShipSignMsgBean = new Gson().fromJson(strResult, FriendShipSignMsgBean.class);
                    if (friendShipSignMsgBean != null) {
                        friendShipSignCacheList.put(month,friendShipSignMsgBean);
                        // The first reply shows the sign-in area and builds the SignView from the
                        // bond type and this reply's total. This step is skipped while the bond
                        // reply has no sign data.
                        if (!isLoadDate) {
                            ll_signContainer.setVisibility(View.VISIBLE);
                            if (reqFriendShipMain.getSign() != null) {
                                signView = new SignView(FriendShipActivity.this, ll_signContainer, FriendShipUtils.getInstance().getSexEnumByCode(reqFriendShipMain.getRelationship_id()), friendShipSignMsgBean.getTotal());
                                isLoadDate = true;
                            }
                        }
                        signView.setSignStatus(friendShipSignMsgBean);
                    }
                }

                @Override
                public void loadError(BhResponseError ex) {

                }

                @Override
                public void finish() {

                }
            };
            Map<String, String> mMap = new HashMap<>();
            mMap.put("month", month);
            mMap.put("friend_id", userId);
            myXUtil.get(RequestUrl.getInstance().getSignMsg(), mMap, false, null, false, null);
        }
    }


    /**
     * Built on first use and reused, so the friend's name in its message is the one known at that
     * first call.
     */
    private AlertDialogType exitDialog;

    /**
     * Shows a confirm dialog. Confirm sends the cancel request and dismisses; cancel only
     * dismisses. The isShowing check stops repeated taps from showing it twice.
     */
    public void cancelFriendShip() {
        if (exitDialog == null) {
            exitDialog = new AlertDialogType.Builder(this, AlertDialogType.DialogType.MSG)
                    .setMessage(ParserJson.getValMap("confirm_bonding_cancellation")
                            .replace("###", reqFriendShipMain.getFriend() == null ? "" : reqFriendShipMain.getFriend().getShowUser_nick_name() + ""))
                    .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                        cancelFriendShipNet();
                        dialog.dismiss();
                    }).setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> dialog.dismiss())
                    .create();
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }


    /**
     * Sends a delete request for the bond with this user. The loading overlay is shown right after
     * sending and hidden in finish(). On success it toasts, returns RESULT_OK to the launching
     * screen and closes; on failure it toasts the error message.
     */
    public void cancelFriendShipNet() {
        MyXUtil myXUtil = new MyXUtil(AppManager.getAppManager().currentActivity()) {
            @Override
            public void loadSuccess(Object result) {
                String resultData = (String) result;
                ToastUtils.showShort(ParserJson.getValMap("bonding_cancelled"));
                FriendShipActivity.this.setResult(Activity.RESULT_OK);
                FriendShipActivity.this.finish();
            }

            @Override
            public void loadError(BhResponseError ex) {
                ToastUtils.showShort(ex.getMessage() + "");
            }

            @Override
            public void finish() {
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }
        };
        myXUtil.delete(RequestUrl.getInstance().deleteCancelFriendShip(userId), null, false, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }


    /**
     * Runs the SignView's startExecute after 500 ms on the handler's thread, so the SignView must
     * exist by then.
     */
    public void startAnimation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                signView.startExecute();
            }
        }, 500);
    }
}
