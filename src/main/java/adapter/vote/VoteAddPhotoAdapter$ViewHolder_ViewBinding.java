/*
 * Binds a photo row's image, close icon, remove icon and container into a
 * VoteAddPhotoAdapter.ViewHolder, then clears the same four fields in unbind. unbind works once
 * and throws on any later call.
 */
package adapter.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class VoteAddPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteAddPhotoAdapter.ViewHolder target;

  @UiThread
  public VoteAddPhotoAdapter$ViewHolder_ViewBinding(VoteAddPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, so a constructed
    // binding leaves no null field.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VoteAddPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivClose = null;
    target.ivRemove = null;
    target.rl = null;
  }
}
