/*
 * Binds a text option row's photo picker icon, remove icon, text field and container into a
 * VoteAddTextAdapter.ViewHolder. unbind clears all four fields once and throws if called again.
 */
package adapter.vote;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class VoteAddTextAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteAddTextAdapter.ViewHolder target;

  @UiThread
  public VoteAddTextAdapter$ViewHolder_ViewBinding(VoteAddTextAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSelectPhoto = Utils.findRequiredViewAsType(source, R.id.iv_select_photo, "field 'ivSelectPhoto'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    // etContent must be an EditText, because the adapter attaches a TextWatcher to it and keeps
    // that watcher in the view's tag.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    VoteAddTextAdapter.ViewHolder target = this.target;
    // target doubles as the flag showing whether the binding is still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectPhoto = null;
    target.ivRemove = null;
    target.etContent = null;
    target.cl = null;
  }
}
