/*
 * Static helpers that each take a DrawingCanvas and draw over its whole area: filled or outlined
 * rounded rectangles, a solid colour wash, and a line of text centred both ways.
 */
package com.gcssloop.widget.PaintBox;

import android.graphics.Paint;

public class PaintBox {
    public static void drawRoundRect(DrawingCanvas drawingCanvas, int color, int alpha) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        // setAlpha comes after setColor because setColor also sets the alpha from the colour
        // value.
        paint.setAlpha(alpha);
        drawingCanvas.drawRoundRect(drawingCanvas.getRectF(), 20, 20, paint);
    }

    public static void drawRoundRect(DrawingCanvas drawingCanvas, int color, int alpha, boolean fill) {
        Paint paint;
        if (fill) {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(color);
            // The alpha argument is not used in this branch: the fill is drawn at alpha 30, then
            // the same paint outlines it at alpha 70.
            paint.setAlpha(30);
            drawingCanvas.drawRoundRect(drawingCanvas.getRectF(), 20, 20, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setAlpha(70);
            // The 4-pixel stroke is centred on the edge of a rectangle the size of the bitmap, so
            // about 2 pixels fall outside it and are not drawn.
            paint.setStrokeWidth(4f);
            drawingCanvas.drawRoundRect(drawingCanvas.getRectF(), 20, 20, paint);
        } else {
            drawRoundRect(drawingCanvas, color, alpha);
        }
    }

    /**
     * 绘制颜色
     * @param drawingCanvas 绘制面板
     * @param color 颜色
     */
    public static void drawColor(DrawingCanvas drawingCanvas, int color){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);

        drawingCanvas.drawPaint(paint);
    }

    public static void drawTextCenter(DrawingCanvas drawingCanvas, String string, int color, int fontSize) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(color);
        p.setStrokeWidth(3);
        p.setTextSize(fontSize);
        p.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetricsInt = p.getFontMetricsInt();
        // Centres the box between the font's top (negative) and bottom within the rect. For height
        // 100, top -30 and bottom 8, (100 - 8 + (-30)) / 2 = 31, then minus -30 gives a baseline
        // of 61.
        float baseline = drawingCanvas.getRectF().top
                + (drawingCanvas.getRectF().bottom
                - drawingCanvas.getRectF().top
                - fontMetricsInt.bottom
                + fontMetricsInt.top) / 2
                - fontMetricsInt.top;
        drawingCanvas.drawText(string, drawingCanvas.getRectF().centerX(), baseline, p);
    }

}
