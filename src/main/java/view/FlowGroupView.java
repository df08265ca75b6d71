package view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wrapping row layout for the tag labels of the chat header; it lays out like FlowLayout.
 */
public class FlowGroupView extends FlowLayout {

    public FlowGroupView(Context context) {
        super(context);
    }

    public FlowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
