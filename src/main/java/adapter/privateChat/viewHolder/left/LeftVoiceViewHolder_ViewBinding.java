/*
 * Wires a LeftVoiceViewHolder's view fields to the views inside a voice-message row, and releases
 * them later. The constructor looks up each id under the given source view and stores the result
 * on the target. unbind reverses this by nulling every field, and it may run only once per
 * binding.
 */
package adapter.privateChat.viewHolder.left;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;
import com.beltadex.voice.view.DragPointView;

public class LeftVoiceViewHolder_ViewBinding implements Unbinder {
  private LeftVoiceViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the id is missing under source or the
   * view is not of the requested class. view_recorderAnim is only required to exist, because it is
   * kept as a plain View.
   */
  public LeftVoiceViewHolder_ViewBinding(LeftVoiceViewHolder target, View source) {
    this.target = target;

    target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
    target.ll_voiceContainer = Utils.findRequiredViewAsType(source, R.id.ll_voiceContainer, "field 'll_voiceContainer'", LinearLayout.class);
    target.ll_recorderContainer = Utils.findRequiredViewAsType(source, R.id.ll_recorderContainer, "field 'll_recorderContainer'", LinearLayout.class);
    target.view_recorderAnim = Utils.findRequiredView(source, R.id.view_recorderAnim, "field 'view_recorderAnim'");
    target.tv_recorderTime = Utils.findRequiredViewAsType(source, R.id.tv_recorderTime, "field 'tv_recorderTime'", TextView.class);
    target.dpv_btn = Utils.findRequiredViewAsType(source, R.id.dpv_btn, "field 'dpv_btn'", DragPointView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    LeftVoiceViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msgTime = null;
    target.iv_head = null;
    target.iv_userV = null;
    target.ll_voiceContainer = null;
    target.ll_recorderContainer = null;
    target.view_recorderAnim = null;
    target.tv_recorderTime = null;
    target.dpv_btn = null;
    target.iv_status = null;
  }
}
