// Stand-in for DKPlayer 3.2 (com.dueeeke.videoplayer / com.dueeeke.videocontroller), not served by any registry: only what the app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.VideoLanguage;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Shown when the video can't be played: the error text and a retry button.
 */
public class ErrorView extends FrameLayout implements IControlComponent {

    private final TextView mMessage;
    private final TextView mRetry;
    private VideoView mPlayer;

    public ErrorView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        box.addView(mMessage);
        mRetry = new TextView(context);
        mRetry.setTextColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mRetry.setPadding(pad, pad, pad, pad);
        mRetry.setOnClickListener(v -> {
            if (mPlayer != null) {
                mPlayer.start();
            }
        });
        box.addView(mRetry);
        addView(box, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    @Override
    public void attach(VideoView player) {
        mPlayer = player;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        mMessage.setText(VideoLanguage.network_error);
        mRetry.setText(VideoLanguage.try_again);
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
    }
}
