package view.footPoint;

import android.view.View;

/**
 * Callbacks of a drag-and-zoom gesture on a view (the footprint map): the view's new bounds while
 * it is dragged or zoomed, and the start and end of the touch.
 */
public class DragTouchListener {

    public interface DragListener {
        void actionDown(View view);

        void actionUp(View view);

        void dragging(View view, int left, int top, int right, int bottom);

        void zooming(View view, int left, int top, int right, int bottom);

        void zooming(float scale);
    }
}
