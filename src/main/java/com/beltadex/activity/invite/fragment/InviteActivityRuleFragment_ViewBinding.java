/*
 * Generated ButterKnife binding that sets each of the fragment's twelve TextView fields from the
 * view with the matching ID in a source view, and later clears them. The constructor does the
 * binding. unbind releases it once: it drops its own target reference first, so a second call
 * throws IllegalStateException instead of touching the fragment again.
 */
package com.beltadex.activity.invite.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class InviteActivityRuleFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what unbind checks to reject a repeated call.
   */
  private InviteActivityRuleFragment target;

  public InviteActivityRuleFragment_ViewBinding(InviteActivityRuleFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the ID is missing from the source view or the
    // view is not a TextView. The quoted field text is used in that message.
    target.tvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tvStepOne'", TextView.class);
    target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
    target.tvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
    target.tvInvitationNotice = Utils.findRequiredViewAsType(source, R.id.tv_invitation_notice, "field 'tvInvitationNotice'", TextView.class);
    target.tvInvitationNoticeOne = Utils.findRequiredViewAsType(source, R.id.tv_invitation_notice_one, "field 'tvInvitationNoticeOne'", TextView.class);
    target.tvInvitationNoticeTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_invitation_notice_two_title, "field 'tvInvitationNoticeTwoTitle'", TextView.class);
    target.tvInvitationNoticeTwoContent = Utils.findRequiredViewAsType(source, R.id.tv_invitation_notice_two_content, "field 'tvInvitationNoticeTwoContent'", TextView.class);
    target.tvInvitationNoticeThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_invitation_notice_three_title, "field 'tvInvitationNoticeThreeTitle'", TextView.class);
    target.tvInvitationNoticeThreeContent = Utils.findRequiredViewAsType(source, R.id.tv_invitation_notice_three_content, "field 'tvInvitationNoticeThreeContent'", TextView.class);
    target.tvInvitationNoticeThreeContentOne = Utils.findRequiredViewAsType(source, R.id.tv_invitation_notice_three_content_one, "field 'tvInvitationNoticeThreeContentOne'", TextView.class);
    target.tvInvitationNoticeThreeContentTwo = Utils.findRequiredViewAsType(source, R.id.tv_invitation_notice_three_content_two, "field 'tvInvitationNoticeThreeContentTwo'", TextView.class);
    target.tvInvitationNoticeThreeContentThree = Utils.findRequiredViewAsType(source, R.id.tv_invitation_notice_three_content_three, "field 'tvInvitationNoticeThreeContentThree'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteActivityRuleFragment target = this.target;
    // Guards against clearing twice, because after the first call the stored target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the fragment's references to these views, so they no longer reach
    // the old layout.
    target.tvStepOne = null;
    target.tvStepTwo = null;
    target.tvStepThree = null;
    target.tvInvitationNotice = null;
    target.tvInvitationNoticeOne = null;
    target.tvInvitationNoticeTwoTitle = null;
    target.tvInvitationNoticeTwoContent = null;
    target.tvInvitationNoticeThreeTitle = null;
    target.tvInvitationNoticeThreeContent = null;
    target.tvInvitationNoticeThreeContentOne = null;
    target.tvInvitationNoticeThreeContentTwo = null;
    target.tvInvitationNoticeThreeContentThree = null;
  }
}
