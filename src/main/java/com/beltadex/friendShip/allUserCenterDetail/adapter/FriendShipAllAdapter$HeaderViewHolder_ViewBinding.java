/*
 * Binds the two header text views of FriendShipAllAdapter.HeaderViewHolder by id from the source
 * view and clears them again in unbind. Each lookup is required, so if the layout lacks an id,
 * construction fails with the quoted field name.
 */
package com.beltadex.friendShip.allUserCenterDetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class FriendShipAllAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private FriendShipAllAdapter.HeaderViewHolder target;

  public FriendShipAllAdapter$HeaderViewHolder_ViewBinding(
      FriendShipAllAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.tv_friends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tv_friends'", TextView.class);
    target.tv_clickTip = Utils.findRequiredViewAsType(source, R.id.tv_clickTip, "field 'tv_clickTip'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendShipAllAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target here makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.tv_friends = null;
    target.tv_clickTip = null;
  }
}
