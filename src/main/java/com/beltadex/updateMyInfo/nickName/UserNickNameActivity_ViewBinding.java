/*
 * Binds UserNickNameActivity's five @BindView fields to views under the window's decor view, and
 * sets them back to null in unbind, which works only once.
 */
package com.beltadex.updateMyInfo.nickName;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class UserNickNameActivity_ViewBinding implements Unbinder {
  private UserNickNameActivity target;

  public UserNickNameActivity_ViewBinding(UserNickNameActivity target) {
    // Uses the window's decor view as root, so the nickname layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserNickNameActivity_ViewBinding(UserNickNameActivity target, View source) {
    this.target = target;

    // A missing id or a wrong type raises an IllegalStateException naming the field. et_nickName
    // must be an EditText because the activity attaches its TextWatcher to it.
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
    target.tv_nickNameTip = Utils.findRequiredViewAsType(source, R.id.tv_nickNameTip, "field 'tv_nickNameTip'", TextView.class);
    target.tv_centerTitle = Utils.findRequiredViewAsType(source, R.id.tv_centerTitle, "field 'tv_centerTitle'", TextView.class);
    target.tv_rightText = Utils.findRequiredViewAsType(source, R.id.tv_rightText, "field 'tv_rightText'", TextView.class);
    target.tv_nickNameLength = Utils.findRequiredViewAsType(source, R.id.tv_nickNameLength, "field 'tv_nickNameLength'", TextView.class);
  }

  @Override
  public void unbind() {
    UserNickNameActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nickName = null;
    target.tv_nickNameTip = null;
    target.tv_centerTitle = null;
    target.tv_rightText = null;
    target.tv_nickNameLength = null;
  }
}
