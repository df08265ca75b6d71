package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-up name and topic fields: no spaces, and no typed '#'. */
@RunWith(RobolectricTestRunner.class)
public class EditTextUtilTest {

    private final EditText editText = new EditText(RuntimeEnvironment.getApplication());

    @Test
    public void spacesAreStrippedFromTheField() {
        EditTextUtil.forBiddenEmpty(editText, "a b c", 3);
        assertEquals("abc", editText.getText().toString());
        assertEquals(3, editText.getSelectionStart());
    }

    @Test
    public void anInsertedHashIsRemovedButOtherInsertionsStay() {
        editText.setText("a#b");
        assertTrue(EditTextUtil.isInputTopic(editText, "ab", false, "a#b", 1, 1));
        assertEquals("ab", editText.getText().toString());

        editText.setText("axb");
        assertFalse(EditTextUtil.isInputTopic(editText, "ab", false, "axb", 1, 1));
        assertEquals("axb", editText.getText().toString());
    }
}
