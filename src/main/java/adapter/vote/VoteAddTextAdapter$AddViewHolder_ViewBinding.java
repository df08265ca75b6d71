/*
 * Binds the add-option footer's icon, tap area and ConstraintLayout container into a
 * VoteAddTextAdapter.AddViewHolder, and unbind nulls them so the holder stops referring to those
 * views.
 */
package adapter.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class VoteAddTextAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private VoteAddTextAdapter.AddViewHolder target;

  @UiThread
  public VoteAddTextAdapter$AddViewHolder_ViewBinding(VoteAddTextAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    // Any lookup throws when its id is absent or the view's type differs, for example when cl is
    // not a ConstraintLayout.
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    VoteAddTextAdapter.AddViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.rlAdd = null;
    target.cl = null;
  }
}
