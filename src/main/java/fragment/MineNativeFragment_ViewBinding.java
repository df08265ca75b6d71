package fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class MineNativeFragment_ViewBinding implements Unbinder {
  private MineNativeFragment target;

  public MineNativeFragment_ViewBinding(MineNativeFragment target, View source) {
    this.target = target;

    // Each required view must exist with the stated type. Otherwise the lookup throws, naming the
    // field.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.ptzsve_container = Utils.findRequiredViewAsType(source, R.id.ptzsve_container, "field 'ptzsve_container'", PullToZoomScrollViewEx.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineNativeFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared.
    this.target = null;

    // After this, the three view fields are null until the next binding.
    target.srl_refresh = null;
    target.ptzsve_container = null;
    target.ll_bottom = null;
  }
}
