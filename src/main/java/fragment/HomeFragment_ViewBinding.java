package fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Throws if fl_homeContainer is missing from the layout or is not a FrameLayout.
    target.fl_homeContainer = Utils.findRequiredViewAsType(source, R.id.fl_homeContainer, "field 'fl_homeContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // unbind works only once. A second call throws, and the target is released before its field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_homeContainer = null;
  }
}
