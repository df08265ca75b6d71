/*
 * Butter Knife binding that fills the fragment's grid field from the inflated view and clears it
 * again on unbind.
 */
package com.beltadex.emoji.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class EmotiomCollectFragment_ViewBinding implements Unbinder {
  private EmotiomCollectFragment target;

  public EmotiomCollectFragment_ViewBinding(EmotiomCollectFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a GridView.
    target.gv_emoJiPicture = Utils.findRequiredViewAsType(source, R.id.gv_emoJiPicture, "field 'gv_emoJiPicture'", GridView.class);
  }

  @Override
  public void unbind() {
    EmotiomCollectFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_emoJiPicture = null;
  }
}
