// Stand-in for RCLayout 1.8.1 (com.gcssloop.widget), not served by any registry: only what the app calls.
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a rounded rectangle or a circle, with an optional stroke.
 */
public class RCImageView extends ImageView {

    private final RCHelper mHelper;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RCHelper(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        mHelper.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(save);
        mHelper.drawStroke(canvas);
    }

    public void setStrokeColor(int strokeColor) {
        mHelper.strokeColor = strokeColor;
        invalidate();
    }
}
