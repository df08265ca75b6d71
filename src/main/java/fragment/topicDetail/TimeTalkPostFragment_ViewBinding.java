/*
 * Links the four bound fields of TimeTalkPostFragment to views in the inflated layout, and clears
 * them on unbind. The constructor looks up each id in source and assigns the matching field.
 * Butter Knife's findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package fragment.topicDetail;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class TimeTalkPostFragment_ViewBinding implements Unbinder {
  private TimeTalkPostFragment target;

  @UiThread
  public TimeTalkPostFragment_ViewBinding(TimeTalkPostFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rv_hotPosts = Utils.findRequiredViewAsType(source, R.id.rv_hotPosts, "field 'rv_hotPosts'", RecyclerView.class);
    target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
    target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTalkPostFragment target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rv_hotPosts = null;
    target.lottieAnimationViewOne = null;
    target.sv_animation = null;
  }
}
