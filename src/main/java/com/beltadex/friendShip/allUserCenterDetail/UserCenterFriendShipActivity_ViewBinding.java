/*
 * Connects UserCenterFriendShipActivity's three annotated fields, the list, the loading animation
 * and its scroll container, to views found by id, failing if one is missing. The one-argument
 * constructor searches the activity's window decor view. unbind clears the fields and throws if it
 * is called twice.
 */
package com.beltadex.friendShip.allUserCenterDetail;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

public class UserCenterFriendShipActivity_ViewBinding implements Unbinder {
  private UserCenterFriendShipActivity target;

  public UserCenterFriendShipActivity_ViewBinding(UserCenterFriendShipActivity target) {
    // Passing the decor view as source makes the lookup search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterFriendShipActivity_ViewBinding(UserCenterFriendShipActivity target,
      View source) {
    this.target = target;

    target.rv_shipList = Utils.findRequiredViewAsType(source, R.id.rv_shipList, "field 'rv_shipList'", RecyclerView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    UserCenterFriendShipActivity target = this.target;
    // A second call fails here because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_shipList = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
