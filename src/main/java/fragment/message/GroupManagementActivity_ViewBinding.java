/*
 * Binds the views of GroupManagementActivity's layout to the activity's fields, and routes clicks
 * on five of them to the activity's single onViewClicked method. The constructor looks up each
 * view by id, assigns it to the activity, and keeps the clickable views in its own fields. unbind
 * reverses this: it nulls the activity's fields and detaches the listeners. It must run after the
 * layout is set and before unbind, and unbind may run only once.
 */
package fragment.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

public class GroupManagementActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private GroupManagementActivity target;

  /**
   * Each of the five view fields holds one clickable view, so unbind can still reach it to remove
   * the listener after the activity's own field has been nulled.
   */
  private View view7f0902b9;

  private View view7f090370;

  private View view7f090694;

  private View view7f090419;

  private View view7f0903ce;

  public GroupManagementActivity_ViewBinding(GroupManagementActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public GroupManagementActivity_ViewBinding(final GroupManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // not in the layout, so a renamed id fails at bind time rather than later as a null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws if the layout declares another
    // type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902b9 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same handler, so the activity must tell them apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvRegionsParticipating = Utils.findRequiredViewAsType(source, R.id.tv_regions_participating, "field 'tvRegionsParticipating'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = Utils.castView(view, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rciv_group_avatar, "field 'rcivGroupAvatar' and method 'onViewClicked'");
    target.rcivGroupAvatar = Utils.castView(view, R.id.rciv_group_avatar, "field 'rcivGroupAvatar'", RCImageView.class);
    view7f090694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.llGroupTitle = Utils.findRequiredViewAsType(source, R.id.ll_group_title, "field 'llGroupTitle'", LinearLayout.class);
    target.tvGroupIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_group_introduction, "field 'tvGroupIntroduction'", TextView.class);
    // The view for field tvGroupIntroduce is cast to EditText, so that field's declared type must
    // accept an EditText.
    target.tvGroupIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_group_introduce, "field 'tvGroupIntroduce'", EditText.class);
    target.tvGroupTag = Utils.findRequiredViewAsType(source, R.id.tv_group_tag, "field 'tvGroupTag'", TextView.class);
    target.ivIconTopicOne = Utils.findRequiredViewAsType(source, R.id.iv_iconTopic_one, "field 'ivIconTopicOne'", ImageView.class);
    target.tvTopicValueOne = Utils.findRequiredViewAsType(source, R.id.tv_topic_value_one, "field 'tvTopicValueOne'", TextView.class);
    target.imDeleteTopicOne = Utils.findRequiredViewAsType(source, R.id.im_delete_topic_one, "field 'imDeleteTopicOne'", ImageView.class);
    target.llStrokeContainerOne = Utils.findRequiredViewAsType(source, R.id.ll_strokeContainer_one, "field 'llStrokeContainerOne'", LinearLayout.class);
    target.ivIconTopicTwo = Utils.findRequiredViewAsType(source, R.id.iv_iconTopic_two, "field 'ivIconTopicTwo'", ImageView.class);
    target.tvTopicValueTwo = Utils.findRequiredViewAsType(source, R.id.tv_topic_value_two, "field 'tvTopicValueTwo'", TextView.class);
    target.imDeleteTopicTwo = Utils.findRequiredViewAsType(source, R.id.im_delete_topic_two, "field 'imDeleteTopicTwo'", ImageView.class);
    target.llStrokeContainerTwo = Utils.findRequiredViewAsType(source, R.id.ll_strokeContainer_two, "field 'llStrokeContainerTwo'", LinearLayout.class);
    // Same pattern as ivBack: find, cast, keep for unbind, then attach the debounced forwarder.
    view = Utils.findRequiredView(source, R.id.ll_group_tag, "field 'llGroupTag' and method 'onViewClicked'");
    target.llGroupTag = Utils.castView(view, R.id.ll_group_tag, "field 'llGroupTag'", LinearLayout.class);
    view7f090419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMemberManagement = Utils.findRequiredViewAsType(source, R.id.tv_member_management, "field 'tvMemberManagement'", TextView.class);
    target.tvGroupAdministrator = Utils.findRequiredViewAsType(source, R.id.tv_group_administrator, "field 'tvGroupAdministrator'", TextView.class);
    target.rcivGroupAdministratorOne = Utils.findRequiredViewAsType(source, R.id.rciv_group_administrator_one, "field 'rcivGroupAdministratorOne'", RCImageView.class);
    target.rcivGroupAdministratorTwo = Utils.findRequiredViewAsType(source, R.id.rciv_group_administrator_two, "field 'rcivGroupAdministratorTwo'", RCImageView.class);
    target.rcivGroupAdministratorThree = Utils.findRequiredViewAsType(source, R.id.rciv_group_administrator_three, "field 'rcivGroupAdministratorThree'", RCImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_group_management, "field 'llAddGroupManagement' and method 'onViewClicked'");
    target.llAddGroupManagement = Utils.castView(view, R.id.ll_add_group_management, "field 'llAddGroupManagement'", LinearLayout.class);
    view7f0903ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.svAnimation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'svAnimation'", ScrollView.class);
    target.rcivGroupAdministratorAdd = Utils.findRequiredViewAsType(source, R.id.rciv_group_administrator_add, "field 'rcivGroupAdministratorAdd'", RCImageView.class);
  }

  @Override
  public void unbind() {
    GroupManagementActivity target = this.target;
    // Guard against a second call: after the first unbind the target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard still fires on a second call even if
    // this one fails partway.
    this.target = null;

    // Nulling every bound field lets the views be collected along with the layout; the activity
    // must not touch these fields after unbind.
    target.ivBack = null;
    target.tvRegionsParticipating = null;
    target.ivStatus = null;
    target.rcivGroupAvatar = null;
    target.tvGroupName = null;
    target.llGroupTitle = null;
    target.tvGroupIntroduction = null;
    target.tvGroupIntroduce = null;
    target.tvGroupTag = null;
    target.ivIconTopicOne = null;
    target.tvTopicValueOne = null;
    target.imDeleteTopicOne = null;
    target.llStrokeContainerOne = null;
    target.ivIconTopicTwo = null;
    target.tvTopicValueTwo = null;
    target.imDeleteTopicTwo = null;
    target.llStrokeContainerTwo = null;
    target.llGroupTag = null;
    target.tvMemberManagement = null;
    target.tvGroupAdministrator = null;
    target.rcivGroupAdministratorOne = null;
    target.rcivGroupAdministratorTwo = null;
    target.rcivGroupAdministratorThree = null;
    target.llAddGroupManagement = null;
    target.lottieAnimationViewOne = null;
    target.svAnimation = null;
    target.rcivGroupAdministratorAdd = null;

    // The listeners are removed through the kept views, not the activity's fields, which were
    // nulled above.
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
    view7f090694.setOnClickListener(null);
    view7f090694 = null;
    view7f090419.setOnClickListener(null);
    view7f090419 = null;
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
  }
}
