/*
 * Generated ButterKnife binding that sets and clears the four view fields of the friend-request
 * holder.
 */
package adapter.privateChat.viewHolder.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class CenterFriendReqViewHolder_ViewBinding implements Unbinder {
  private CenterFriendReqViewHolder target;

  /**
   * Every view is looked up as required: a missing id or a wrong view type fails at construction,
   * and the error message names the field.
   */
  public CenterFriendReqViewHolder_ViewBinding(CenterFriendReqViewHolder target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_reject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tv_reject'", TextView.class);
    target.tv_accept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tv_accept'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
  }

  /**
   * The first call clears target, so calling unbind again throws; the view fields are nulled so
   * the holder releases its views.
   */
  @Override
  public void unbind() {
    CenterFriendReqViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_reject = null;
    target.tv_accept = null;
    target.iv_head = null;
  }
}
