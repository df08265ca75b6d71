/*
 * Binds the ten view fields of a LeftServiceNotifyViewHolder to views of the inflated row and
 * releases them on unbind; ButterKnife.bind locates this class by the holder's class name.
 */
package adapter.privateChat.viewHolder.left;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class LeftServiceNotifyViewHolder_ViewBinding implements Unbinder {
  private LeftServiceNotifyViewHolder target;

  public LeftServiceNotifyViewHolder_ViewBinding(LeftServiceNotifyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another class.
    target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.ll_notifyContainerNotify = Utils.findRequiredViewAsType(source, R.id.ll_notifyContainerNotify, "field 'll_notifyContainerNotify'", LinearLayout.class);
    target.rl_topContainerNotify = Utils.findRequiredViewAsType(source, R.id.rl_topContainerNotify, "field 'rl_topContainerNotify'", RelativeLayout.class);
    target.iv_topPicNotify = Utils.findRequiredViewAsType(source, R.id.iv_topPicNotify, "field 'iv_topPicNotify'", ImageView.class);
    target.tv_titleNotify = Utils.findRequiredViewAsType(source, R.id.tv_titleNotify, "field 'tv_titleNotify'", TextView.class);
    // view_hoLine is a plain View, so it is looked up without a type check.
    target.view_hoLine = Utils.findRequiredView(source, R.id.view_hoLine, "field 'view_hoLine'");
    target.tv_contentNotify = Utils.findRequiredViewAsType(source, R.id.tv_contentNotify, "field 'tv_contentNotify'", TextView.class);
  }

  /**
   * A second call throws, because target is cleared before the fields are nulled.
   */
  @Override
  public void unbind() {
    LeftServiceNotifyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be released while the holder object itself may
    // still be referenced.
    target.tv_msgTime = null;
    target.iv_head = null;
    target.iv_userV = null;
    target.iv_status = null;
    target.ll_notifyContainerNotify = null;
    target.rl_topContainerNotify = null;
    target.iv_topPicNotify = null;
    target.tv_titleNotify = null;
    target.view_hoLine = null;
    target.tv_contentNotify = null;
  }
}
