/*
 * Generated ButterKnife binding that fills the seven TextView fields of the FAQ fragment from
 * views found by ID, and nulls them again on unbind. The constructor binds. unbind may run only
 * once, because it clears its own target first and throws IllegalStateException if that target is
 * already gone.
 */
package com.beltadex.activity.invite.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class InviteCommonProgressFragment_ViewBinding implements Unbinder {
  private InviteCommonProgressFragment target;

  public InviteCommonProgressFragment_ViewBinding(InviteCommonProgressFragment target,
      View source) {
    this.target = target;

    // A missing ID, or a view of another type, throws IllegalStateException naming the quoted
    // field.
    target.tvProblemOne = Utils.findRequiredViewAsType(source, R.id.tv_problem_one, "field 'tvProblemOne'", TextView.class);
    target.tvProblemOneAnswer = Utils.findRequiredViewAsType(source, R.id.tv_problem_one_answer, "field 'tvProblemOneAnswer'", TextView.class);
    target.tvProblemTwo = Utils.findRequiredViewAsType(source, R.id.tv_problem_two, "field 'tvProblemTwo'", TextView.class);
    target.tvProblemTwoAnswer = Utils.findRequiredViewAsType(source, R.id.tv_problem_two_answer, "field 'tvProblemTwoAnswer'", TextView.class);
    target.tvProblemOther = Utils.findRequiredViewAsType(source, R.id.tv_problem_other, "field 'tvProblemOther'", TextView.class);
    target.tvProblemOtherAnswer = Utils.findRequiredViewAsType(source, R.id.tv_problem_other_answer, "field 'tvProblemOtherAnswer'", TextView.class);
    // This field is bound last, but each lookup is independent of the others, so the order does
    // not change the result.
    target.tvProblemOneAnswerTwo = Utils.findRequiredViewAsType(source, R.id.tv_problem_one_answer_two, "field 'tvProblemOneAnswerTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteCommonProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProblemOne = null;
    target.tvProblemOneAnswer = null;
    target.tvProblemTwo = null;
    target.tvProblemTwoAnswer = null;
    target.tvProblemOther = null;
    target.tvProblemOtherAnswer = null;
    target.tvProblemOneAnswerTwo = null;
  }
}
