/*
 * Binds the activity's vv_player field to the VideoView with id vv_player, and clears it again on
 * unbind, which may run only once.
 */
package com.beltadex.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.beltadex.R;

public class VideoViewActivity_ViewBinding implements Unbinder {
    private VideoViewActivity target;

    public VideoViewActivity_ViewBinding(VideoViewActivity target) {
        // Searches the whole window's decor view for the player.
        this(target, target.getWindow().getDecorView());
    }

    public VideoViewActivity_ViewBinding(VideoViewActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a VideoView.
        target.vv_player = Utils.findRequiredViewAsType(source, R.id.vv_player, "field 'vv_player'", VideoView.class);
    }

    @Override
    public void unbind() {
        VideoViewActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vv_player = null;
    }
}
