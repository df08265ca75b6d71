/*
 * Binds GroupInviteFriendsActivity's annotated view fields by id and routes taps on the back and
 * status icons to its onViewClicked. unbind clears those fields and click listeners, and it may
 * run only once per binding.
 */
package fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

import view.sidebar.SideBar;

public class GroupInviteFriendsActivity_ViewBinding implements Unbinder {
  private GroupInviteFriendsActivity target;

  /**
   * Kept, with the other view field, so unbind can detach the click listener it set.
   */
  private View view7f0902b9;

  private View view7f090370;

  @UiThread
  public GroupInviteFriendsActivity_ViewBinding(GroupInviteFriendsActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInviteFriendsActivity_ViewBinding(final GroupInviteFriendsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method; the
    // debouncing listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRegionsParticipating = Utils.findRequiredViewAsType(source, R.id.tv_regions_participating, "field 'tvRegionsParticipating'", TextView.class);
    target.rvContactList = Utils.findRequiredViewAsType(source, R.id.rv_contactList, "field 'rvContactList'", RecyclerView.class);
    target.sbABC = Utils.findRequiredViewAsType(source, R.id.sb_ABC, "field 'sbABC'", SideBar.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.svAnimation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'svAnimation'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = Utils.castView(view, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvAddUsers = Utils.findRequiredViewAsType(source, R.id.rv_add_users, "field 'rvAddUsers'", RecyclerView.class);
    target.llAddUsers = Utils.findRequiredViewAsType(source, R.id.ll_add_users, "field 'llAddUsers'", LinearLayout.class);
    target.tvAddUsersNum = Utils.findRequiredViewAsType(source, R.id.tv_add_users_num, "field 'tvAddUsersNum'", TextView.class);
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInviteFriendsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRegionsParticipating = null;
    target.rvContactList = null;
    target.sbABC = null;
    target.lottieAnimationViewOne = null;
    target.svAnimation = null;
    target.ivStatus = null;
    target.rvAddUsers = null;
    target.llAddUsers = null;
    target.tvAddUsersNum = null;
    target.rvContainer = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous callbacks.
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
  }
}
