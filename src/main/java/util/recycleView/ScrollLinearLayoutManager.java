package util.recycleView;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scrolling speed is set with setScrollTime: the milliseconds
 * it takes to scroll one inch (RecyclerView's own default is 25).
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private float scrollTime = 25f;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollTime(int scrollTime) {
        this.scrollTime = scrollTime;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return scrollTime / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
