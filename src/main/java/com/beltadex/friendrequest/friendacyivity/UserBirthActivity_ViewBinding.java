/*
 * Assigns UserBirthActivity's confirm button, heading text and date picker fields from their views
 * by id; unbind later nulls them so the activity no longer refers to those views.
 */
package com.beltadex.friendrequest.friendacyivity;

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
    // With no explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserBirthActivity_ViewBinding(UserBirthActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the quoted field in that error.
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
    target.tv_welcome_to_sex = Utils.findRequiredViewAsType(source, R.id.tv_welcome_to_sex, "field 'tv_welcome_to_sex'", TextView.class);
    target.dp_datePicker = Utils.findRequiredViewAsType(source, R.id.dp_datePicker, "field 'dp_datePicker'", DatePicker.class);
  }

  @Override
  public void unbind() {
    UserBirthActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_sure = null;
    target.tv_welcome_to_sex = null;
    target.dp_datePicker = null;
  }
}
