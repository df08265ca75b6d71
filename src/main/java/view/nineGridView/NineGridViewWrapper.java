package view.nineGridView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One cell of a NineGridView.
 */
public class NineGridViewWrapper extends AppCompatImageView {

    public NineGridViewWrapper(Context context) {
        super(context);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
