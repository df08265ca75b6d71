/*
 * Binds UserAboutActivity's five @BindView fields to views under the window's decor view, and sets
 * them back to null in unbind.
 */
package com.beltadex.updateMyInfo.userAbout;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class UserAboutActivity_ViewBinding implements Unbinder {
  private UserAboutActivity target;

  public UserAboutActivity_ViewBinding(UserAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAboutActivity_ViewBinding(UserAboutActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, throws an
    // IllegalStateException quoting the field. et_userAbout must be an EditText for the activity's
    // TextWatcher.
    target.et_userAbout = Utils.findRequiredViewAsType(source, R.id.et_userAbout, "field 'et_userAbout'", EditText.class);
    target.tv_userAboutTip = Utils.findRequiredViewAsType(source, R.id.tv_userAboutTip, "field 'tv_userAboutTip'", TextView.class);
    target.tv_centerTitle = Utils.findRequiredViewAsType(source, R.id.tv_centerTitle, "field 'tv_centerTitle'", TextView.class);
    target.tv_rightText = Utils.findRequiredViewAsType(source, R.id.tv_rightText, "field 'tv_rightText'", TextView.class);
    target.tv_userAboutLength = Utils.findRequiredViewAsType(source, R.id.tv_userAboutLength, "field 'tv_userAboutLength'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes unbind a one-time call; a repeat throws "Bindings already
    // cleared."
    UserAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields read as null.
    target.et_userAbout = null;
    target.tv_userAboutTip = null;
    target.tv_centerTitle = null;
    target.tv_rightText = null;
    target.tv_userAboutLength = null;
  }
}
