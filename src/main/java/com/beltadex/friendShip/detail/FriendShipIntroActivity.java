/*
 * Shows a static introduction screen for bonds between users: an immersive status bar, localized
 * rule text, four bond cards and a twelve-row level table, with a title bar that fades in as the
 * page scrolls. getContentViewId styles the status bar and names the layout; initAllMembersView
 * then wires the scroll listener and the rules list before initView fills the text views and
 * initData fills the adapter. Every displayed string is fetched by key with ParserJson.getValMap.
 * Scrolling of svContainer calls back into onScrollChanged, which recolors the title bar and the
 * status-bar spacer together.
 */
package com.beltadex.friendShip.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import base.MyApplication;

import bean.requestBean.ReqFriendShipRules;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.friendShip.detail.adapter.RulesAdapter;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import util.AnimationJsonUtil;
import com.solrilor.libcommon.utils.DisplayUtils;
import util.recycleView.ScrollLinearLayoutManager;

import view.ScrollChangeScrollView;
import view.SignInDateView.CalendarRecycleView;

/**
 * Implements the scroll listener itself so svContainer can report its offsets straight to
 * onScrollChanged.
 */
public class FriendShipIntroActivity extends BaseActivity implements ScrollChangeScrollView.OnScrollViewListener {


    /**
     * Fields below are filled by ButterKnife by id; each needs a view with that id and a
     * compatible type in the content layout.
     */
    @BindView(R.id.ll_signContainer)
    LinearLayout llSignContainer;

    @BindView(R.id.tv_statusBar)
    TextView tvStatusBar;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rlTitleBar;

    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;

    @BindView(R.id.ll_decade_shang_turn_view)
    LinearLayout llDecadeShangTurnView;

    @BindView(R.id.iv_left_date)
    ImageView ivLeftDate;
    @BindView(R.id.iv_right_date)
    ImageView ivRightDate;


    @BindView(R.id.ll_decade)
    LinearLayout llDecade;

    @BindView(R.id.iv_decade_shang_turn_view)
    ImageView ivDecadeShangTurnView;

    @BindView(R.id.iv_decade_shang_view_num)
    ImageView ivDecadeShangViewNum;

    @BindView(R.id.iv_decade_xia_default_view)
    ImageView ivDecadeXiaDefaultView;
    @BindView(R.id.iv_decade_xia_view_num)
    ImageView ivDecadeXiaViewNum;

    @BindView(R.id.ll_hundreds_shang_turn_view)
    LinearLayout llHundredsShangTurnView;

    @BindView(R.id.ll_hundreds)
    LinearLayout llHundreds;
    @BindView(R.id.iv_hundreds_shang_turn_view)
    ImageView ivHundredsShangTurnView;

    @BindView(R.id.iv_hundreds_shang_view_num)
    ImageView ivHundredsShangViewNum;

    @BindView(R.id.iv_hundreds_xia_default_view)
    ImageView ivHundredsXiaDefaultView;
    @BindView(R.id.iv_hundreds_xia_view_num)
    ImageView ivHundredsXiaViewNum;

    @BindView(R.id.ll_the_unit_shang_turn_view)
    LinearLayout llTheUnitShangTurnView;

    @BindView(R.id.ll_the_unit)
    LinearLayout llTheUnit;

    @BindView(R.id.iv_the_unit_shang_turn_view)
    ImageView ivTheUnitShangTurnView;

    @BindView(R.id.iv_the_unit_shang_view_num)
    ImageView ivTheUnitShangViewNum;

    @BindView(R.id.iv_the_unit_xia_default_view)
    ImageView ivTheUnitXiaDefaultView;
    @BindView(R.id.iv_the_unit_xia_view_num)
    ImageView ivTheUnitXiaViewNum;

    @BindView(R.id.ll_shipContainer)
    LinearLayout llShipContainer;

    @BindView(R.id.recycle_view)
    CalendarRecycleView recycleView;

    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;

    @BindView(R.id.tv_regions_participating)
    TextView tvRegionsParticipating;
    @BindView(R.id.rv_signList)
    RecyclerView rvSignList;


