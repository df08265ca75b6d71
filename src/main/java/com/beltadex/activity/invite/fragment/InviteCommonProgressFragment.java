/*
 * Fills the invite FAQ screen with localized text: three numbered questions and their numbered
 * answers. Each is looked up by key through ParserJson.getValMap and written into a
 * ButterKnife-bound TextView.
 */
package com.beltadex.activity.invite.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseFragment;

import butterknife.BindView;

import com.beltadex.R;

import network.ParserJson;

public class InviteCommonProgressFragment extends BaseFragment {
    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Questions and answers go into separate views, so a question's prefix number and its
        // answers' numbers count independently.
        tvProblemOne.setText("1、" + ParserJson.getValMap("case_one_why_there_is_no_rewar"));
        tvProblemOneAnswer.setText("1." + ParserJson.getValMap("the_invited_friends_must_downl"));
        tvProblemOneAnswerTwo.setText("2. " + ParserJson.getValMap("normally_your_redeem_request_w"));
        tvProblemTwo.setText("2、" + ParserJson.getValMap("case_two_why_there_is_no_place"));
        tvProblemTwoAnswer.setText("1. " + ParserJson.getValMap("you_have_to_fill_in_your_frien"));
        tvProblemOther.setText("3、" + ParserJson.getValMap("case_three_other_issues"));
        tvProblemOtherAnswer.setText("1. " + ParserJson.getValMap("please_press_the_[message]_tab"));
    }

    @Override
    public int getContentViewId() {
        // This layout must contain every @BindView ID below, since the binding requires each view
        // to exist.
        return R.layout.fragment_common_progress;
    }

    @BindView(R.id.tv_problem_one)
    TextView tvProblemOne;
    @BindView(R.id.tv_problem_one_answer)
    TextView tvProblemOneAnswer;
    @BindView(R.id.tv_problem_one_answer_two)
    TextView tvProblemOneAnswerTwo;
    @BindView(R.id.tv_problem_two)
    TextView tvProblemTwo;
    @BindView(R.id.tv_problem_two_answer)
    TextView tvProblemTwoAnswer;
    @BindView(R.id.tv_problem_other)
    TextView tvProblemOther;
    @BindView(R.id.tv_problem_other_answer)
    TextView tvProblemOtherAnswer;
}
