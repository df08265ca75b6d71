package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports, on every scroll, whether its content is at the top, at the bottom or
 * in between.
 */
public class CustomScrollView extends ScrollView {

    public interface OnScrollViewListener {
        void onTop();

        void onBottom();

        void onNoTop();
    }

    private OnScrollViewListener onScrollViewListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollViewListener(OnScrollViewListener onScrollViewListener) {
        this.onScrollViewListener = onScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollViewListener == null) {
            return;
        }
        // Top wins over bottom, so content shorter than the view counts as being at the top.
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (t <= 0) {
            onScrollViewListener.onTop();
        } else if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
            onScrollViewListener.onBottom();
        } else {
            onScrollViewListener.onNoTop();
        }
    }
}
