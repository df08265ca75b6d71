/*
 * Binds RateTalkPostFragment's refresh layout, post list, Lottie animation and its ScrollView
 * overlay from the root view, and nulls those four fields on unbind. No click handlers are set, so
 * unbind has no listeners to detach; a second unbind throws IllegalStateException.
 */
package fragment.topicDetail;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class RateTalkPostFragment_ViewBinding implements Unbinder {
  private RateTalkPostFragment target;

  public RateTalkPostFragment_ViewBinding(RateTalkPostFragment target, View source) {
    this.target = target;

    // initAllMembersView dereferences srl_refresh and rv_hotPosts without null checks, so it
    // relies on these lookups having filled them; a missing id throws here, naming the field.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rv_hotPosts = Utils.findRequiredViewAsType(source, R.id.rv_hotPosts, "field 'rv_hotPosts'", RecyclerView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    RateTalkPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rv_hotPosts = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
