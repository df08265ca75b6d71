package view.nineGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fragment.home.bean.HomeImageBean;

import java.util.ArrayList;
import java.util.List;

import util.ImageUtil;

/**
 * Grid of up to nine square images taken from a NineGridViewAdapter: two columns for two or four
 * images, three otherwise. The cells come from the adapter's generateImageView, and a tap on a
 * cell goes to its onImageItemClick.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;

    private final int spacing;
    private final List<ImageView> imageViews = new ArrayList<>();
    private NineGridViewAdapter adapter;
    private int columns = 3;
    private int rows;
    private int cellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        final List<HomeImageBean> imageInfo = adapter.getImageInfo();
        removeAllViews();
        if (imageInfo == null || imageInfo.isEmpty()) {
            rows = 0;
            requestLayout();
            return;
        }
        int count = Math.min(imageInfo.size(), MAX_COUNT);
        columns = (count == 2 || count == 4) ? 2 : 3;
        rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            ImageView imageView = getImageView(i);
            ImageUtil.setNorMalImage(imageView, imageInfo.get(i).getImageUrl());
            addView(imageView, generateDefaultLayoutParams());
        }
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        // Cells are reused when the grid is bound again, e.g. in a recycled list row.
        if (position < imageViews.size()) {
            return imageViews.get(position);
        }
        ImageView imageView = adapter.generateImageView(getContext());
        imageView.setOnClickListener(v -> adapter.onImageItemClick(getContext(), NineGridView.this, position, adapter.getImageInfo()));
        imageViews.add(imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (rows > 0) {
            int contentWidth = width - getPaddingLeft() - getPaddingRight();
            cellSize = (contentWidth - spacing * (3 - 1)) / 3;
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            height = cellSize * rows + spacing * (rows - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellSize + spacing);
            int top = getPaddingTop() + row * (cellSize + spacing);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
