/*
 * Connects each @BindView field of RightUserCenterViewHolder to its view in the inflated item, and
 * disconnects them again. The constructor looks up every id in source and stores the typed view on
 * the holder. unbind clears those references and may run only once per binding.
 */
package com.beltadex.chatGroup.adapter.viewHolder.right;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class RightUserCenterViewHolder_ViewBinding implements Unbinder {
  private RightUserCenterViewHolder target;

  public RightUserCenterViewHolder_ViewBinding(RightUserCenterViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the layout
    // or the view has the wrong type, so layout and holder must stay in sync.
    target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.ll_userCTrans = Utils.findRequiredViewAsType(source, R.id.ll_userCTrans, "field 'll_userCTrans'", LinearLayout.class);
    target.ll_userCJump = Utils.findRequiredViewAsType(source, R.id.ll_userCJump, "field 'll_userCJump'", LinearLayout.class);
    target.tv_userCTitle = Utils.findRequiredViewAsType(source, R.id.tv_userCTitle, "field 'tv_userCTitle'", TextView.class);
    target.ll_userCImage = Utils.findRequiredViewAsType(source, R.id.ll_userCImage, "field 'll_userCImage'", LinearLayout.class);
    target.iv_userCImage = Utils.findRequiredViewAsType(source, R.id.iv_userCImage, "field 'iv_userCImage'", ImageView.class);
    target.tv_userCMessage = Utils.findRequiredViewAsType(source, R.id.tv_userCMessage, "field 'tv_userCMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    RightUserCenterViewHolder target = this.target;
    // A second unbind is rejected, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the item's views be released even if the holder object outlives
    // them.
    target.tv_msgTime = null;
    target.iv_head = null;
    target.iv_userV = null;
    target.iv_status = null;
    target.ll_userCTrans = null;
    target.ll_userCJump = null;
    target.tv_userCTitle = null;
    target.ll_userCImage = null;
    target.iv_userCImage = null;
    target.tv_userCMessage = null;
  }
}
