package support;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** What a screen shows. */
public final class Views {

    private Views() {
    }

    /** The last dialog shown that is still up and holds the view of this id, null for none. */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Types into a field of a dialog. */
    public static void type(Dialog dialog, int id, String text) {
        TextView field = dialog.findViewById(id);
        if (!field.isShown()) {
            throw new AssertionError(field.getResources().getResourceEntryName(id) + " is shown");
        }
        field.setText(text);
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
