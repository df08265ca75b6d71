/*
 * Assigns the fifteen view fields of a RightPostTransViewHolder from the row view and clears them
 * all on unbind. These fields cover the card, its image and video sub-layouts and the play icon.
 * Construction and release each make a single pass over the same fields, so a field added to the
 * holder needs an entry in both.
 */
package adapter.privateChat.viewHolder.right;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class RightPostTransViewHolder_ViewBinding implements Unbinder {
  private RightPostTransViewHolder target;

  public RightPostTransViewHolder_ViewBinding(RightPostTransViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name if its id is missing from source or the view has
    // another class. Every listed view must therefore exist in the inflated post-share layout.
    target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.ll_postTrans = Utils.findRequiredViewAsType(source, R.id.ll_postTrans, "field 'll_postTrans'", LinearLayout.class);
    target.ll_jump = Utils.findRequiredViewAsType(source, R.id.ll_jump, "field 'll_jump'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.img_post_image = Utils.findRequiredViewAsType(source, R.id.img_post_image, "field 'img_post_image'", ImageView.class);
    target.tv_post_message = Utils.findRequiredViewAsType(source, R.id.tv_post_message, "field 'tv_post_message'", TextView.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.tv_post_video_message = Utils.findRequiredViewAsType(source, R.id.tv_post_video_message, "field 'tv_post_video_message'", TextView.class);
    target.fl_start_video = Utils.findRequiredViewAsType(source, R.id.fl_start_video, "field 'fl_start_video'", FrameLayout.class);
    target.img_post_video_image = Utils.findRequiredViewAsType(source, R.id.img_post_video_image, "field 'img_post_video_image'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    RightPostTransViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException. target is cleared before the fields so
    // the binding no longer points at the holder, and nulling the fields lets the holder drop its
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msgTime = null;
    target.iv_head = null;
    target.iv_userV = null;
    target.iv_status = null;
    target.ll_postTrans = null;
    target.ll_jump = null;
    target.tv_title = null;
    target.ll_image = null;
    target.img_post_image = null;
    target.tv_post_message = null;
    target.ll_video = null;
    target.tv_post_video_message = null;
    target.fl_start_video = null;
    target.img_post_video_image = null;
    target.iv_play = null;
  }
}
