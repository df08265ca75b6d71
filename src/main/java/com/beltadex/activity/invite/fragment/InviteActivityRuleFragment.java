/*
 * Fills the invite rules screen with localized text. Each TextView gets a string looked up by key
 * through ParserJson.getValMap; some strings get list-number prefixes and some get placeholders
 * replaced by values from the hosting activity's event bean. The views come from ButterKnife
 * @BindView fields, so initAllMembersView must run after binding. The fragment must be hosted by
 * InviteRuleActivity, because it casts its activity to that type.
 */
package com.beltadex.activity.invite.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseFragment;

import bean.InviteFriendsBean;

import butterknife.BindView;

import com.beltadex.R;
import com.beltadex.activity.invite.InviteRuleActivity;

import network.ParserJson;

public class InviteActivityRuleFragment extends BaseFragment {
    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Under any other host activity this cast throws ClassCastException. A null event bean
        // makes the substring call below throw NullPointerException.
        InviteFriendsBean.EventBean eventBean = ((InviteRuleActivity) getActivity()).getEventBean();
        tvStepOne.setText(ParserJson.getValMap("click_the_invite_button"));
        tvStepTwo.setText(ParserJson.getValMap("friends_download_beltadex_and_sig"));
        tvStepThree.setText(ParserJson.getValMap("friends_login_you_earn_ycoins"));
        tvInvitationNotice.setText(ParserJson.getValMap("please_note"));
        // Only the first ten characters of the start time replace the ### placeholder. A time
        // string shorter than ten characters throws StringIndexOutOfBoundsException.
        tvInvitationNoticeOne.setText("1、" + ParserJson.getValMap("this_event_starts_from_").replace("###", eventBean.getActivity_start_time().substring(0, 10) + ""));
        // Two looked-up strings are joined into one title after the number prefix.
        tvInvitationNoticeTwoTitle.setText("2、" + ParserJson.getValMap("rules_1") + ParserJson.getValMap("send_your_referral_code_to_fri"));
        tvInvitationNoticeTwoContent.setText(ParserJson.getValMap("if_your_friends_fill_in_your_r"));
        tvInvitationNoticeThreeTitle.setText("3、" + ParserJson.getValMap("detailed_guide_to_ycoins"));
        tvInvitationNoticeThreeContent.setText(ParserJson.getValMap("on_the_day_your_friends_first_") + ParserJson.getValMap("see_following_details："));
        // Appending an empty string turns each value into text whatever its type, so a null value
        // shows as the word null. ### takes the first-register value and XXX takes the second
        // value.
        tvInvitationNoticeThreeContentOne.setText("1. " + ParserJson.getValMap("every_friend_you_invite_and_th").replace("###", eventBean.getFirst_register() + "").replace("XXX", eventBean.getSecond() + ""));
        // These values go straight into replace without being turned into text first, so either
        // one being null throws NullPointerException.
        tvInvitationNoticeThreeContentTwo.setText("2. " + ParserJson.getValMap("if_they_keep_using_beltadex_for__").replace("$$$", eventBean.getSeven()).replace("***", eventBean.getThirty()));
        tvInvitationNoticeThreeContentThree.setText("3. " + ParserJson.getValMap("your_ycoins_might_be_deducted_"));
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_invite_activity_rule;
    }

    @BindView(R.id.tv_step_one)
    TextView tvStepOne;
    @BindView(R.id.tv_step_two)
    TextView tvStepTwo;
    @BindView(R.id.tv_step_three)
    TextView tvStepThree;
    @BindView(R.id.tv_invitation_notice)
    TextView tvInvitationNotice;
    @BindView(R.id.tv_invitation_notice_one)
    TextView tvInvitationNoticeOne;
    @BindView(R.id.tv_invitation_notice_two_title)
    TextView tvInvitationNoticeTwoTitle;
    @BindView(R.id.tv_invitation_notice_two_content)
    TextView tvInvitationNoticeTwoContent;
    @BindView(R.id.tv_invitation_notice_three_title)
    TextView tvInvitationNoticeThreeTitle;
    @BindView(R.id.tv_invitation_notice_three_content)
    TextView tvInvitationNoticeThreeContent;
    @BindView(R.id.tv_invitation_notice_three_content_one)
    TextView tvInvitationNoticeThreeContentOne;
    @BindView(R.id.tv_invitation_notice_three_content_two)
    TextView tvInvitationNoticeThreeContentTwo;
    @BindView(R.id.tv_invitation_notice_three_content_three)
    TextView tvInvitationNoticeThreeContentThree;
}
