package view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose text can be selected and copied with a long press, while a tap still reaches
 * its click listener.
 */
public class SelectableTextView extends AppCompatTextView {

    public SelectableTextView(Context context) {
        super(context);
        init();
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTextIsSelectable(true);
        // Selectable text is focusable in touch mode, which would spend the first tap on taking
        // the focus instead of on the click listener.
        setFocusableInTouchMode(false);
    }
}
