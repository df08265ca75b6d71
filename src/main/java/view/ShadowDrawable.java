package view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Background of a rounded rectangle with a soft shadow. The shadow takes room inside the view's
 * bounds on each side (left, top, right, bottom), so give the view padding at least that wide.
 */
public class ShadowDrawable extends Drawable {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shapeRadius;
    private final int shadowLeft;
    private final int shadowTop;
    private final int shadowRight;
    private final int shadowBottom;
    private final RectF rect = new RectF();

    private ShadowDrawable(int bgColor, int shapeRadius, int shadowColor, int shadowLeft, int shadowTop,
                           int shadowRight, int shadowBottom, int offsetX, int offsetY) {
        this.shapeRadius = shapeRadius;
        this.shadowLeft = shadowLeft;
        this.shadowTop = shadowTop;
        this.shadowRight = shadowRight;
        this.shadowBottom = shadowBottom;
        int blur = Math.max(Math.max(shadowLeft, shadowTop), Math.max(shadowRight, shadowBottom));
        shadowPaint.setColor(bgColor);
        shadowPaint.setShadowLayer(blur, offsetX, offsetY, shadowColor);
        bgPaint.setColor(bgColor);
    }

    /**
     * Shadow of the same width on every side.
     */
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor,
                                         int shadowRadius, int offsetX, int offsetY) {
        setShadowDrawable(view, bgColor, shapeRadius, shadowColor,
                shadowRadius, shadowRadius, shadowRadius, shadowRadius, offsetX, offsetY);
    }

    /**
     * Shadow with its own width on each side, e.g. only under a bar when only shadowBottom is set.
     */
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor,
                                         int shadowLeft, int shadowTop, int shadowRight, int shadowBottom,
                                         int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(bgColor, shapeRadius, shadowColor,
                shadowLeft, shadowTop, shadowRight, shadowBottom, offsetX, offsetY);
        // Shadow layers are only drawn in software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        rect.set(bounds.left + shadowLeft, bounds.top + shadowTop,
                bounds.right - shadowRight, bounds.bottom - shadowBottom);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
