/*
 * Connects each @BindView field of RightVoiceViewHolder to its view in the inflated voice item,
 * and disconnects them again. The constructor resolves every id in source and assigns it to the
 * holder. unbind nulls those references and is allowed only once.
 */
package com.beltadex.chatGroup.adapter.viewHolder.right;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;
import com.beltadex.voice.view.DragPointView;

public class RightVoiceViewHolder_ViewBinding implements Unbinder {
  private RightVoiceViewHolder target;

  public RightVoiceViewHolder_ViewBinding(RightVoiceViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an exception naming the field, so the layout
    // must contain every id listed here.
    target.tvGroupNikeName = Utils.findRequiredViewAsType(source, R.id.tv_group_nike_name, "field 'tvGroupNikeName'", TextView.class);
    target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
    target.ll_voiceContainer = Utils.findRequiredViewAsType(source, R.id.ll_voiceContainer, "field 'll_voiceContainer'", LinearLayout.class);
    target.ll_recorderContainer = Utils.findRequiredViewAsType(source, R.id.ll_recorderContainer, "field 'll_recorderContainer'", LinearLayout.class);
    // view_recorderAnim is declared as a plain View, so it is looked up without a type conversion.
    target.view_recorderAnim = Utils.findRequiredView(source, R.id.view_recorderAnim, "field 'view_recorderAnim'");
    target.tv_recorderTime = Utils.findRequiredViewAsType(source, R.id.tv_recorderTime, "field 'tv_recorderTime'", TextView.class);
    target.dpv_btn = Utils.findRequiredViewAsType(source, R.id.dpv_btn, "field 'dpv_btn'", DragPointView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    RightVoiceViewHolder target = this.target;
    // Calling unbind twice fails, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the holder's hold on the item's views, including the animation
    // view whose background drawable GroupChatManager may also reference.
    target.tvGroupNikeName = null;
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
