/*
 * Connects a VotePostGridAdapter cell holder's image view and relative layout to the views inside
 * a cell, and detaches them when unbind is called.
 */
package adapter.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class VotePostGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VotePostGridAdapter.ViewHolder target;

  @UiThread
  public VotePostGridAdapter$ViewHolder_ViewBinding(VotePostGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Either lookup throws if the cell layout has no view with that id or the view is not of the
    // requested type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotePostGridAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one sets target to null before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.rl = null;
  }
}
