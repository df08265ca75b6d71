/*
 * Fills the six bound view fields of MyPostsFragmnet from the inflated layout, and nulls them
 * again on unbind. The constructor looks up each id in source with Butter Knife's
 * findRequiredViewAsType, which fails when a view is missing or has the wrong type. unbind clears
 * target before the fields, so a second call throws IllegalStateException. Every field set in the
 * constructor is reset in unbind, and srl_refresh is not among them.
 */
package fragment.userCenter;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

public class MyPostsFragmnet_ViewBinding implements Unbinder {
  private MyPostsFragmnet target;

  @UiThread
  public MyPostsFragmnet_ViewBinding(MyPostsFragmnet target, View source) {
    this.target = target;

    target.rv_myPosts = Utils.findRequiredViewAsType(source, R.id.rv_myPosts, "field 'rv_myPosts'", RecyclerView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
    target.sv_animationNoContent = Utils.findRequiredViewAsType(source, R.id.sv_animationNoContent, "field 'sv_animationNoContent'", ScrollView.class);
    target.lottieAnimationViewNoContent = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewNoContent, "field 'lottieAnimationViewNoContent'", LottieAnimationView.class);
    target.tv_noContentTip = Utils.findRequiredViewAsType(source, R.id.tv_noContentTip, "field 'tv_noContentTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPostsFragmnet target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_myPosts = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
    target.sv_animationNoContent = null;
    target.lottieAnimationViewNoContent = null;
    target.tv_noContentTip = null;
  }
}
