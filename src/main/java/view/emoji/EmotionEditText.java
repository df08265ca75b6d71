package view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Chat input that lets a listener handle the backspace key, so a whole emoji token such as
 * "[1001]" can be deleted at once. The listener returns true when it handled the key.
 */
public class EmotionEditText extends AppCompatEditText {

    public interface BackSpaceListener {
        boolean onBackSpace();
    }

    private BackSpaceListener backSpaceListener;

    public EmotionEditText(Context context) {
        super(context);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackSpaceLisetener(BackSpaceListener backSpaceListener) {
        this.backSpaceListener = backSpaceListener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            return null;
        }
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Soft keyboards usually delete through this call instead of a key event.
                if (beforeLength == 1 && afterLength == 0 && backSpaceListener != null
                        && backSpaceListener.onBackSpace()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events, from hardware keyboards and from input methods that send them, arrive here.
        if (keyCode == KeyEvent.KEYCODE_DEL && backSpaceListener != null && backSpaceListener.onBackSpace()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
