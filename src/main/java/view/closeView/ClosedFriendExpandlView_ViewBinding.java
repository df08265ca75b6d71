/*
 * Fills and clears the ll_detailBottom field of ClosedFriendExpandlView for ButterKnife. The
 * constructor looks the view up by id in the inflated layout, and unbind nulls both the field and
 * the stored target.
 */
package view.closeView;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class ClosedFriendExpandlView_ViewBinding implements Unbinder {
  private ClosedFriendExpandlView target;

  public ClosedFriendExpandlView_ViewBinding(ClosedFriendExpandlView target, View source) {
    this.target = target;

    // ButterKnife throws when the id is absent or of the wrong type, using the given field
    // description in the message.
    target.ll_detailBottom = Utils.findRequiredViewAsType(source, R.id.ll_detailBottom, "field 'll_detailBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClosedFriendExpandlView target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_detailBottom = null;
  }
}
