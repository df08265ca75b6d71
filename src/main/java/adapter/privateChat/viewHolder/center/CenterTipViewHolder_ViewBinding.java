/*
 * Binds the single tv_content field of CenterTipViewHolder to the row view by id, and clears it on
 * unbind. A missing or wrongly typed view makes the lookup throw. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package adapter.privateChat.viewHolder.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class CenterTipViewHolder_ViewBinding implements Unbinder {
  private CenterTipViewHolder target;

  public CenterTipViewHolder_ViewBinding(CenterTipViewHolder target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    CenterTipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
