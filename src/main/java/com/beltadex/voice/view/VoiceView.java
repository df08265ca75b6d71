package com.beltadex.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple animation: a new circle starts at the centre every "speed" ms and grows to the edge of the
 * view over "duration" ms while fading out; the interpolator shapes the growth.
 */
public class VoiceView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> circleStarts = new ArrayList<>();
    private Interpolator interpolator = new LinearInterpolator();
    private long duration = 2000;
    private int speed = 500;
    private boolean running;
    private long lastCreate;

    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            if (running) {
                long now = System.currentTimeMillis();
                if (now - lastCreate >= speed) {
                    circleStarts.add(now);
                    lastCreate = now;
                    invalidate();
                }
                postDelayed(this, speed);
            }
        }
    };

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Time in ms between two circles.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            createCircle.run();
        }
    }

    /**
     * Stops at once and clears the circles already drawn.
     */
    public void stopImmediately() {
        running = false;
        removeCallbacks(createCircle);
        circleStarts.clear();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(createCircle);
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = System.currentTimeMillis();
        int baseAlpha = paint.getAlpha();
        Iterator<Long> iterator = circleStarts.iterator();
        while (iterator.hasNext()) {
            float fraction = (now - iterator.next()) / (float) duration;
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            float progress = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (baseAlpha * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * progress, paint);
        }
        paint.setAlpha(baseAlpha);
        if (!circleStarts.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
