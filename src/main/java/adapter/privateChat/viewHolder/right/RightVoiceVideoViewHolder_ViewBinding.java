/*
 * Fills and clears the six view fields of a RightVoiceVideoViewHolder. Each id is looked up in the
 * inflated row with findRequiredViewAsType, which throws if a view is absent or of the wrong type.
 * unbind nulls every field and works once per binding.
 */
package adapter.privateChat.viewHolder.right;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class RightVoiceVideoViewHolder_ViewBinding implements Unbinder {
  private RightVoiceVideoViewHolder target;

  public RightVoiceVideoViewHolder_ViewBinding(RightVoiceVideoViewHolder target, View source) {
    this.target = target;

    target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    // The tip container and its text view must both exist in item_chat_right_voice_video.
    target.ll_voiceTxtTip = Utils.findRequiredViewAsType(source, R.id.ll_voiceTxtTip, "field 'll_voiceTxtTip'", LinearLayout.class);
    target.tv_voiceTxtTip = Utils.findRequiredViewAsType(source, R.id.tv_voiceTxtTip, "field 'tv_voiceTxtTip'", TextView.class);
  }

  @Override
  public void unbind() {
    RightVoiceVideoViewHolder target = this.target;
    // Calling unbind again after the fields are cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msgTime = null;
    target.iv_head = null;
    target.iv_userV = null;
    target.iv_status = null;
    target.ll_voiceTxtTip = null;
    target.tv_voiceTxtTip = null;
  }
}
