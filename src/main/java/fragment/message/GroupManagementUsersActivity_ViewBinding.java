/*
 * Binds the views of GroupManagementUsersActivity's layout to the activity's fields, and routes
 * clicks on the back icon and the add icon to its onViewClicked method. The constructor finds and
 * casts each view and keeps the two clickable ones. unbind nulls the activity's fields and
 * detaches those two listeners. It must be built after the layout is set, and unbind may run only
 * once.
 */
package fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

public class GroupManagementUsersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind throw.
   */
  private GroupManagementUsersActivity target;

  /**
   * Kept so unbind can remove this view's listener after the activity field is nulled.
   */
  private View view7f0902b9;

  private View view7f090687;

  public GroupManagementUsersActivity_ViewBinding(GroupManagementUsersActivity target) {
    // Searches from the decor view, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public GroupManagementUsersActivity_ViewBinding(final GroupManagementUsersActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902b9 = view;
    // The debounced listener ignores rapid repeat taps; both listeners call onViewClicked, which
    // switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRegionsParticipating = Utils.findRequiredViewAsType(source, R.id.tv_regions_participating, "field 'tvRegionsParticipating'", TextView.class);
    // Lookups here are by id over the whole tree, so these header ids must be unique in the
    // layout, including any included item layouts.
    target.rcivHead = Utils.findRequiredViewAsType(source, R.id.rciv_head, "field 'rcivHead'", RCImageView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", RCImageView.class);
    target.rlHeadContainer = Utils.findRequiredViewAsType(source, R.id.rl_headContainer, "field 'rlHeadContainer'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivUserV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'ivUserV'", ImageView.class);
    target.llManagementMembers = Utils.findRequiredViewAsType(source, R.id.ll_management_members, "field 'llManagementMembers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rciv_add_group_manangement, "field 'rcivAddGroupManangement' and method 'onViewClicked'");
    target.rcivAddGroupManangement = Utils.castView(view, R.id.rciv_add_group_manangement, "field 'rcivAddGroupManangement'", RCImageView.class);
    view7f090687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddManagement = Utils.findRequiredViewAsType(source, R.id.tv_add_management, "field 'tvAddManagement'", TextView.class);
    target.llAddManagementMembers = Utils.findRequiredViewAsType(source, R.id.ll_add_management_members, "field 'llAddManagementMembers'", LinearLayout.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.svAnimation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'svAnimation'", ScrollView.class);
    target.tvGroupManagementNum = Utils.findRequiredViewAsType(source, R.id.tv_group_management_num, "field 'tvGroupManagementNum'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupManagementUsersActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRegionsParticipating = null;
    target.rcivHead = null;
    target.ivCountry = null;
    target.rlHeadContainer = null;
    target.tvName = null;
    target.ivUserV = null;
    target.llManagementMembers = null;
    target.rcivAddGroupManangement = null;
    target.tvAddManagement = null;
    target.llAddManagementMembers = null;
    target.lottieAnimationViewOne = null;
    target.svAnimation = null;
    target.tvGroupManagementNum = null;
    target.tvOwner = null;

    // The listeners are detached through the kept views, since the activity's fields were nulled
    // above.
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    view7f090687.setOnClickListener(null);
    view7f090687 = null;
  }
}
