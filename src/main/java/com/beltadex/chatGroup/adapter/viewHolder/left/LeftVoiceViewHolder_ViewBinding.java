/*
 * Attaches the views of an incoming voice-message row to a LeftVoiceViewHolder's fields. The
 * constructor resolves ten ids under the source view and assigns each one to its field. unbind
 * nulls the same ten fields and clears target, and it throws if it is called twice.
 */
package com.beltadex.chatGroup.adapter.viewHolder.left;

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

  public LeftVoiceViewHolder_ViewBinding(LeftVoiceViewHolder target, View source) {
    this.target = target;

    // The field name tvGroupNikeName differs from the id tv_group_nike_name, and only this line
    // ties the two together, so renaming either one means updating it here.
    target.tvGroupNikeName = Utils.findRequiredViewAsType(source, R.id.tv_group_nike_name, "field 'tvGroupNikeName'", TextView.class);
    target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_userV = Utils.findRequiredViewAsType(source, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
    target.ll_voiceContainer = Utils.findRequiredViewAsType(source, R.id.ll_voiceContainer, "field 'll_voiceContainer'", LinearLayout.class);
    target.ll_recorderContainer = Utils.findRequiredViewAsType(source, R.id.ll_recorderContainer, "field 'll_recorderContainer'", LinearLayout.class);
    // findRequiredView checks only that the id exists and does no type cast, so view_recorderAnim
    // is held as a plain View.
    target.view_recorderAnim = Utils.findRequiredView(source, R.id.view_recorderAnim, "field 'view_recorderAnim'");
    target.tv_recorderTime = Utils.findRequiredViewAsType(source, R.id.tv_recorderTime, "field 'tv_recorderTime'", TextView.class);
    // The requested type is the app's own DragPointView, so the layout must declare that custom
    // view under this id or binding throws.
    target.dpv_btn = Utils.findRequiredViewAsType(source, R.id.dpv_btn, "field 'dpv_btn'", DragPointView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    LeftVoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
