/*
 * Wires the text view and relative layout of a VoteAddedTextAdapter row holder to the matching
 * views inside a row, and clears those holder fields again on unbind.
 */
package adapter.vote;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class VoteAddedTextAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteAddedTextAdapter.ViewHolder target;

  @UiThread
  public VoteAddedTextAdapter$ViewHolder_ViewBinding(VoteAddedTextAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws, naming the field, if the row has no view with this id or the view is of
    // another type, so a layout mismatch shows up as soon as a holder is created.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteAddedTextAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding; a second call throws because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.rl = null;
  }
}
