/*
 * Butter Knife binder for AddCommentActivity: the constructor fills its five @BindView fields from
 * a root view, by default the window's decor view, and unbind nulls them again.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class AddCommentActivity_ViewBinding implements Unbinder {
  private AddCommentActivity target;

  public AddCommentActivity_ViewBinding(AddCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or a widget of another class throws during binding.
   */
  public AddCommentActivity_ViewBinding(AddCommentActivity target, View source) {
    this.target = target;

    target.mCancel = Utils.findRequiredViewAsType(source, R.id.id_cancel, "field 'mCancel'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.id_confirm, "field 'mConfirm'", TextView.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.id_edit_comment, "field 'mEditComment'", EditText.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.id_comment_num, "field 'mCommentNum'", TextView.class);
    target.mAddImage = Utils.findRequiredViewAsType(source, R.id.id_add_image, "field 'mAddImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddCommentActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mConfirm = null;
    target.mEditComment = null;
    target.mCommentNum = null;
    target.mAddImage = null;
  }
}
