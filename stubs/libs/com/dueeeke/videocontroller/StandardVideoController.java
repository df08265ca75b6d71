// Stand-in for DKPlayer 3.2 (com.dueeeke.videoplayer / com.dueeeke.videocontroller), not served by any registry: only what the app calls.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lies over the video and holds the control components; passes the player's states to them.
 * With setCanChangePosition(true) a horizontal drag seeks (the GestureView shows where to).
 */
public class StandardVideoController extends FrameLayout {

    private final List<IControlComponent> mComponents = new ArrayList<>();
    private final int mTouchSlop;
    private VideoView mPlayer;
    private int mPlayState = VideoView.STATE_IDLE;
    private boolean mCanChangePosition;

    private float mDownX;
    private boolean mSliding;
    private long mSlideStart;
    private long mSlidePosition;

    public StandardVideoController(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            mComponents.add(component);
            addView(component.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mPlayer != null) {
                component.attach(mPlayer);
            }
            component.onPlayStateChanged(mPlayState);
        }
    }

    /** The usual set: end, error and prepare views, the control bar (not for live) and the gesture view. */
    public void addDefaultControlComponent(String title, boolean isLive) {
        PrepareView prepareView = new PrepareView(getContext());
        prepareView.setClickStart();
        addControlComponent(new CompleteView(getContext()), new ErrorView(getContext()), prepareView);
        if (!isLive) {
            addControlComponent(new VodControlView(getContext()));
        }
        addControlComponent(new GestureView(getContext()));
        setCanChangePosition(!isLive);
    }

    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }

    /** Called by VideoView.setVideoController. */
    public void setMediaPlayer(VideoView player) {
        mPlayer = player;
        for (IControlComponent component : mComponents) {
            component.attach(player);
        }
    }

    /** Called by the VideoView on every state change. */
    public void setPlayState(int playState) {
        mPlayState = playState;
        for (IControlComponent component : mComponents) {
            component.onPlayStateChanged(playState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanChangePosition || mPlayer == null
                || (mPlayState != VideoView.STATE_PLAYING && mPlayState != VideoView.STATE_PAUSED)) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mSliding = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                if (!mSliding && Math.abs(dx) > mTouchSlop) {
                    mSliding = true;
                    mSlideStart = mPlayer.getCurrentPosition();
                    for (IControlComponent component : mComponents) {
                        if (component instanceof GestureView) {
                            ((GestureView) component).onStartSlide();
                        }
                    }
                }
                if (mSliding) {
                    long duration = mPlayer.getDuration();
                    mSlidePosition = Math.max(0, Math.min(duration, mSlideStart + (long) (dx / getWidth() * duration)));
                    for (IControlComponent component : mComponents) {
                        if (component instanceof GestureView) {
                            ((GestureView) component).onPositionChange(mSlidePosition, duration);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSliding) {
                    mSliding = false;
                    mPlayer.seekTo(mSlidePosition);
                    for (IControlComponent component : mComponents) {
                        if (component instanceof GestureView) {
                            ((GestureView) component).onStopSlide();
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
