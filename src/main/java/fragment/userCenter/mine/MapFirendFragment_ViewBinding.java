/*
 * Binds MapFirendFragment's four view fields, the footprint map and the share bar parts, by id
 * from the inflated view, and clears them on unbind.
 */
package fragment.userCenter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

import view.footPoint.UserFootprintView;

public class MapFirendFragment_ViewBinding implements Unbinder {
  private MapFirendFragment target;

  /**
   * findRequiredViewAsType throws when an id is absent or the view has another class, so the
   * layout must provide a UserFootprintView under that id.
   */
  public MapFirendFragment_ViewBinding(MapFirendFragment target, View source) {
    this.target = target;

    target.fl_userFootMap = Utils.findRequiredViewAsType(source, R.id.fl_userFootMap, "field 'fl_userFootMap'", UserFootprintView.class);
    target.ll_shareContainer = Utils.findRequiredViewAsType(source, R.id.ll_shareContainer, "field 'll_shareContainer'", LinearLayout.class);
    target.iv_shareLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_shareLeftIcon, "field 'iv_shareLeftIcon'", ImageView.class);
    target.tv_shareRightText = Utils.findRequiredViewAsType(source, R.id.tv_shareRightText, "field 'tv_shareRightText'", TextView.class);
  }

  /**
   * Clearing target first makes a repeated call fail with IllegalStateException instead of nulling
   * the fields a second time.
   */
  @Override
  public void unbind() {
    MapFirendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_userFootMap = null;
    target.ll_shareContainer = null;
    target.iv_shareLeftIcon = null;
    target.tv_shareRightText = null;
  }
}
