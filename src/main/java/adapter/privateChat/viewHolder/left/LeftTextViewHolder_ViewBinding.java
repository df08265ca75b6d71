/*
 * Connects the public view fields of LeftTextViewHolder to the views of an inflated row, and
 * disconnects them again. The constructor looks up each id in the source view and casts it to the
 * field's type. findRequiredViewAsType fails when an id is missing or has the wrong type, naming
 * the quoted field in its message.
 */
package adapter.privateChat.viewHolder.left;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class LeftTextViewHolder_ViewBinding implements Unbinder {
  private LeftTextViewHolder target;

  public LeftTextViewHolder_ViewBinding(LeftTextViewHolder target, View source) {
    this.target = target;

    target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_translate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tv_translate'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    LeftTextViewHolder target = this.target;
    // unbind works once only: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so this object stops holding the holder.
    this.target = null;

    target.tv_msgTime = null;
    target.iv_head = null;
    target.iv_userV = null;
    target.tv_content = null;
    target.tv_translate = null;
    target.iv_status = null;
  }
}
