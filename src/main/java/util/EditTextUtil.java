/*
 * Helpers for EditText input. One strips spaces from the text, one removes a '#' that was just
 * inserted, and one shows a clear button only while the field holds text. The first two rewrite
 * the field with setText, which fires the field's text watchers again. For the space stripper,
 * that second pass finds no spaces left and does nothing.
 */
package util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EditTextUtil {
    /**
     * Splitting on spaces and joining the pieces removes every space, so "a b c" becomes "abc".
     * The cursor goes to the caller's index at. If that index lies past the shortened text,
     * setSelection throws after the text is already set, and the empty catch absorbs it.
     */
    public static void forBiddenEmpty(EditText editText, CharSequence str, int at) {
        if (str.toString().contains(" ")) {
            try {
                String[] split = str.toString().split(" ");
                String tempStr = "";
                for (int i = 0; i < split.length; i++) {
                    tempStr += split[i];
                }
                editText.setText(tempStr);
                editText.setSelection(at);
            } catch (Exception e) {

            }
        }
    }

    // 规定不能输入#号
    public static boolean isInputTopic(EditText editText, String str, boolean isInput, CharSequence s1, int start, int count) {
        // 添加
        if (!isInput) {
            // Acts only when isInput is false and the new text s1 is longer than the old text str.
            // The inserted span is s1 from start to start+count. With str "ab", s1 "a#b", start 1
            // and count 1, the span is "#", so the field is reset to "ab" with the cursor at 1.
            // Only a lone '#' matches, so pasting "#x" is kept.
            if (str.length() < s1.toString().length()) {
                String end = s1.toString();
                end = end.substring(start, start + count);
                if (end.equalsIgnoreCase("#")) {
                    editText.setText(s1.subSequence(0, start).toString() + s1.subSequence(start + count, s1.length()).toString());
                    editText.setSelection(start);
                    return true;
                }
            }
        }
        return false;
    }

    public static void clearButtonListener(final EditText editText,
                                                final View clearView, final TextWatcher listener) {
        // Sets the starting visibility to match the current text; INVISIBLE keeps the button's
        // space in the layout.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            clearView.setVisibility(View.INVISIBLE);
        } else {
            clearView.setVisibility(View.VISIBLE);
        }

        clearView.setOnClickListener(v -> {
            // Clearing through setText fires afterTextChanged below, which hides the button.
            editText.setText("");
            editText.requestFocusFromTouch();
        });

        // Wraps the optional listener so the caller still gets every callback; the visibility is
        // updated before the caller's afterTextChanged runs.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    clearView.setVisibility(View.INVISIBLE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
    }
}
