/*
 * Connects a LeftUserCenterViewHolder to the views of its inflated row. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's name and calls the constructor, which
 * looks up each id under the source view and writes the view into the matching public field.
 * unbind later sets those fields back to null so the holder no longer references the views.
 */
package com.beltadex.chatGroup.adapter.viewHolder.left;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class LeftUserCenterViewHolder_ViewBinding implements Unbinder {
  private LeftUserCenterViewHolder target;

  public LeftUserCenterViewHolder_ViewBinding(LeftUserCenterViewHolder target, View source) {
    this.target = target;

    // This throws if the id is absent under source or if the view is not the requested type. The
    // quoted field name appears in that error message.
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
    LeftUserCenterViewHolder target = this.target;
    // A second unbind is an error, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so once this call has started, any further
    // unbind fails at the check above.
    this.target = null;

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
