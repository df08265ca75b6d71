/*
 * Connects the ten public view fields of LeftUserCenterViewHolder to the views of an inflated row,
 * and clears them on unbind. Each lookup finds the id in the source view and casts it to the
 * field's type, failing with the quoted field name if the id is missing or the type differs. The
 * holder's later bind calls rely on every field being non-null.
 */
package adapter.privateChat.viewHolder.left;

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

    target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    // The card container is bound as a LinearLayout, so the layout's ll_userCTrans element must be
    // that type or the lookup fails.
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
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, then each field on the local copy is nulled, so no view references
    // stay reachable through either object.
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
