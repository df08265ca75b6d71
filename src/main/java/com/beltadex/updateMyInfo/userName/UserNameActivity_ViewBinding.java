/*
 * Binds UserNameActivity's five view fields to their layout ids and nulls them on unbind, using
 * the activity window's decor view as the search root when no root is passed.
 */
package com.beltadex.updateMyInfo.userName;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class UserNameActivity_ViewBinding implements Unbinder {
  private UserNameActivity target;

  public UserNameActivity_ViewBinding(UserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserNameActivity_ViewBinding(UserNameActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the layout or names a view of
    // another class, so a layout change surfaces at bind time rather than later as a null field.
    target.et_userName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
    target.tv_userNameTip = Utils.findRequiredViewAsType(source, R.id.tv_userNameTip, "field 'tv_userNameTip'", TextView.class);
    target.tv_centerTitle = Utils.findRequiredViewAsType(source, R.id.tv_centerTitle, "field 'tv_centerTitle'", TextView.class);
    target.tv_rightText = Utils.findRequiredViewAsType(source, R.id.tv_rightText, "field 'tv_rightText'", TextView.class);
    target.tv_userNameLimit = Utils.findRequiredViewAsType(source, R.id.tv_userNameLimit, "field 'tv_userNameLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    UserNameActivity target = this.target;
    // Guards against a double unbind: target is nulled right after, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_userName = null;
    target.tv_userNameTip = null;
    target.tv_centerTitle = null;
    target.tv_rightText = null;
    target.tv_userNameLimit = null;
  }
}
