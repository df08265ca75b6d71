/*
 * Binds each of LikeFragment's view fields to its layout view by id and type, and sets them all
 * back to null on unbind. The constructor has to run against the inflated layout before the
 * fragment touches its views. After unbind the fields are null, which is the case LikeFragment's
 * null checks guard against.
 */
package fragment.notify;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class LikeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields get bound; null once unbind has run.
   */
  private LikeFragment target;

  public LikeFragment_ViewBinding(LikeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that message.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.lv_likes = Utils.findRequiredViewAsType(source, R.id.lv_likes, "field 'lv_likes'", ListView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
    target.sv_animationNoContent = Utils.findRequiredViewAsType(source, R.id.sv_animationNoContent, "field 'sv_animationNoContent'", ScrollView.class);
    target.lottieAnimationViewNoContent = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewNoContent, "field 'lottieAnimationViewNoContent'", LottieAnimationView.class);
    target.tv_noContentTip = Utils.findRequiredViewAsType(source, R.id.tv_noContentTip, "field 'tv_noContentTip'", TextView.class);
    target.sv_animationLoadError = Utils.findRequiredViewAsType(source, R.id.sv_animationLoadError, "field 'sv_animationLoadError'", ScrollView.class);
    target.lottieAnimationViewLoadError = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewLoadError, "field 'lottieAnimationViewLoadError'", LottieAnimationView.class);
    target.tv_loadErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_loadErrorTip, "field 'tv_loadErrorTip'", TextView.class);
    target.tv_reTry = Utils.findRequiredViewAsType(source, R.id.tv_reTry, "field 'tv_reTry'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binding as cleared.
    this.target = null;

    // Nulling the fields lets the fragment's null checks see that its views are gone.
    target.srl_refresh = null;
    target.lv_likes = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
    target.sv_animationNoContent = null;
    target.lottieAnimationViewNoContent = null;
    target.tv_noContentTip = null;
    target.sv_animationLoadError = null;
    target.lottieAnimationViewLoadError = null;
    target.tv_loadErrorTip = null;
    target.tv_reTry = null;
  }
}
