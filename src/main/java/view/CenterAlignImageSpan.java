/*
 * Draws an image span centred vertically on its line of text rather than sitting on the baseline.
 */
package view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Finds the text midpoint from ascent and descent around baseline y, then subtracts half
        // the drawable's bottom bound. With y=100, ascent=-40 and descent=10 the midpoint is 85,
        // and a bottom of 30 gives a top of 70.
        int span = (fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 -
                b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, span);
        b.draw(canvas);
        canvas.restore();
    }
}
