package view.popEmotion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of the user's collected stickers.
 */
public class PopEmotionGridView extends GridView {

    public PopEmotionGridView(Context context) {
        super(context);
    }

    public PopEmotionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopEmotionGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
