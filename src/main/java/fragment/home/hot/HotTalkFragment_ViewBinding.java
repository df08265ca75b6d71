/*
 * Connects HotTalkFragment's view fields to the views of its inflated layout and later releases
 * them. The constructor finds five views by id in source and assigns them to the target; unbind
 * nulls those fields and drops the target.
 */
package fragment.home.hot;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class HotTalkFragment_ViewBinding implements Unbinder {
  private HotTalkFragment target;

  public HotTalkFragment_ViewBinding(HotTalkFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so a layout mismatch shows at bind time.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rv_hotPosts = Utils.findRequiredViewAsType(source, R.id.rv_hotPosts, "field 'rv_hotPosts'", RecyclerView.class);
    target.rcRl_scrollTop = Utils.findRequiredViewAsType(source, R.id.rcRl_scrollTop, "field 'rcRl_scrollTop'", RCRelativeLayout.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    HotTalkFragment target = this.target;
    // Calling unbind a second time throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rv_hotPosts = null;
    target.rcRl_scrollTop = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
