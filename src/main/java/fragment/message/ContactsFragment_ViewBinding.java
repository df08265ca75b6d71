/*
 * Binds and releases the two views ContactsFragment uses: the constructor looks up the tab strip
 * and the pager by id in the inflated layout, and unbind clears them again.
 */
package fragment.message;

import adapter.LazyViewPager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.beltadex.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.sml_tabTitle = Utils.findRequiredViewAsType(source, R.id.sml_tabTitle, "field 'sml_tabTitle'", SlidingTabLayout.class);
    target.vp_notify = Utils.findRequiredViewAsType(source, R.id.vp_notify, "field 'vp_notify'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sml_tabTitle = null;
    target.vp_notify = null;
  }
}
