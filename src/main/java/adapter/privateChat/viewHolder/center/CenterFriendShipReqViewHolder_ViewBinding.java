/*
 * Connects each view field of CenterFriendShipReqViewHolder to its child in the row view, and
 * later lets go of them. The constructor looks up all eight views by id with ButterKnife's
 * required-view helper. unbind sets the same eight fields to null, so the holder no longer refers
 * to those views.
 */
package adapter.privateChat.viewHolder.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class CenterFriendShipReqViewHolder_ViewBinding implements Unbinder {
  private CenterFriendShipReqViewHolder target;

  public CenterFriendShipReqViewHolder_ViewBinding(CenterFriendShipReqViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout or the view is not of the expected class. The layout ids and the field types must
    // therefore stay in step.
    target.ll_containerBg = Utils.findRequiredViewAsType(source, R.id.ll_containerBg, "field 'll_containerBg'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rl_accept = Utils.findRequiredViewAsType(source, R.id.rl_accept, "field 'rl_accept'", RelativeLayout.class);
    target.tv_accept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tv_accept'", TextView.class);
    target.rl_headerBg = Utils.findRequiredViewAsType(source, R.id.rl_headerBg, "field 'rl_headerBg'", RelativeLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.rl_reject = Utils.findRequiredViewAsType(source, R.id.rl_reject, "field 'rl_reject'", RelativeLayout.class);
    target.iv_reject = Utils.findRequiredViewAsType(source, R.id.iv_reject, "field 'iv_reject'", ImageView.class);
  }

  @Override
  public void unbind() {
    CenterFriendShipReqViewHolder target = this.target;
    // Only one unbind is allowed. The stored target is cleared before the fields are nulled, so a
    // second call finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_containerBg = null;
    target.tv_content = null;
    target.rl_accept = null;
    target.tv_accept = null;
    target.rl_headerBg = null;
    target.iv_head = null;
    target.rl_reject = null;
    target.iv_reject = null;
  }
}
