/*
 * A SmartRefreshLayout that reports each touch-down to an optional callback before normal
 * dispatch. Any exception thrown during dispatch is swallowed and the event is reported as
 * unhandled.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClickSmartRefreshLayout extends SmartRefreshLayout {

    ClickInteface clickInteface;

    public ClickSmartRefreshLayout(Context context) {
        super(context);
    }

    public ClickSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The callback runs before children or the refresh logic see the event, whether or not
        // they go on to consume it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && clickInteface != null) {
            clickInteface.click();
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    public interface ClickInteface{
        void click();
    }

    public void setClickInteface(ClickInteface clickInteface) {
        this.clickInteface = clickInteface;
    }
}
