/*
 * Binds the four views MyFollowingNativeFragment needs from its inflated layout and clears them
 * again on unbind.
 */
package fragment.home;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class MyFollowingNativeFragment_ViewBinding implements Unbinder {
  private MyFollowingNativeFragment target;

  /**
   * Each lookup checks the view's id and type, and the quoted field description goes into the
   * error if a required view is missing or has the wrong type.
   */
  public MyFollowingNativeFragment_ViewBinding(MyFollowingNativeFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.lv_hotPosts = Utils.findRequiredViewAsType(source, R.id.lv_hotPosts, "field 'lv_hotPosts'", ListView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MyFollowingNativeFragment target = this.target;
    // A second unbind throws, because target is set to null before every bound field is reset to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.lv_hotPosts = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
