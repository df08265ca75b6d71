/*
 * Binds GroupMemberActivity's annotated view fields to views in the activity's window, and sends
 * clicks on the back and status icons to onViewClicked. Views are looked up under the given source
 * view and cast to each field's declared type. The two clickable views are kept so unbind can
 * detach their listeners. unbind clears every field and listener, and a second call throws.
 */
package fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

import view.sidebar.SideBar;

public class GroupMemberActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it to mark the bindings as cleared.
   */
  private GroupMemberActivity target;

  /**
   * Holds the back icon view (iv_back) so unbind can remove its click listener.
   */
  private View view7f0902b9;

  /**
   * Holds the status icon view (iv_status) for the same reason.
   */
  private View view7f090370;

  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GroupMemberActivity_ViewBinding(final GroupMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902b9 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot open two menus or
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRegionsParticipating = Utils.findRequiredViewAsType(source, R.id.tv_regions_participating, "field 'tvRegionsParticipating'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = Utils.castView(view, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvContactList = Utils.findRequiredViewAsType(source, R.id.rv_contactList, "field 'rvContactList'", RecyclerView.class);
    target.sbABC = Utils.findRequiredViewAsType(source, R.id.sb_ABC, "field 'sbABC'", SideBar.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.svAnimation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'svAnimation'", ScrollView.class);
    target.tvDeleteUsersNum = Utils.findRequiredViewAsType(source, R.id.tv_delete_users_num, "field 'tvDeleteUsersNum'", TextView.class);
    target.rvDeleteUsers = Utils.findRequiredViewAsType(source, R.id.rv_delete_users, "field 'rvDeleteUsers'", RecyclerView.class);
    target.llDeleteUsers = Utils.findRequiredViewAsType(source, R.id.ll_delete_users, "field 'llDeleteUsers'", LinearLayout.class);
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupMemberActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRegionsParticipating = null;
    target.ivStatus = null;
    target.rvContactList = null;
    target.sbABC = null;
    target.lottieAnimationViewOne = null;
    target.svAnimation = null;
    target.tvDeleteUsersNum = null;
    target.rvDeleteUsers = null;
    target.llDeleteUsers = null;
    target.rvContainer = null;

    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
  }
}
