/*
 * Looks up the ten annotated views of FriendShipAllAdapter.TopItemViewHolder in its inflated row,
 * assigns them to the holder's fields, and nulls them again in unbind. The holder's constructor
 * triggers this through ButterKnife.bind. It then fills its other row views with plain
 * findViewById calls, so only these ten are covered here.
 */
package com.beltadex.friendShip.allUserCenterDetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;

public class FriendShipAllAdapter$TopItemViewHolder_ViewBinding implements Unbinder {
  private FriendShipAllAdapter.TopItemViewHolder target;

  public FriendShipAllAdapter$TopItemViewHolder_ViewBinding(
      FriendShipAllAdapter.TopItemViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: if the row layout lacks the id or holds a view of another type,
    // construction fails with the quoted field name, so the layout and these fields must change
    // together.
    target.iv_otherHeader = Utils.findRequiredViewAsType(source, R.id.iv_otherHeader, "field 'iv_otherHeader'", ImageView.class);
    target.iv_myHeader = Utils.findRequiredViewAsType(source, R.id.iv_myHeader, "field 'iv_myHeader'", ImageView.class);
    target.ll_signContainer = Utils.findRequiredViewAsType(source, R.id.ll_signContainer, "field 'll_signContainer'", LinearLayout.class);
    target.tv_friendTip = Utils.findRequiredViewAsType(source, R.id.tv_friendTip, "field 'tv_friendTip'", TextView.class);
    target.ll_rules = Utils.findRequiredViewAsType(source, R.id.ll_rules, "field 'll_rules'", LinearLayout.class);
    target.tv_topContent = Utils.findRequiredViewAsType(source, R.id.tv_topContent, "field 'tv_topContent'", TextView.class);
    target.tv_bottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottomContent, "field 'tv_bottomContent'", TextView.class);
    target.rl_shipPicContainer = Utils.findRequiredViewAsType(source, R.id.rl_shipPicContainer, "field 'rl_shipPicContainer'", RCRelativeLayout.class);
    target.iv_shipPic = Utils.findRequiredViewAsType(source, R.id.iv_shipPic, "field 'iv_shipPic'", ImageView.class);
    target.tv_cancel_friend_ship = Utils.findRequiredViewAsType(source, R.id.tv_cancel_friend_ship, "field 'tv_cancel_friend_ship'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendShipAllAdapter.TopItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind hit the exception above.
    this.target = null;

    target.iv_otherHeader = null;
    target.iv_myHeader = null;
    target.ll_signContainer = null;
    target.tv_friendTip = null;
    target.ll_rules = null;
    target.tv_topContent = null;
    target.tv_bottomContent = null;
    target.rl_shipPicContainer = null;
    target.iv_shipPic = null;
    target.tv_cancel_friend_ship = null;
  }
}
