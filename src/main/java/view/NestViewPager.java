package view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager nested in a scroll view: its height is the height of the current page's content,
 * measured from the view each page registers with setObjectForPosition.
 */
public class NestViewPager extends ViewPager {
    private final SparseArray<View> pageViews = new SparseArray<>();
    private int current;

    public NestViewPager(Context context) {
        super(context);
    }

    public NestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = pageViews.get(current);
        if (view != null) {
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            int height = view.getMeasuredHeight();
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sizes the pager to the page at position (usually the current item) and lays it out again.
     */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    /**
     * Registers the root view of the page at position, whose content height the pager takes.
     */
    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }
}
