package adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for the lazy adapters (LazyFragmentPagerAdapter, LazyViewPagerAdapter): as soon as a
 * swipe starts towards a page whose content is still pending, that page is created, so it is not
 * blank while it slides in. Swiping can be switched off with setScrollble(false).
 */
public class LazyViewPager extends ViewPager {
    private boolean scrollble = true;

    public LazyViewPager(Context context) {
        this(context, null);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset <= 0) {
                    return;
                }
                // position is the page on the left; the one coming in is position or position + 1.
                int incoming = position == getCurrentItem() ? position + 1 : position;
                addLazyItem(incoming);
            }
        });
    }

    private void addLazyItem(int position) {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        if (adapter instanceof LazyFragmentPagerAdapter && ((LazyFragmentPagerAdapter) adapter).isLazyItem(position)) {
            adapter.startUpdate(this);
            ((LazyFragmentPagerAdapter) adapter).addLazyItem(this, position);
            adapter.finishUpdate(this);
        } else if (adapter instanceof LazyViewPagerAdapter && ((LazyViewPagerAdapter) adapter).isLazyItem(position)) {
            adapter.startUpdate(this);
            ((LazyViewPagerAdapter) adapter).addLazyItem(this, position);
            adapter.finishUpdate(this);
        }
    }

    /**
     * false stops paging by swipe; setCurrentItem still works.
     */
    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollble && super.onTouchEvent(ev);
    }
}
