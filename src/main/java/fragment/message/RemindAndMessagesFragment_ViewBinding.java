/*
 * Binds RemindAndMessagesFragment's tab bar, title row, pager and add button from the fragment's
 * inflated view. Taps on the add button go through a debouncing listener to onViewClicked. unbind
 * nulls those fields and detaches the listener, and it throws IllegalStateException if called a
 * second time.
 */
package fragment.message;

import adapter.LazyViewPager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.beltadex.R;

public class RemindAndMessagesFragment_ViewBinding implements Unbinder {
  private RemindAndMessagesFragment target;

  /**
   * Kept so that unbind can detach the listener after the fragment's own field has been nulled.
   */
  private View iv_addPopClick;

  /**
   * source is the inflated fragment view; a missing id or a wrong view type throws here.
   */
  public RemindAndMessagesFragment_ViewBinding(final RemindAndMessagesFragment target,
      View source) {
    this.target = target;

    View view;
    target.smlTabTitle = Utils.findRequiredViewAsType(source, R.id.sml_tabTitle, "field 'smlTabTitle'", SlidingTabLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.vpNotify = Utils.findRequiredViewAsType(source, R.id.vp_notify, "field 'vpNotify'", LazyViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_addPop, "field 'iv_addPop' and method 'onViewClicked'");
    target.iv_addPop = Utils.castView(view, R.id.iv_addPop, "field 'iv_addPop'", ImageView.class);
    iv_addPopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RemindAndMessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smlTabTitle = null;
    target.llTitle = null;
    target.vpNotify = null;
    target.iv_addPop = null;

    // Removing the listener drops the view's reference to the fragment, which the inner listener
    // class holds.
    iv_addPopClick.setOnClickListener(null);
    iv_addPopClick = null;
  }
}
