package view.recycle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers for a vertical list: a header bar is drawn above the first item of every group
 * (items with the same header name), and the current group's header stays pinned at the top while
 * scrolling, pushed up by the next group's header. A null name means no header.
 */
public abstract class StickyDecoration extends RecyclerView.ItemDecoration {
    private static final int HEADER_HEIGHT_DP = 30;
    private static final int TEXT_SIZE_SP = 13;

    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int headerHeight = -1;

    public StickyDecoration() {
        bgPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#999999"));
    }

    /**
     * Header name of the item at position, or null when it has none.
     */
    public abstract String getStickyHeaderName(int position);

    private boolean isFirstInGroup(int position) {
        String name = getStickyHeaderName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !TextUtils.equals(name, getStickyHeaderName(position - 1));
    }

    private void initSizes(View view) {
        if (headerHeight < 0) {
            float density = view.getResources().getDisplayMetrics().density;
            headerHeight = (int) (HEADER_HEIGHT_DP * density);
            textPaint.setTextSize(TEXT_SIZE_SP * view.getResources().getDisplayMetrics().scaledDensity);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        initSizes(parent);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        initSizes(parent);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        String pinned = null;
        int pinnedBottom = headerHeight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = getStickyHeaderName(position);
            if (i == 0) {
                pinned = name;
            }
            if (isFirstInGroup(position)) {
                int bottom = child.getTop();
                if (i > 0 && bottom < 2 * headerHeight) {
                    // The next group's header pushes the pinned one up.
                    pinnedBottom = Math.min(pinnedBottom, bottom - headerHeight);
                }
                if (bottom > headerHeight) {
                    drawHeader(c, left, right, bottom, name);
                }
            }
        }
        if (pinned != null) {
            drawHeader(c, left, right, pinnedBottom, pinned);
        }
    }

    private void drawHeader(Canvas c, int left, int right, int bottom, String name) {
        c.drawRect(left, bottom - headerHeight, right, bottom, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = bottom - headerHeight / 2f - (fm.ascent + fm.descent) / 2;
        c.drawText(name, left, baseline, textPaint);
    }
}
