/*
 * Butter Knife view binding for NotificationFragment. The constructor looks up the container and
 * the refresh icon in the inflated view and assigns them to the fragment's fields, and unbind
 * clears them.
 */
package fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.fl_notifyContainer = Utils.findRequiredViewAsType(source, R.id.fl_notifyContainer, "field 'fl_notifyContainer'", FrameLayout.class);
    target.iv_reFresh = Utils.findRequiredViewAsType(source, R.id.iv_reFresh, "field 'iv_reFresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_notifyContainer = null;
    target.iv_reFresh = null;
  }
}
