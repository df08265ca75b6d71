/*
 * Fills TimeFragment's four view fields from its inflated layout and clears them on unbind.
 */
package fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class TimeFragment_ViewBinding implements Unbinder {
  private TimeFragment target;

  /**
   * Each lookup checks both id and type, and the quoted field name goes into the error when a
   * required view is missing or has the wrong type.
   */
  public TimeFragment_ViewBinding(TimeFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.fl_homeContainer = Utils.findRequiredViewAsType(source, R.id.fl_homeContainer, "field 'fl_homeContainer'", FrameLayout.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    TimeFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null before clearing each
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.fl_homeContainer = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
