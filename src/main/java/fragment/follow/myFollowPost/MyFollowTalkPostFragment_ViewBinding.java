/*
 * ButterKnife binding for MyFollowTalkPostFragment. The constructor looks up the refresh layout,
 * the post list, the Lottie view and the animation ScrollView in the root view and assigns them to
 * the fragment's fields; unbind clears them again.
 */
package fragment.follow.myFollowPost;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class MyFollowTalkPostFragment_ViewBinding implements Unbinder {
  private MyFollowTalkPostFragment target;

  public MyFollowTalkPostFragment_ViewBinding(MyFollowTalkPostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rv_hotPosts = Utils.findRequiredViewAsType(source, R.id.rv_hotPosts, "field 'rv_hotPosts'", RecyclerView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MyFollowTalkPostFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rv_hotPosts = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
