package adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter of plain views that builds a page's view (getItem) only when the page is about to
 * be seen: when it becomes the current page, or a LazyViewPager starts scrolling to it.
 */
public abstract class LazyViewPagerAdapter extends PagerAdapter {
    private final SparseArray<View> mViews = new SparseArray<>();

    protected abstract View getItem(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is represented by its position until its view exists.
        return position;
    }

    /**
     * Builds and adds the view of this page if it does not exist yet.
     */
    void addLazyItem(ViewGroup container, int position) {
        if (mViews.get(position) == null) {
            View view = getItem(container, position);
            mViews.put(position, view);
            container.addView(view);
        }
    }

    boolean isLazyItem(int position) {
        return mViews.get(position) == null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        addLazyItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = mViews.get(position);
        if (view != null) {
            container.removeView(view);
            mViews.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return mViews.get((Integer) object) == view;
    }
}
