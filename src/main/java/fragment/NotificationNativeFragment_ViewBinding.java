/*
 * Butter Knife view binding for NotificationNativeFragment that assigns its pager, sliding tab
 * strip and header text from the inflated view. findRequiredViewAsType fails if an id is missing
 * or has the wrong type, so the layout must contain all three.
 */
package fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.beltadex.R;

public class NotificationNativeFragment_ViewBinding implements Unbinder {
  private NotificationNativeFragment target;

  public NotificationNativeFragment_ViewBinding(NotificationNativeFragment target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_notify, "field 'mPager'", ViewPager.class);
    target.sml_tabTitle = Utils.findRequiredViewAsType(source, R.id.sml_tabTitle, "field 'sml_tabTitle'", SlidingTabLayout.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationNativeFragment target = this.target;
    // Guards against unbinding twice, and after this only the fragment's three fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.sml_tabTitle = null;
    target.tv_header = null;
  }
}
