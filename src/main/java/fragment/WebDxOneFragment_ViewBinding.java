/*
 * Butter Knife view binding for WebDxOneFragment that fills its refresh layout, source label and
 * web view container from the inflated view, and each lookup fails if its id is absent. unbind
 * nulls those fields so the fragment no longer holds the views.
 */
package fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;

public class WebDxOneFragment_ViewBinding implements Unbinder {
  private WebDxOneFragment target;

  public WebDxOneFragment_ViewBinding(WebDxOneFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.tv_souce = Utils.findRequiredViewAsType(source, R.id.tv_souce, "field 'tv_souce'", TextView.class);
    target.fl_mineContainer = Utils.findRequiredViewAsType(source, R.id.fl_mineContainer, "field 'fl_mineContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebDxOneFragment target = this.target;
    // Throws on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.tv_souce = null;
    target.fl_mineContainer = null;
  }
}
