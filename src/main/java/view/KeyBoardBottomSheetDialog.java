package view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet dialog that can close the soft keyboard opened by one of its input fields.
 */
public class KeyBoardBottomSheetDialog extends BottomSheetDialog {

    public KeyBoardBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Hides the soft keyboard of the view that has the focus in this dialog, if any.
     */
    public void hideKeyBoard() {
        View focus = getCurrentFocus();
        if (focus == null && getWindow() != null) {
            focus = getWindow().getDecorView();
        }
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
