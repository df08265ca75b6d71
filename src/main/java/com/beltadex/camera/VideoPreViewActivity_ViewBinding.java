/*
 * Assigns the three view fields of VideoPreViewActivity from views found by id, and nulls them
 * again on unbind. A lookup fails if a required view is missing or has the wrong type.
 */
package com.beltadex.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.beltadex.R;

public class VideoPreViewActivity_ViewBinding implements Unbinder {
  private VideoPreViewActivity target;

  public VideoPreViewActivity_ViewBinding(VideoPreViewActivity target) {
    // With no explicit root, views are searched within the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPreViewActivity_ViewBinding(VideoPreViewActivity target, View source) {
    this.target = target;

    target.vv_player = Utils.findRequiredViewAsType(source, R.id.vv_player, "field 'vv_player'", VideoView.class);
    target.iv_actionBar_back = Utils.findRequiredViewAsType(source, R.id.iv_actionBar_back, "field 'iv_actionBar_back'", ImageView.class);
    target.tv_actionBar_commit = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_commit, "field 'tv_actionBar_commit'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoPreViewActivity target = this.target;
    // A second unbind fails fast instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binder no longer references the activity.
    this.target = null;

    target.vv_player = null;
    target.iv_actionBar_back = null;
    target.tv_actionBar_commit = null;
  }
}