    @BindView(R.id.rv_rules)
    RecyclerView rvRules; // 规则列表
    /**
     * Its vertical offset drives the title bar fade in onScrollChanged.
     */
    @BindView(R.id.sv_container)
    ScrollChangeScrollView svContainer;

    @BindView(R.id.tv_friendTip)
    TextView tvFriendTip;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;

    @BindView(R.id.tv_loverBtn)
    TextView tvLoverBtn;
    @BindView(R.id.tv_loverTitle)
    TextView tvLoverTitle;
    @BindView(R.id.tv_loverContent)
    TextView tvLoverContent;
    @BindView(R.id.rl_loverBg)
    RelativeLayout rlLoverBg;
    @BindView(R.id.iv_loverHeader)
    ImageView ivLoverHeader;

    @BindView(R.id.tv_confidanteBtn)
    TextView tvConfidanteBtn;
    @BindView(R.id.tv_confidanteTitle)
    TextView tvConfidanteTitle;
    @BindView(R.id.tv_confidanteContent)
    TextView tvConfidanteContent;
    @BindView(R.id.rl_confidanteBg)
    RelativeLayout rlConfidanteBg;
    @BindView(R.id.iv_confidanteHeader)
    ImageView ivConfidanteHeader;

    @BindView(R.id.tv_confidantBtn)
    TextView tvConfidantBtn;
    @BindView(R.id.tv_confidantTitle)
    TextView tvConfidantTitle;
    @BindView(R.id.tv_confidantContent)
    TextView tvConfidantContent;
    @BindView(R.id.rl_confidantBg)
    RelativeLayout rlConfidantBg;
    @BindView(R.id.iv_confidantHeader)
    ImageView ivConfidantHeader;

    @BindView(R.id.tv_fatherBtn)
    TextView tvFatherBtn;
    @BindView(R.id.tv_fatherTitle)
    TextView tvFatherTitle;
    @BindView(R.id.tv_fatherContent)
    TextView tvFatherContent;
    @BindView(R.id.rl_fatherBg)
    RelativeLayout rlFatherBg;
    @BindView(R.id.iv_fatherHeader)
    ImageView ivFatherHeader;

    /**
     * Passed together with svAnimation to AnimationJsonUtil to show and hide the loading
     * animation.
     */
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;

    @BindView(R.id.sv_animation)
    ScrollView svAnimation;


    /**
     * Created in initAllMembersView and filled by initData, so it is null until that setup has
     * run.
     */
    RulesAdapter rulesAdapter; // 朋友关系等级列表

