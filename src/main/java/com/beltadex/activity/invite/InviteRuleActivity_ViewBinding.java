/*
 * Butter Knife binder for InviteRuleActivity. It looks up the tab strip, title bar and pager by id
 * and stores them in the activity's fields, and unbind clears them again.
 */
package com.beltadex.activity.invite;

import adapter.LazyViewPager;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.beltadex.R;

public class InviteRuleActivity_ViewBinding implements Unbinder {
  private InviteRuleActivity target;

  public InviteRuleActivity_ViewBinding(InviteRuleActivity target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InviteRuleActivity_ViewBinding(InviteRuleActivity target, View source) {
    this.target = target;

    target.smlTabTitle = Utils.findRequiredViewAsType(source, R.id.sml_tabTitle, "field 'smlTabTitle'", SlidingTabLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.vpNotify = Utils.findRequiredViewAsType(source, R.id.vp_notify, "field 'vpNotify'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    InviteRuleActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smlTabTitle = null;
    target.llTitle = null;
    target.vpNotify = null;
  }
}
