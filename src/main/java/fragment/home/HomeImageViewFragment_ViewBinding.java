/*
 * Binds the fragment's image view from the inflated layout when constructed and clears it on
 * unbind; findRequiredViewAsType throws if the id is absent or the view has another type, and a
 * second unbind throws.
 */
package fragment.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class HomeImageViewFragment_ViewBinding implements Unbinder {
  private HomeImageViewFragment target;

  public HomeImageViewFragment_ViewBinding(HomeImageViewFragment target, View source) {
    this.target = target;

    target.iv_showIv = Utils.findRequiredViewAsType(source, R.id.iv_showIv, "field 'iv_showIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeImageViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_showIv = null;
  }
}
