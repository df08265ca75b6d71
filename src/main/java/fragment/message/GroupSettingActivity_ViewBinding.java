/*
 * Binds the group settings screen's views to GroupSettingActivity's fields and connects its
 * clickable views to the activity, using ButterKnife's helper calls. The constructor looks up each
 * view by id under a root view and stores it in the matching field. For eight of those views it
 * also keeps a private reference and installs a debouncing click listener that calls
 * target.onViewClicked with the clicked view. unbind reverses this exactly once: it nulls the
 * fields, then detaches the listeners through the private references, so it must follow a
 * completed constructor.
 */
package fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

public class GroupSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and checks it on entry as the marker that
   * bindings were already cleared.
   */
  private GroupSettingActivity target;

  /**
   * Private references to the clickable views, needed because unbind nulls the activity's own
   * fields before it detaches the listeners.
   */
  private View ivBackClick;
  private View rcivGroupAvatarClick;
  private View llGroupTitleClick;
  private View llGroupMemberClick;
  private View llGroupManagementClick;
  private View llGroupMemberNicknameClick;
  private View tvDisbandGroupChatClick;
  private View imExpandClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is absent under
   * source, and each cast throws when the view has another type. A layout change that drops or
   * retypes a view therefore fails here rather than later.
   */
  public GroupSettingActivity_ViewBinding(final GroupSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message; it names both the field and the
    // click method bound to this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onViewClicked and differ only by the view they pass
        // in.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step, and this class keeps no
    // reference of its own to them.
    target.tvRegionsParticipating = Utils.findRequiredViewAsType(source, R.id.tv_regions_participating, "field 'tvRegionsParticipating'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rciv_group_avatar, "field 'rcivGroupAvatar' and method 'onViewClicked'");
    target.rcivGroupAvatar = Utils.castView(view, R.id.rciv_group_avatar, "field 'rcivGroupAvatar'", RCImageView.class);
    rcivGroupAvatarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_group_introduce, "field 'tvGroupIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_title, "field 'llGroupTitle' and method 'onViewClicked'");
    target.llGroupTitle = Utils.castView(view, R.id.ll_group_title, "field 'llGroupTitle'", LinearLayout.class);
    llGroupTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupMemberTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_member_title, "field 'tvGroupMemberTitle'", TextView.class);
    target.tvGroupMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_group_member_num, "field 'tvGroupMemberNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_member, "field 'llGroupMember' and method 'onViewClicked'");
    target.llGroupMember = Utils.castView(view, R.id.ll_group_member, "field 'llGroupMember'", LinearLayout.class);
    llGroupMemberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvGroupUsers = Utils.findRequiredViewAsType(source, R.id.rv_group_users, "field 'rvGroupUsers'", RecyclerView.class);
    target.tvGroupManagementTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_management_title, "field 'tvGroupManagementTitle'", TextView.class);
    target.tvGroupManagementIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_group_management_introduce, "field 'tvGroupManagementIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_management, "field 'llGroupManagement' and method 'onViewClicked'");
    target.llGroupManagement = Utils.castView(view, R.id.ll_group_management, "field 'llGroupManagement'", LinearLayout.class);
    llGroupManagementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupMemberNicknameTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_member_nickname_title, "field 'tvGroupMemberNicknameTitle'", TextView.class);
    target.tvGroupMemberNickname = Utils.findRequiredViewAsType(source, R.id.tv_group_member_nickname, "field 'tvGroupMemberNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_member_nickname, "field 'llGroupMemberNickname' and method 'onViewClicked'");
    target.llGroupMemberNickname = Utils.castView(view, R.id.ll_group_member_nickname, "field 'llGroupMemberNickname'", LinearLayout.class);
    llGroupMemberNicknameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupMemberTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_member_top_title, "field 'tvGroupMemberTopTitle'", TextView.class);
    target.llGroupTop = Utils.findRequiredViewAsType(source, R.id.ll_group_top, "field 'llGroupTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_disband_group_chat, "field 'tvDisbandGroupChat' and method 'onViewClicked'");
    target.tvDisbandGroupChat = Utils.castView(view, R.id.tv_disband_group_chat, "field 'tvDisbandGroupChat'", TextView.class);
    tvDisbandGroupChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_expand, "field 'imExpand' and method 'onViewClicked'");
    target.imExpand = Utils.castView(view, R.id.im_expand, "field 'imExpand'", ImageView.class);
    imExpandClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are bound only; this class sets no adapter, animation or listener on the
    // RecyclerViews, animation view, scroll view or switch.
    target.tvGroupTaTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_ta_title, "field 'tvGroupTaTitle'", TextView.class);
    target.llGroupTag = Utils.findRequiredViewAsType(source, R.id.ll_group_tag, "field 'llGroupTag'", LinearLayout.class);
    target.rvGroupTag = Utils.findRequiredViewAsType(source, R.id.rv_group_tag, "field 'rvGroupTag'", RecyclerView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.svAnimation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'svAnimation'", ScrollView.class);
    target.llGroupManagementStatus = Utils.findRequiredViewAsType(source, R.id.ll_group_management_status, "field 'llGroupManagementStatus'", LinearLayout.class);
    target.switchTop = Utils.findRequiredViewAsType(source, R.id.switch_top, "field 'switchTop'", Switch.class);
  }

  /**
   * A second call to unbind throws, because target is cleared on the first call and checked on
   * entry.
   */
  @Override
  public void unbind() {
    GroupSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy from the activity; the listeners are detached
    // afterwards through this class's own references.
    target.ivBack = null;
    target.tvRegionsParticipating = null;
    target.rcivGroupAvatar = null;
    target.tvGroupName = null;
    target.tvGroupIntroduce = null;
    target.llGroupTitle = null;
    target.tvGroupMemberTitle = null;
    target.tvGroupMemberNum = null;
    target.llGroupMember = null;
    target.rvGroupUsers = null;
    target.tvGroupManagementTitle = null;
    target.tvGroupManagementIntroduce = null;
    target.llGroupManagement = null;
    target.tvGroupMemberNicknameTitle = null;
    target.tvGroupMemberNickname = null;
    target.llGroupMemberNickname = null;
    target.tvGroupMemberTopTitle = null;
    target.llGroupTop = null;
    target.tvDisbandGroupChat = null;
    target.imExpand = null;
    target.tvGroupTaTitle = null;
    target.llGroupTag = null;
    target.rvGroupTag = null;
    target.lottieAnimationViewOne = null;
    target.svAnimation = null;
    target.llGroupManagementStatus = null;
    target.switchTop = null;

    // Each listener is an inner class that holds the activity, so removing it from the view drops
    // the view's reference back to the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    rcivGroupAvatarClick.setOnClickListener(null);
    rcivGroupAvatarClick = null;
    llGroupTitleClick.setOnClickListener(null);
    llGroupTitleClick = null;
    llGroupMemberClick.setOnClickListener(null);
    llGroupMemberClick = null;
    llGroupManagementClick.setOnClickListener(null);
    llGroupManagementClick = null;
    llGroupMemberNicknameClick.setOnClickListener(null);
    llGroupMemberNicknameClick = null;
    tvDisbandGroupChatClick.setOnClickListener(null);
    tvDisbandGroupChatClick = null;
    imExpandClick.setOnClickListener(null);
    imExpandClick = null;
  }
}
