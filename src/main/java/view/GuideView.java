package view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Full-window guide overlay: dims everything except a cut-out around the target view and shows a
 * custom hint view next to it. It is built with {@link Builder}, shown on the activity's decor
 * view by {@link #show()} and removed by {@link #hide()}.
 */
public class GuideView extends RelativeLayout {

    /**
     * Side of the target on which the hint view is placed.
     */
    public enum Direction {
        BOTTOM
    }

    /**
     * Shape of the cut-out around the target.
     */
    public enum MyShape {
        RECTANGULAR
    }

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.RECTANGULAR;
    private int radius;
    private int targetWidth;
    private int targetHeight;
    private final int[] targetLocation = new int[2];

    private GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        // The overlay swallows touches, so the screen behind it cannot be used until it is hidden.
        setClickable(true);
    }

    public void show() {
        if (getParent() != null || !(getContext() instanceof Activity)) {
            return;
        }
        FrameLayout decor = (FrameLayout) ((Activity) getContext()).getWindow().getDecorView();
        targetView.getLocationInWindow(targetLocation);
        int[] decorLocation = new int[2];
        decor.getLocationInWindow(decorLocation);
        targetLocation[0] -= decorLocation[0];
        targetLocation[1] -= decorLocation[1];
        if (targetWidth <= 0 || targetHeight <= 0) {
            targetWidth = targetView.getWidth();
            targetHeight = targetView.getHeight();
        }
        if (customGuideView != null) {
            if (customGuideView.getParent() != null) {
                ((ViewGroup) customGuideView.getParent()).removeView(customGuideView);
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (direction == Direction.BOTTOM) {
                params.leftMargin = targetLocation[0];
                params.topMargin = targetLocation[1] + targetHeight;
            }
            addView(customGuideView, params);
        }
        ViewGroup.LayoutParams own = getLayoutParams();
        if (own == null) {
            own = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        decor.addView(this, own);
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (targetView != null && shape == MyShape.RECTANGULAR) {
            RectF hole = new RectF(targetLocation[0], targetLocation[1],
                    targetLocation[0] + targetWidth, targetLocation[1] + targetHeight);
            path.addRoundRect(hole, radius, radius, Path.Direction.CW);
        }
        canvas.drawPath(path, bgPaint);
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View targetView) {
            guideView.targetView = targetView;
            return this;
        }

        public Builder setCustomGuideView(View customGuideView) {
            guideView.customGuideView = customGuideView;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgPaint.setColor(color);
            return this;
        }

        /**
         * Size of the cut-out; when not given, the target's laid-out size is used.
         */
        public Builder setTargetViewWH(int width, int height) {
            guideView.targetWidth = width;
            guideView.targetHeight = height;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
