/*
 * Attaches views from a fragment's layout to the matching fields of a CommentFragment and later
 * detaches them. The constructor fills all eleven fields from one root view, and unbind() sets
 * them back to null. Both sides must list the same fields so nothing is left holding a view.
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

public class CommentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), and this null check is what keeps
   * unbind() to a single call.
   */
  private CommentFragment target;

  /**
   * Each lookup finds the view by id under source and casts it to the given class. The quoted
   * field name labels the error thrown when the id is absent or the view has the wrong type.
   */
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.lv_comment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lv_comment'", ListView.class);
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
    CommentFragment target = this.target;
    // A second unbind() on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the fragment stop holding the old view tree once that layout is
    // gone.
    target.srl_refresh = null;
    target.lv_comment = null;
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
