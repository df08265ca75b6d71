package support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a screen shows. */
public final class Views {

    private Views() {
    }

    /** A shown TextView under root whose text contains the given text. */
    public static TextView shownText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
