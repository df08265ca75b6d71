/*
 * Binds StartTwoFragment's views and its login click. The login image is stored both in the
 * fragment's field and in viewToLogin, so unbind can still detach its listener after the
 * fragment's fields are nulled; the two labels are only stored. Clicks reach toLogin through a
 * debouncing listener, which collapses rapid repeated taps.
 */
package fragment.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltadex.R;

public class StartTwoFragment_ViewBinding implements Unbinder {
  private StartTwoFragment target;

  private View viewToLogin;

  public StartTwoFragment_ViewBinding(final StartTwoFragment target, View source) {
    this.target = target;

    View view;
    // The image is looked up once as a plain View and then cast, because the same instance also
    // gets the click listener; a missing view or wrong type throws.
    view = Utils.findRequiredView(source, R.id.iv_toLogin, "field 'iv_toLogin' and method 'toLogin'");
    target.iv_toLogin = Utils.castView(view, R.id.iv_toLogin, "field 'iv_toLogin'", ImageView.class);
    viewToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin(v);
      }
    });
    target.tv_exchange_opinions = Utils.findRequiredViewAsType(source, R.id.tv_exchange_opinions, "field 'tv_exchange_opinions'", TextView.class);
    target.tv_register_an_account = Utils.findRequiredViewAsType(source, R.id.tv_register_an_account, "field 'tv_register_an_account'", TextView.class);
  }

  @Override
  public void unbind() {
    StartTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_toLogin = null;
    target.tv_exchange_opinions = null;
    target.tv_register_an_account = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, which the
    // view would otherwise keep reachable.
    viewToLogin.setOnClickListener(null);
    viewToLogin = null;
  }
}
