/*
 * Wraps a new ARGB_8888 bitmap in a canvas and keeps bounds that match its size, so PaintBox
 * helpers can draw over the full area and read the result from getOutput.
 */
package com.gcssloop.widget.PaintBox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class DrawingCanvas extends Canvas {
    private Bitmap output;
    private Rect rect;
    private RectF rectF;

    private DrawingCanvas(Bitmap bitmap, float width, float height) {
        super(bitmap);
        output = bitmap;
        // A width of 10.7 gives a 10-pixel bitmap and a Rect right edge of 10, while RectF keeps
        // 10.7.
        rect = new Rect(0, 0, (int) width, (int) height);
        rectF = new RectF(0, 0, width, height);
    }

    public static DrawingCanvas instance(float width, float height) {
        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);

        return new DrawingCanvas(bitmap, width, height);
    }

    public Bitmap getOutput() {
        return output;
    }

    public Rect getRect() {
        return rect;
    }

    public RectF getRectF() {
        return rectF;
    }
}
