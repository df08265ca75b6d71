/*
 * Fills the six view fields of a RightTextViewHolder from its inflated row and later clears them.
 * The constructor looks up each id with findRequiredViewAsType, which throws if the view is absent
 * or has a different type. unbind nulls every field and may be called once per binding.
 */
package adapter.privateChat.viewHolder.right;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class RightTextViewHolder_ViewBinding implements Unbinder {
  private RightTextViewHolder target;

  public RightTextViewHolder_ViewBinding(RightTextViewHolder target, View source) {
    // Kept so unbind knows which holder to clear.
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
    RightTextViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binding as used even though the fields are cleared
    // after it.
    this.target = null;

    target.tv_msgTime = null;
    target.iv_head = null;
    target.iv_userV = null;
    target.tv_content = null;
    target.tv_translate = null;
    target.iv_status = null;
  }
}
