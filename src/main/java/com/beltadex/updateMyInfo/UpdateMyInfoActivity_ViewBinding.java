/*
 * Binds the views of UpdateMyInfoActivity's layout to its fields, and releases them again. The
 * one-argument constructor passes the window's decor view to the two-argument one, which looks up
 * each view by id and stores it in the matching field of the activity. unbind later sets those
 * same fields to null. The target field is the only state: it is set while the bindings are live
 * and null once they are cleared, so unbind can succeed just once per instance.
 */
package com.beltadex.updateMyInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class UpdateMyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind clears it to null, which is how a second unbind call
   * is detected.
   */
  private UpdateMyInfoActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set. If it is
   * not, the ids are not found and the first required lookup fails.
   */
  public UpdateMyInfoActivity_ViewBinding(UpdateMyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateMyInfoActivity_ViewBinding(UpdateMyInfoActivity target, View source) {
    this.target = target;

    target.tv_leftNick = Utils.findRequiredViewAsType(source, R.id.tv_leftNick, "field 'tv_leftNick'", TextView.class);
    target.tv_leftUserName = Utils.findRequiredViewAsType(source, R.id.tv_leftUserName, "field 'tv_leftUserName'", TextView.class);
    target.tv_leftUserAbout = Utils.findRequiredViewAsType(source, R.id.tv_leftUserAbout, "field 'tv_leftUserAbout'", TextView.class);
    target.tv_leftUserSex = Utils.findRequiredViewAsType(source, R.id.tv_leftUserSex, "field 'tv_leftUserSex'", TextView.class);
    target.tv_leftUserBirth = Utils.findRequiredViewAsType(source, R.id.tv_leftUserBirth, "field 'tv_leftUserBirth'", TextView.class);
    target.tv_leftUserCountry = Utils.findRequiredViewAsType(source, R.id.tv_leftUserCountry, "field 'tv_leftUserCountry'", TextView.class);
    target.tv_leftUserTags = Utils.findRequiredViewAsType(source, R.id.tv_leftUserTags, "field 'tv_leftUserTags'", TextView.class);
    target.tv_rightNick = Utils.findRequiredViewAsType(source, R.id.tv_rightNick, "field 'tv_rightNick'", TextView.class);
    target.tv_rightUserName = Utils.findRequiredViewAsType(source, R.id.tv_rightUserName, "field 'tv_rightUserName'", TextView.class);
    target.tv_rightUserAbout = Utils.findRequiredViewAsType(source, R.id.tv_rightUserAbout, "field 'tv_rightUserAbout'", TextView.class);
    target.tv_rightUserSex = Utils.findRequiredViewAsType(source, R.id.tv_rightUserSex, "field 'tv_rightUserSex'", TextView.class);
    target.tv_rightUserBirth = Utils.findRequiredViewAsType(source, R.id.tv_rightUserBirth, "field 'tv_rightUserBirth'", TextView.class);
    target.tv_rightUserCountry = Utils.findRequiredViewAsType(source, R.id.tv_rightUserCountry, "field 'tv_rightUserCountry'", TextView.class);
    target.tv_rightUserTags = Utils.findRequiredViewAsType(source, R.id.tv_rightUserTags, "field 'tv_rightUserTags'", TextView.class);
    target.tv_leftPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_leftPhoneNum, "field 'tv_leftPhoneNum'", TextView.class);
    target.tv_rightPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_rightPhoneNum, "field 'tv_rightPhoneNum'", TextView.class);
    target.tv_leftEmail = Utils.findRequiredViewAsType(source, R.id.tv_leftEmail, "field 'tv_leftEmail'", TextView.class);
    target.tv_rightEmail = Utils.findRequiredViewAsType(source, R.id.tv_rightEmail, "field 'tv_rightEmail'", TextView.class);
    // rl_changeHeader must be a RelativeLayout, and iv_userHeader and iv_rightUserName must be
    // ImageViews; changing their type in the layout without changing the class given here makes
    // the cast fail.
    target.rl_changeHeader = Utils.findRequiredViewAsType(source, R.id.rl_changeHeader, "field 'rl_changeHeader'", RelativeLayout.class);
    target.iv_userHeader = Utils.findRequiredViewAsType(source, R.id.iv_userHeader, "field 'iv_userHeader'", ImageView.class);
    target.tv_centerTitle = Utils.findRequiredViewAsType(source, R.id.tv_centerTitle, "field 'tv_centerTitle'", TextView.class);
    target.iv_rightUserName = Utils.findRequiredViewAsType(source, R.id.iv_rightUserName, "field 'iv_rightUserName'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared before the fields are nulled, so a repeated
    // call sees null and throws instead of running again.
    UpdateMyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views, and reading these fields gives
    // null.
    target.tv_leftNick = null;
    target.tv_leftUserName = null;
    target.tv_leftUserAbout = null;
    target.tv_leftUserSex = null;
    target.tv_leftUserBirth = null;
    target.tv_leftUserCountry = null;
    target.tv_leftUserTags = null;
    target.tv_rightNick = null;
    target.tv_rightUserName = null;
    target.tv_rightUserAbout = null;
    target.tv_rightUserSex = null;
    target.tv_rightUserBirth = null;
    target.tv_rightUserCountry = null;
    target.tv_rightUserTags = null;
    target.tv_leftPhoneNum = null;
    target.tv_rightPhoneNum = null;
    target.tv_leftEmail = null;
    target.tv_rightEmail = null;
    target.rl_changeHeader = null;
    target.iv_userHeader = null;
    target.tv_centerTitle = null;
    target.iv_rightUserName = null;
  }
}
