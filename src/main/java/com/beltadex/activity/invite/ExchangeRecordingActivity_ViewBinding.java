/*
 * Binds the tab strip, the title bar and the pager from the layout onto
 * ExchangeRecordingActivity's fields by id, and clears them again on unbind. Each lookup throws if
 * the id is missing or the view has a different type.
 */
package com.beltadex.activity.invite;

import adapter.LazyViewPager;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.beltadex.R;

public class ExchangeRecordingActivity_ViewBinding implements Unbinder {
  private ExchangeRecordingActivity target;

  public ExchangeRecordingActivity_ViewBinding(ExchangeRecordingActivity target) {
    // Searches the window's decor view, so views anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeRecordingActivity_ViewBinding(ExchangeRecordingActivity target, View source) {
    this.target = target;

    target.smlTabTitle = Utils.findRequiredViewAsType(source, R.id.sml_tabTitle, "field 'smlTabTitle'", SlidingTabLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.vpNotify = Utils.findRequiredViewAsType(source, R.id.vp_notify, "field 'vpNotify'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    ExchangeRecordingActivity target = this.target;
    // Unbinding can happen only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smlTabTitle = null;
    target.llTitle = null;
    target.vpNotify = null;
  }
}
