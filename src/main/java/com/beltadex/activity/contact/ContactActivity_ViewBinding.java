/*
 * Butter Knife binding for ContactActivity. The constructor looks up the three @BindView fields by
 * id under the given view, which is the window's decor view by default, and throws if one is
 * missing or of the wrong type; unbind sets them back to null.
 */
package com.beltadex.activity.contact;

import adapter.LazyViewPager;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.beltadex.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.sml_tabTitle = Utils.findRequiredViewAsType(source, R.id.sml_tabTitle, "field 'sml_tabTitle'", SlidingTabLayout.class);
    target.vp_notify = Utils.findRequiredViewAsType(source, R.id.vp_notify, "field 'vp_notify'", LazyViewPager.class);
    target.iv_userAdd = Utils.findRequiredViewAsType(source, R.id.iv_userAdd, "field 'iv_userAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sml_tabTitle = null;
    target.vp_notify = null;
    target.iv_userAdd = null;
  }
}
