// Stand-in for RCLayout 1.8.1 (com.gcssloop.widget), not served by any registry: only what the app calls.
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose background and children are clipped to a rounded rectangle or a circle,
 * with an optional stroke. It keeps a checked state that drawables see as state_checked.
 */
public class RCRelativeLayout extends RelativeLayout implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private final RCHelper mHelper;
    private boolean mChecked;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RCHelper(context, attrs);
        setWillNotDraw(false);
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

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
