package com.dravetra.carouselbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import bean.HeaderHomeTopPost;

import com.dravetra.carouselbanner.adapter.CarouselAdapter;
import com.dravetra.carouselbanner.interfaces.OnCarouselItemClickListener;

import java.util.List;

/**
 * Endless horizontal banner of HeaderHomeTopPost pages (CarouselAdapter) that snaps to one page at
 * a time and moves on by itself every few seconds while it is not touched. Optional dots at the
 * bottom show the current page. Give it a fixed height: the pages take the banner's size.
 */
public class CarouselBanner extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final LinearLayout indicator;
    private CarouselAdapter adapter;
    private List<HeaderHomeTopPost> list;
    private List<String> titles;
    private List<String> contents;
    private OnCarouselItemClickListener onCarouselItemClickListener;
    private boolean showIndicator;
    private int currentPosition;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (list != null && list.size() > 1) {
                recyclerView.smoothScrollToPosition(currentPosition + 1);
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public CarouselBanner(Context context) {
        this(context, null);
    }

    public CarouselBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        currentPosition = position;
                        updateIndicator();
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = Banner.toPx(8);
        addView(indicator, indicatorParams);
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        indicator.setVisibility(showIndicator ? VISIBLE : GONE);
        buildIndicator();
    }

    public void setOnCarouselItemClickListener(OnCarouselItemClickListener onCarouselItemClickListener) {
        this.onCarouselItemClickListener = onCarouselItemClickListener;
        if (adapter != null) {
            adapter.setData(list, titles, contents, onCarouselItemClickListener);
        }
    }

    /**
     * Shows the pages of list from the first one; titles and contents (may be null) are the texts
     * laid over the pages.
     */
    public void initBanner(List<HeaderHomeTopPost> list, List<String> titles, List<String> contents) {
        this.list = list;
        this.titles = titles;
        this.contents = contents;
        if (adapter == null) {
            adapter = new CarouselAdapter(list, titles, contents, onCarouselItemClickListener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(list, titles, contents, onCarouselItemClickListener);
        }
        // With two or more pages the adapter counts Integer.MAX_VALUE items; starting in the middle,
        // on a multiple of the list size, allows scrolling both ways from the first page.
        currentPosition = list.size() > 1 ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % list.size() : 0;
        layoutManager.scrollToPosition(currentPosition);
        buildIndicator();
        restartAutoPlay();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The page holders size themselves from these values when they are created.
        Banner.width = Banner.toDp(w);
        Banner.height = Banner.toDp(h);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(autoPlay);
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        if (!showIndicator || list == null || list.size() < 2) {
            return;
        }
        int size = Banner.toPx(6);
        for (int i = 0; i < list.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            indicator.addView(dot, params);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (list == null || list.isEmpty()) {
            return;
        }
        int selected = currentPosition % list.size();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = (GradientDrawable) indicator.getChildAt(i).getBackground();
            shape.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
        }
    }
}
