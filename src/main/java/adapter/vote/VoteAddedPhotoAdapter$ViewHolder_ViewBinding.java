/*
 * Binds the single rounded image view into a VoteAddedPhotoAdapter.ViewHolder and clears it in
 * unbind, which can run only once.
 */
package adapter.vote;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

public class VoteAddedPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteAddedPhotoAdapter.ViewHolder target;

  @UiThread
  public VoteAddedPhotoAdapter$ViewHolder_ViewBinding(VoteAddedPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the iv view is missing or is not an RCImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RCImageView.class);
  }

  @Override
  public void unbind() {
    VoteAddedPhotoAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
