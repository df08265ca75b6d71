/*
 * Connects CircleFragment's two annotated view fields to views found by id in the inflated layout,
 * and unbind sets them back to null.
 */
package fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name goes into that error message.
    target.fl_circleContainer = Utils.findRequiredViewAsType(source, R.id.fl_circleContainer, "field 'fl_circleContainer'", FrameLayout.class);
    target.iv_reFresh = Utils.findRequiredViewAsType(source, R.id.iv_reFresh, "field 'iv_reFresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_circleContainer = null;
    target.iv_reFresh = null;
  }
}
