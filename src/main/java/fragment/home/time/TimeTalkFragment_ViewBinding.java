/*
 * Connects TimeTalkFragment's view fields to the views in its inflated layout. The constructor
 * finds each view by id and assigns it to a field, and unbind clears those fields again.
 */
package fragment.home.time;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class TimeTalkFragment_ViewBinding implements Unbinder {
  private TimeTalkFragment target;

  /**
   * Each lookup fails if the id is not found or the view has a different type, and the quoted
   * field name appears in that error.
   */
  public TimeTalkFragment_ViewBinding(TimeTalkFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rcRl_scrollTop = Utils.findRequiredViewAsType(source, R.id.rcRl_scrollTop, "field 'rcRl_scrollTop'", RCRelativeLayout.class);
    target.rv_hotPosts = Utils.findRequiredViewAsType(source, R.id.rv_hotPosts, "field 'rv_hotPosts'", RecyclerView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    TimeTalkFragment target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rcRl_scrollTop = null;
    target.rv_hotPosts = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
