/*
 * Wires the views of a right-side voice message row into a RightVoiceViewHolder and later releases
 * them. The constructor finds each view by resource id inside source and assigns it to the
 * matching holder field. unbind nulls the same nine fields and may run only once.
 */
package adapter.privateChat.viewHolder.right;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;
import com.beltadex.voice.view.DragPointView;

public class RightVoiceViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private RightVoiceViewHolder target;

  @UiThread
  public RightVoiceViewHolder_ViewBinding(RightVoiceViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the field, if the id is missing from source
    // or the view has the wrong class, so a layout lacking any of these ids cannot be bound.
    target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
    target.ll_voiceContainer = Utils.findRequiredViewAsType(source, R.id.ll_voiceContainer, "field 'll_voiceContainer'", LinearLayout.class);
    target.ll_recorderContainer = Utils.findRequiredViewAsType(source, R.id.ll_recorderContainer, "field 'll_recorderContainer'", LinearLayout.class);
    // Found without a type check, so any View subclass is accepted here.
    target.view_recorderAnim = Utils.findRequiredView(source, R.id.view_recorderAnim, "field 'view_recorderAnim'");
    target.tv_recorderTime = Utils.findRequiredViewAsType(source, R.id.tv_recorderTime, "field 'tv_recorderTime'", TextView.class);
    target.dpv_btn = Utils.findRequiredViewAsType(source, R.id.dpv_btn, "field 'dpv_btn'", DragPointView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    RightVoiceViewHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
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
