/*
 * Looks up the fragment's five views by ID in the inflated root, casts each one to its field type
 * and assigns it, then clears those fields again on unbind. Butterknife's findRequiredViewAsType
 * makes the constructor fail when a view is absent or of another type.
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

public class TimeNativeFragment_ViewBinding implements Unbinder {
  private TimeNativeFragment target;

  public TimeNativeFragment_ViewBinding(TimeNativeFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rcRl_scrollTop = Utils.findRequiredViewAsType(source, R.id.rcRl_scrollTop, "field 'rcRl_scrollTop'", RCRelativeLayout.class);
    target.lv_hotPosts = Utils.findRequiredViewAsType(source, R.id.lv_hotPosts, "field 'lv_hotPosts'", ListView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    TimeNativeFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rcRl_scrollTop = null;
    target.lv_hotPosts = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
