/*
 * Assigns the five view fields of a RightImgViewHolder from its row view and clears them again on
 * unbind. mapPicture and the other plain fields are not touched.
 */
package adapter.privateChat.viewHolder.right;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class RightImgViewHolder_ViewBinding implements Unbinder {
  private RightImgViewHolder target;

  public RightImgViewHolder_ViewBinding(RightImgViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another class.
    target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    RightImgViewHolder target = this.target;
    // Throws on a repeat call. target is nulled before the fields, so the binding holds no holder
    // afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msgTime = null;
    target.iv_head = null;
    target.iv_userV = null;
    target.iv_content = null;
    target.iv_status = null;
  }
}
