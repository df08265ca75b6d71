package view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range seek bar with two thumbs on one line, for a value range from 6 to 40 (the matching age
 * filter). Moving a thumb reports both values and the pixel geometry of the bar.
 */
public class DoubleSlideSeekBar extends View {
    private static final float MIN_VALUE = 6;
    private static final float MAX_VALUE = 40;

    public interface onRangeListener {
        void onRange(float low, float big, int slideLowX, int slideBigX, int lineStart, int lineEnd, int lineY);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int lineStart;
    private int lineEnd;
    private int lineY;
    private int slideLowX = -1;
    private int slideBigX = -1;
    /**
     * 1 while the low thumb is dragged, 2 for the big one, 0 otherwise.
     */
    private int dragging;
    private onRangeListener onRangeListener;

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.parseColor("#6A80F5"));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbStrokePaint.setColor(Color.parseColor("#6A80F5"));
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnRangeListener(onRangeListener onRangeListener) {
        this.onRangeListener = onRangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (thumbRadius * 2 + textPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        lineStart = (int) (getPaddingLeft() + thumbRadius);
        lineEnd = (int) (w - getPaddingRight() - thumbRadius);
        lineY = (int) (h - getPaddingBottom() - thumbRadius - 1);
        // The thumbs start at both ends, i.e. the whole range.
        if (slideLowX < 0 || oldw != w) {
            slideLowX = lineStart;
            slideBigX = lineEnd;
        }
    }

    private float valueAt(int x) {
        if (lineEnd <= lineStart) {
            return MIN_VALUE;
        }
        return MIN_VALUE + (x - lineStart) * (MAX_VALUE - MIN_VALUE) / (lineEnd - lineStart);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(lineStart, lineY, lineEnd, lineY, linePaint);
        canvas.drawLine(slideLowX, lineY, slideBigX, lineY, rangePaint);
        drawThumb(canvas, slideLowX);
        drawThumb(canvas, slideBigX);
    }

    private void drawThumb(Canvas canvas, int x) {
        canvas.drawCircle(x, lineY, thumbRadius, thumbPaint);
        canvas.drawCircle(x, lineY, thumbRadius, thumbStrokePaint);
        canvas.drawText(String.valueOf(Math.round(valueAt(x))), x, lineY - thumbRadius * 1.5f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = Math.max(lineStart, Math.min((int) event.getX(), lineEnd));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie the one on the free side.
                int toLow = Math.abs(x - slideLowX);
                int toBig = Math.abs(x - slideBigX);
                dragging = toLow < toBig || (toLow == toBig && x < slideLowX) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(x);
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(int x) {
        if (dragging == 1) {
            slideLowX = Math.min(x, slideBigX);
        } else if (dragging == 2) {
            slideBigX = Math.max(x, slideLowX);
        } else {
            return;
        }
        invalidate();
        if (onRangeListener != null) {
            onRangeListener.onRange(valueAt(slideLowX), valueAt(slideBigX), slideLowX, slideBigX, lineStart, lineEnd, lineY);
        }
    }
}
