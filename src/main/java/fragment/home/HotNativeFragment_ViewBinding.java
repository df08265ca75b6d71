/*
 * Binds the refresh layout, list, scroll-to-top container, Lottie view and animation scroll view
 * into the fragment's fields when constructed, and nulls the same five fields on unbind.
 */
package fragment.home;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class HotNativeFragment_ViewBinding implements Unbinder {
  private HotNativeFragment target;

  public HotNativeFragment_ViewBinding(HotNativeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another type, so the
    // layout must contain all five ids.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.lv_hotPosts = Utils.findRequiredViewAsType(source, R.id.lv_hotPosts, "field 'lv_hotPosts'", ListView.class);
    target.rcRl_scrollTop = Utils.findRequiredViewAsType(source, R.id.rcRl_scrollTop, "field 'rcRl_scrollTop'", RCRelativeLayout.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    HotNativeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.lv_hotPosts = null;
    target.rcRl_scrollTop = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
