package fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.beltadex.R;

public class HomeNativeFragment_ViewBinding implements Unbinder {
  private HomeNativeFragment target;

  public HomeNativeFragment_ViewBinding(HomeNativeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from the layout or the view has
    // another type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_notify, "field 'mPager'", ViewPager.class);
    target.sml_tabTitle = Utils.findRequiredViewAsType(source, R.id.sml_tabTitle, "field 'sml_tabTitle'", SlidingTabLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_statusBar = Utils.findRequiredViewAsType(source, R.id.tv_statusBar, "field 'tv_statusBar'", TextView.class);
    target.iv_switch_language = Utils.findRequiredViewAsType(source, R.id.iv_switch_language, "field 'iv_switch_language'", ImageView.class);
    target.sv_animationSwitchLanguage = Utils.findRequiredViewAsType(source, R.id.sv_animationSwitchLanguage, "field 'sv_animationSwitchLanguage'", ScrollView.class);
    target.lottieAnimationViewSwitchLanguage = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewSwitchLanguage, "field 'lottieAnimationViewSwitchLanguage'", LottieAnimationView.class);
    target.tv_switchLanguage = Utils.findRequiredViewAsType(source, R.id.tv_switchLanguage, "field 'tv_switchLanguage'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNativeFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first so this binding no longer refers to the fragment.
    this.target = null;

    // Clearing every view field leaves only null references once the view is gone. Any later use
    // of them, such as in back(), then fails.
    target.mPager = null;
    target.sml_tabTitle = null;
    target.iv_search = null;
    target.tv_statusBar = null;
    target.iv_switch_language = null;
    target.sv_animationSwitchLanguage = null;
    target.lottieAnimationViewSwitchLanguage = null;
    target.tv_switchLanguage = null;
  }
}
