/*
 * Binds the single text view of VotePostTextOptionAdapter.ViewHolder, the row shown before voting,
 * and releases it on unbind.
 */
package adapter.vote;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class VotePostTextOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VotePostTextOptionAdapter.ViewHolder target;

  @UiThread
  public VotePostTextOptionAdapter$ViewHolder_ViewBinding(VotePostTextOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming field 'tv', if the inflated row has no TextView with this id.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotePostTextOptionAdapter.ViewHolder target = this.target;
    // A second unbind is rejected, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
