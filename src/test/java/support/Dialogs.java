package support;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What pops up over a screen: dialogs, bottom menus and toasts. */
public final class Dialogs {

    private Dialogs() {
    }

    /** The text of the latest toast, whether a plain one or one with its own view; null when none. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the entry with the text in the latest dialog that shows it (a bottom menu, a list; the
     * screen behind may have put up a dialog of its own meanwhile).
     */
    public static void tap(String entry) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).isShowing() ? find(shown.get(i).getWindow().getDecorView(), entry) : null;
            if (view != null) {
                Ui.click(view);
                return;
            }
        }
        throw new AssertionError("no entry \"" + entry + "\" in a shown dialog");
    }

    /** Waits for the alert with the message, then taps its positive button. */
    public static void confirm(String message) {
        Async.until("the dialog: " + message, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView text = d instanceof AlertDialog && d.isShowing() ? d.findViewById(android.R.id.message) : null;
            return text != null && message.contentEquals(text.getText());
        });
        Ui.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Taps the text under root where a finger would: on the nearest view that takes taps. */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on the screen");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        Ui.click(view);
    }

    /** The view under root that shows the text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
