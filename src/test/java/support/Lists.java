package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/** The app's scrolling lists, used as a finger uses them. */
public final class Lists {

    private Lists() {
    }

    /**
     * Scrolls the list row by row until a row whose text view {@code textId} contains {@code text}
     * is on screen, and returns that row; fails when no row shows it.
     */
    public static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView shown = holder == null ? null : holder.itemView.findViewById(textId);
            if (shown != null && shown.isShown() && shown.getText().toString().contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row of the list shows \"" + text + "\"");
    }

    /** The same for a ListView (its header views count as rows). */
    public static View row(ListView list, int textId, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            TextView shown = row == null ? null : row.findViewById(textId);
            if (shown != null && shown.isShown() && shown.getText().toString().contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row of the list shows \"" + text + "\"");
    }

    /** True when some row of the list, scrolled to, shows the text in its view {@code textId}. */
    public static boolean shows(RecyclerView list, int textId, String text) {
        try {
            row(list, textId, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    public static boolean shows(ListView list, int textId, String text) {
        try {
            row(list, textId, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Text of the view {@code id} inside a row. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Scrolls the list to its end and drags the refresh layout around it upwards, as a finger asks
     * for the next page.
     */
    public static void pullUp(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 20 && settle(list); i++) {
            list.scrollBy(0, list.getHeight());
        }
        dragUp(refreshLayout);
    }

    public static void pullUp(View refreshLayout, ListView list) {
        list.setSelection(list.getCount() - 1);
        for (int i = 0; i < 20 && settle(list); i++) {
            list.scrollListBy(list.getHeight());
        }
        dragUp(refreshLayout);
    }

    /** Lets a frame pass (the list is laid out); true while the list can still scroll down. */
    private static boolean settle(View list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.canScrollVertically(1);
    }

    private static void dragUp(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() - 1;
        float[] path = {y, y - 40, y - 400};
        for (int i = 0; i < path.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, x, path[i], 0);
            refreshLayout.dispatchTouchEvent(e);
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, path[path.length - 1], 0);
        refreshLayout.dispatchTouchEvent(up);
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
