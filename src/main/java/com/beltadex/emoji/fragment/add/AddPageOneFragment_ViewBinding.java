/*
 * Connects AddPageOneFragment's annotated fields to the views of its inflated layout. The
 * constructor looks up each of the eight views by id in source and casts it, failing if the layout
 * lacks one. unbind later drops those references, and the binding holds its target until then.
 */
package com.beltadex.emoji.fragment.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class AddPageOneFragment_ViewBinding implements Unbinder {
  private AddPageOneFragment target;

  public AddPageOneFragment_ViewBinding(AddPageOneFragment target, View source) {
    this.target = target;

    target.ll_photos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'll_photos'", LinearLayout.class);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_photos = Utils.findRequiredViewAsType(source, R.id.tv_photos, "field 'tv_photos'", TextView.class);
    target.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPageOneFragment target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be garbage collected once nothing else holds them.
    target.ll_photos = null;
    target.ll_voice = null;
    target.ll_video = null;
    target.ll_location = null;
    target.tv_photos = null;
    target.tv_voice = null;
    target.tv_video = null;
    target.tv_location = null;
  }
}
