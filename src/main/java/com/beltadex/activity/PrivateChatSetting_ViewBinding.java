/*
 * Binds the six views of the private chat settings screen into PrivateChatSetting's fields, and
 * unbind nulls them again. Each lookup throws if its id is missing or the view has the wrong type,
 * naming the field in the message.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class PrivateChatSetting_ViewBinding implements Unbinder {
  private PrivateChatSetting target;

  /**
   * Without an explicit root the activity's decor view is searched, so setContentView must already
   * have run.
   */
  public PrivateChatSetting_ViewBinding(PrivateChatSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivateChatSetting_ViewBinding(PrivateChatSetting target, View source) {
    this.target = target;

    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.ll_blockUser = Utils.findRequiredViewAsType(source, R.id.ll_blockUser, "field 'll_blockUser'", LinearLayout.class);
    target.ll_unBlockUser = Utils.findRequiredViewAsType(source, R.id.ll_unBlockUser, "field 'll_unBlockUser'", LinearLayout.class);
    target.tv_block_user = Utils.findRequiredViewAsType(source, R.id.tv_block_user, "field 'tv_block_user'", TextView.class);
    target.tv_unblock_user = Utils.findRequiredViewAsType(source, R.id.tv_unblock_user, "field 'tv_unblock_user'", TextView.class);
    target.tv_report_user = Utils.findRequiredViewAsType(source, R.id.tv_report_user, "field 'tv_report_user'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivateChatSetting target = this.target;
    // A second unbind throws here because the first one cleared target. The fields are nulled only
    // after target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.ll_blockUser = null;
    target.ll_unBlockUser = null;
    target.tv_block_user = null;
    target.tv_unblock_user = null;
    target.tv_report_user = null;
  }
}