    /**
     * Status-bar styling is applied on each call, before the layout id is returned.
     */
    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_friend_ship_intro;
    }
    /**
     * Both methods delegate to the shared AnimationJsonUtil instance with the same pair of views.
     */
    public void showLoadingAnimation(){
        AnimationJsonUtil.getInstance().showLoadingAnimation(svAnimation,lottieAnimationViewOne);
    }
    public void hideLoadingAnimation(){
        AnimationJsonUtil.getInstance().hideAnimationLoadingError(svAnimation,lottieAnimationViewOne);
    }

    /**
     * Order matters: rulesAdapter must exist before initData hands it the rows, and the listener
     * is set first so scroll offsets reach onScrollChanged from the start.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        svContainer.setOnScrollViewListener(this);
        rulesAdapter = new RulesAdapter(this, new ArrayList<>());
        // Vertical scrolling is switched off on the list, so it only lays out its rows and
        // vertical drags are left to its scrolling parent; it is built with the application
        // context rather than the activity.
        ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(MyApplication.getInstance()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvRules.setLayoutManager(manager);
        // Up to four off-screen row views stay cached and are reused without being rebound.
        rvRules.setItemViewCacheSize(4);

        rvRules.setAdapter(rulesAdapter);

        initView();
        initData();
    }

    /**
     * Fills static text only; the tip is a heading, a blank line, then seven lines joined with
     * "\n", with the numbers "1. " to "7. " added here rather than taken from the strings.
     */
    void initView() {
        String tip = ParserJson.getValMap("how_to_establish_a_bond_on_beltadex") + "\n\n" +
                "1. " + ParserJson.getValMap("you_can_be_a_“couple”_with_only_one_user_at_a_time") + "\n" +
                "2. " + ParserJson.getValMap("you_can_have_five_“buddies”_at_a_time") + "\n" +
                "3. " + ParserJson.getValMap("you_can_have_five_“confidants”_at_a_time") + "\n" +
                "4. " + ParserJson.getValMap("you_can_have_a_“daddy”_bond_with_five_users_at_a_time") + "\n" +
                "5. " + ParserJson.getValMap("only_messages_with_replies_will_be_considered_in_bond_scoring") + "\n" +
                "6. " + ParserJson.getValMap("if_you_two_didnt_chat_for_one_day_your_bond_score_will_be_decreased_by_one_until_it_becomes_0") + "\n" +
                "7. " + ParserJson.getValMap("you_can_build_one_of_the_four_different_bonds_with_a_user_of_your_choice");
        tvRules.setText(tip);
        // Texts for the three fixed steps.
        tvFirst.setText(ParserJson.getValMap("be_friends_with_each_other_fir"));
        tvSecond.setText(ParserJson.getValMap("send_0_messages_to_each_other_"));
        tvThird.setText(ParserJson.getValMap("build_a_bonding_to_get_closer_"));
        // Card titles use these keys: the lover card shows "couple", the confidante card "buddy",
        // the confidant card "confidant" and the father card "daddy".
        tvLoverTitle.setText(ParserJson.getValMap("couple"));
        tvConfidanteTitle.setText(ParserJson.getValMap("buddy"));
        tvConfidantTitle.setText(ParserJson.getValMap("confidant"));
        tvFatherTitle.setText(ParserJson.getValMap("daddy"));
        tvLoverContent.setText(ParserJson.getValMap("someone_who_looks_at_you_the_s"));
        tvConfidanteContent.setText(ParserJson.getValMap("someone_who_knows_all_about_yo"));
        tvConfidantContent.setText(ParserJson.getValMap("whom_you_reveal_most_of_your_s"));
        tvFatherContent.setText(ParserJson.getValMap("shows_dominance_over_someone_e"));
        // All four card buttons share the "invite" text.
        tvLoverBtn.setText(ParserJson.getValMap("invite"));
        tvConfidanteBtn.setText(ParserJson.getValMap("invite"));
        tvConfidantBtn.setText(ParserJson.getValMap("invite"));
        tvFatherBtn.setText(ParserJson.getValMap("invite"));
        tvFriendTip.setText(ParserJson.getValMap("icons_to_gain"));
    }
    /**
     * Builds twelve rule rows, three levels for each of four relationship ids, grouped by
     * relationship in index order. For index i the switch sets relationship_id to (i-1)/3+1 and
     * level to (i-1)%3+1; index 8 gives relationship 3, level 2, titled "crony". The content key
     * depends only on level, so all level-1 rows share one text, as do all level-2 and all level-3
     * rows.
     */
    public void initData(){
        List<ReqFriendShipRules.DataBean> lvBeans = new ArrayList<>();
        // Every index from 1 to 12 has a case, so each bean is filled before it is added.
        for (int index=1;index<=12;index++){
            ReqFriendShipRules.DataBean dataBean = new ReqFriendShipRules.DataBean();
            switch (index){
                case 1:
                    dataBean.setRelationship_id(1);
                    dataBean.setLevel(1);
                    dataBean.setTitle(ParserJson.getValMap("crush"));
                    dataBean.setContent(ParserJson.getValMap("if_you_two_send_a_message_to_each_other_you_can_get"));
                    break;
                case 2:
                    dataBean.setLevel(2);
                    dataBean.setRelationship_id(1);
                    dataBean.setTitle(ParserJson.getValMap("lover"));
                    dataBean.setContent(ParserJson.getValMap("keep_texting_each_other_for__days_to_get"));
                    break;
                case 3:
                    dataBean.setLevel(3);
                    dataBean.setRelationship_id(1);
                    dataBean.setTitle(ParserJson.getValMap("couple_1"));
                    dataBean.setContent(ParserJson.getValMap("keep_texting_each_other_for_0_days_to_get"));
                    break;
                case 4:
                    dataBean.setLevel(1);
                    dataBean.setRelationship_id(2);
                    dataBean.setTitle(ParserJson.getValMap("buddy"));
                    dataBean.setContent(ParserJson.getValMap("if_you_two_send_a_message_to_each_other_you_can_get"));
                    break;
                case 5:
                    dataBean.setLevel(2);
                    dataBean.setRelationship_id(2);
                    dataBean.setTitle(ParserJson.getValMap("true_buddy"));
                    dataBean.setContent(ParserJson.getValMap("keep_texting_each_other_for__days_to_get"));
                    break;
                case 6:
                    dataBean.setLevel(3);
                    dataBean.setRelationship_id(2);
                    dataBean.setTitle(ParserJson.getValMap("best_buddy"));
                    dataBean.setContent(ParserJson.getValMap("keep_texting_each_other_for_0_days_to_get"));
                    break;
                case 7:
                    dataBean.setLevel(1);
                    dataBean.setRelationship_id(3);
                    dataBean.setTitle(ParserJson.getValMap("familiar"));
                    dataBean.setContent(ParserJson.getValMap("if_you_two_send_a_message_to_each_other_you_can_get"));
                    break;
                case 8:
                    dataBean.setLevel(2);
                    dataBean.setRelationship_id(3);
                    dataBean.setTitle(ParserJson.getValMap("crony"));
                    dataBean.setContent(ParserJson.getValMap("keep_texting_each_other_for__days_to_get"));
                    break;
                case 9:
                    dataBean.setLevel(3);
                    dataBean.setRelationship_id(3);
                    dataBean.setTitle(ParserJson.getValMap("confidant_1"));
                    dataBean.setContent(ParserJson.getValMap("keep_texting_each_other_for_0_days_to_get"));
                    break;
                case 10:
                    dataBean.setLevel(1);
                    dataBean.setRelationship_id(4);
                    dataBean.setTitle(ParserJson.getValMap("daddy"));
                    dataBean.setContent(ParserJson.getValMap("if_you_two_send_a_message_to_each_other_you_can_get"));
                    break;
                case 11:
                    dataBean.setLevel(2);
                    dataBean.setRelationship_id(4);
                    dataBean.setTitle(ParserJson.getValMap("granddaddy"));
                    dataBean.setContent(ParserJson.getValMap("keep_texting_each_other_for__days_to_get"));
                    break;
                case 12:
                    dataBean.setLevel(3);
                    dataBean.setRelationship_id(4);
                    dataBean.setTitle(ParserJson.getValMap("greatgrandaddy"));
                    dataBean.setContent(ParserJson.getValMap("keep_texting_each_other_for_0_days_to_get"));
                    break;
            }
            lvBeans.add(dataBean);
        }
        // Hands the complete list to the adapter in one call after the loop.
        rulesAdapter.setData(lvBeans);
    }


    /**
     * t is the new vertical offset; the header goes from transparent to opaque white over the
     * first 70dp of scroll.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Worked example where 70dp is 210px: t=105 gives 0.5, so alpha 127; t=300 gives about
        // 1.43, so 364, which is clamped to 255.
        float alphaValue = (float) t / DisplayUtils.dp2px(70.0F);
        int alpha = (int) (alphaValue * 255);
        if (alpha >= 255) {
            alpha = 255;
        }
        // Small offsets snap to fully transparent: t=5 gives about 6, which becomes 0, and a
        // negative t also lands here.
        if (alpha <= 10) {
            alpha = 0;
        }
        // Both views get the same color so the title bar and the status-bar spacer fade as one
        // strip.
        rlTitleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        tvStatusBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }
}
