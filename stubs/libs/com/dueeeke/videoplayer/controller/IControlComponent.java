// Stand-in for DKPlayer 3.2 (com.dueeeke.videoplayer / com.dueeeke.videocontroller), not served by any registry: only what the app calls.
package com.dueeeke.videoplayer.controller;

import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * A view laid over the video by the controller; it sees every play state of the player.
 */
public interface IControlComponent {

    void attach(VideoView player);

    View getView();

    /** One of the VideoView.STATE_* values. */
    void onPlayStateChanged(int playState);
}
