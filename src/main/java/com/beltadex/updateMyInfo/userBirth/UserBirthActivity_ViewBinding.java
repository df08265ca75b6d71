/*
 * Wires UserBirthActivity's three annotated view fields to views in its layout and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view; the other
 * searches any given root view.
 */
package com.beltadex.updateMyInfo.userBirth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ycuwq.datepicker.date.DatePicker;
import com.beltadex.R;

public class UserBirthActivity_ViewBinding implements Unbinder {
  private UserBirthActivity target;

  public UserBirthActivity_ViewBinding(UserBirthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserBirthActivity_ViewBinding(UserBirthActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, so a layout change
    // that drops one of these ids fails at bind time.
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
    target.tv_welcome_to_sex = Utils.findRequiredViewAsType(source, R.id.tv_welcome_to_sex, "field 'tv_welcome_to_sex'", TextView.class);
    target.dp_datePicker = Utils.findRequiredViewAsType(source, R.id.dp_datePicker, "field 'dp_datePicker'", DatePicker.class);
  }

  @Override
  public void unbind() {
    UserBirthActivity target = this.target;
    // unbind may run only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_sure = null;
    target.tv_welcome_to_sex = null;
    target.dp_datePicker = null;
  }
}
