/*
 * Sizes a ViewPager to a height stored for its current page. Callers record a height per position
 * with addHeight. resetHeight then makes a position current and copies its stored height into the
 * layout params, and onMeasure forces that height exactly. Registering position 0 applies its
 * height immediately.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

import util.L;

public class AutofitViewPager extends ViewPager {

    private static final String TAG = "AutofitViewPager";
    private int currentPage;
    /**
     * Page position to height; filled only by addHeight and emptied by clearMap, which leaves
     * currentPage and the layout params as they are.
     */
    private HashMap<Integer, Integer> map = new HashMap<>();

    public AutofitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public AutofitViewPager(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A current page with no stored height measures at exactly 0, including before any height
        // is added.
        int height = 0;
        if (map.size() > 0 && map.containsKey(currentPage)) {
            height = map.get(currentPage);
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Set the height when switching pages
     */
    public void resetHeight(int pos) {
        L.e("2======height=====" + pos + "============" + map.get(pos));
        // currentPage changes even when pos has no stored height, in which case the layout params
        // are left alone.
        currentPage = pos;
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        if (map.size() > 0 && map.containsKey(currentPage)) {
            if (layoutParams == null) {
                layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, map.get(pos));
            } else {
                layoutParams.height = map.get(pos);
            }
            setLayoutParams(layoutParams);
        }
    }

    public void addHeight(int positon, int height) {
        map.put(positon, height);
        if (positon == 0) {
            resetHeight(0);
        }
    }

    public void clearMap() {
        map.clear();
    }
}
