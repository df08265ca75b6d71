/*
 * Butter Knife binding that fills the fragment's grid and delete-button fields from the inflated
 * view and sets both back to null on unbind.
 */
package com.beltadex.emoji.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class EmotiomComplateFragment_ViewBinding implements Unbinder {
  private EmotiomComplateFragment target;

  public EmotiomComplateFragment_ViewBinding(EmotiomComplateFragment target, View source) {
    this.target = target;

    target.gv_emoJi = Utils.findRequiredViewAsType(source, R.id.gv_emoJi, "field 'gv_emoJi'", GridView.class);
    // Throws if the layout lacks this id or if that view is not an ImageView.
    target.iv_emotionDelete = Utils.findRequiredViewAsType(source, R.id.iv_emotionDelete, "field 'iv_emotionDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmotiomComplateFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_emoJi = null;
    target.iv_emotionDelete = null;
  }
}
