package fragment;

import adapter.LazyViewPager;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.beltadex.R;

public class MessageNativeFragment_ViewBinding implements Unbinder {
  private MessageNativeFragment target;

  public MessageNativeFragment_ViewBinding(MessageNativeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view type differs.
    target.iv_addFriend = Utils.findRequiredViewAsType(source, R.id.iv_addFriend, "field 'iv_addFriend'", ImageView.class);
    target.sml_tabTitle = Utils.findRequiredViewAsType(source, R.id.sml_tabTitle, "field 'sml_tabTitle'", SlidingTabLayout.class);
    // vp_notify must be a LazyViewPager and not just any ViewPager, or the lookup throws.
    target.vp_notify = Utils.findRequiredViewAsType(source, R.id.vp_notify, "field 'vp_notify'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    MessageNativeFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment no longer holds views after unbinding.
    target.iv_addFriend = null;
    target.sml_tabTitle = null;
    target.vp_notify = null;
  }
}
