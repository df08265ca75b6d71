/*
 * Binds four views of the hot feed layout to the fragment's fields when constructed, and nulls
 * them on unbind. Each lookup throws if its id is missing from source or the view has a different
 * type.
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

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  public HotFragment_ViewBinding(HotFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.fl_homeContainer = Utils.findRequiredViewAsType(source, R.id.fl_homeContainer, "field 'fl_homeContainer'", FrameLayout.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    HotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the null check.
    this.target = null;

    target.srl_refresh = null;
    target.fl_homeContainer = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
