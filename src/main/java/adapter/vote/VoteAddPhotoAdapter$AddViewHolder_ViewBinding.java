/*
 * Binds the add-photo footer's two RelativeLayouts into a VoteAddPhotoAdapter.AddViewHolder by
 * resource id and clears them again in unbind.
 */
package adapter.vote;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class VoteAddPhotoAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private VoteAddPhotoAdapter.AddViewHolder target;

  @UiThread
  public VoteAddPhotoAdapter$AddViewHolder_ViewBinding(VoteAddPhotoAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    // Throws if rl_add is absent from source or is not a RelativeLayout.
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VoteAddPhotoAdapter.AddViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAdd = null;
    target.rl = null;
  }
}
