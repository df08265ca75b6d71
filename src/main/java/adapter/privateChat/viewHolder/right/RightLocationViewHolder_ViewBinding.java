/*
 * Assigns the eight view fields of a RightLocationViewHolder from its row view and clears them on
 * unbind. The fields are set in a different order from their declarations, which has no effect
 * because each lookup is independent.
 */
package adapter.privateChat.viewHolder.right;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class RightLocationViewHolder_ViewBinding implements Unbinder {
  private RightLocationViewHolder target;

  public RightLocationViewHolder_ViewBinding(RightLocationViewHolder target, View source) {
    this.target = target;

    // Every lookup throws, naming the field, when its id is missing from source or the view found
    // is of another class. A layout that lacks any of these views therefore fails when the holder
    // is built.
    target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.ll_locationTxtTip = Utils.findRequiredViewAsType(source, R.id.ll_locationTxtTip, "field 'll_locationTxtTip'", LinearLayout.class);
    target.rl_locationContainer = Utils.findRequiredViewAsType(source, R.id.rl_locationContainer, "field 'rl_locationContainer'", RelativeLayout.class);
    target.iv_locationImg = Utils.findRequiredViewAsType(source, R.id.iv_locationImg, "field 'iv_locationImg'", ImageView.class);
    target.tv_locationTitle = Utils.findRequiredViewAsType(source, R.id.tv_locationTitle, "field 'tv_locationTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RightLocationViewHolder target = this.target;
    // A repeated unbind throws. target is nulled first, so this binding stops referencing the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msgTime = null;
    target.iv_head = null;
    target.iv_userV = null;
    target.iv_status = null;
    target.ll_locationTxtTip = null;
    target.rl_locationContainer = null;
    target.iv_locationImg = null;
    target.tv_locationTitle = null;
  }
}
