// Stand-in for RCLayout 1.8.1 (com.gcssloop.widget), not served by any registry: only what the app calls.
package com.gcssloop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * Shared by RCImageView and RCRelativeLayout: the rounded (or circular) clip and the stroke.
 * Attributes are read from the layout when the app declares them: round_as_circle (boolean),
 * round_corner (dimension), stroke_width (dimension), stroke_color (color).
 */
class RCHelper {

    boolean roundAsCircle;
    float radius;
    float strokeWidth;
    int strokeColor = 0xFFFFFFFF;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    RCHelper(Context context, AttributeSet attrs) {
        strokePaint.setStyle(Paint.Style.STROKE);
        if (attrs == null) {
            return;
        }
        String[] names = {"round_as_circle", "round_corner", "stroke_width", "stroke_color"};
        int[][] ids = new int[names.length][2];
        int count = 0;
        for (int i = 0; i < names.length; i++) {
            int id = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (id != 0) {
                ids[count][0] = id;
                ids[count][1] = i;
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        int[][] found = Arrays.copyOf(ids, count);
        // obtainStyledAttributes wants the attribute ids in ascending order.
        Arrays.sort(found, (a, b) -> Integer.compare(a[0], b[0]));
        int[] attrIds = new int[count];
        for (int i = 0; i < count; i++) {
            attrIds[i] = found[i][0];
        }
        TypedArray a = context.obtainStyledAttributes(attrs, attrIds);
        for (int i = 0; i < count; i++) {
            switch (found[i][1]) {
                case 0:
                    roundAsCircle = a.getBoolean(i, false);
                    break;
                case 1:
                    radius = a.getDimension(i, 0);
                    break;
                case 2:
                    strokeWidth = a.getDimension(i, 0);
                    break;
                case 3:
                    strokeColor = a.getColor(i, strokeColor);
                    break;
            }
        }
        a.recycle();
    }

    void onSizeChanged(int w, int h) {
        bounds.set(0, 0, w, h);
        clipPath.reset();
        if (roundAsCircle) {
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
    }

    void clip(Canvas canvas) {
        if (roundAsCircle || radius > 0) {
            canvas.clipPath(clipPath);
        }
    }

    void drawStroke(Canvas canvas) {
        if (strokeWidth <= 0) {
            return;
        }
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        float half = strokeWidth / 2f;
        if (roundAsCircle) {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f - half, strokePaint);
        } else {
            RectF r = new RectF(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
            canvas.drawRoundRect(r, Math.max(0, radius - half), Math.max(0, radius - half), strokePaint);
        }
    }
}
