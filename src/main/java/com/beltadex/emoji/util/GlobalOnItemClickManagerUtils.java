package com.beltadex.emoji.util;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.EditText;

import com.beltadex.activity.chatRoom.EmoJIUtil;
import com.beltadex.emoji.bean.EmotionBean;

/**
 * Connects the emoji grids to the message input they type into: a tapped emoji's key is inserted
 * at the cursor (shown as its image), and the grid's delete button removes the key or character
 * before the cursor.
 */
public class GlobalOnItemClickManagerUtils {
    private static GlobalOnItemClickManagerUtils instance;
    private final Context context;
    private EditText mEditText;

    private GlobalOnItemClickManagerUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils(context);
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener(final int emotionMapType) {
        return (parent, view, position, id) -> {
            Object item = parent.getAdapter().getItem(position);
            if (mEditText == null || !(item instanceof EmotionBean)) {
                return;
            }
            String key = ((EmotionBean) item).getKey();
            int curPosition = Math.max(mEditText.getSelectionStart(), 0);
            StringBuilder sb = new StringBuilder(mEditText.getText().toString());
            sb.insert(curPosition, key);
            mEditText.setText(EmoJIUtil.getInstance().getEmotionContent(emotionMapType, context, mEditText, sb.toString()));
            mEditText.setSelection(curPosition + key.length());
        };
    }

    public void deleteChar(int emotionMapType) {
        EmoJIUtil.getInstance().deleteChar(mEditText, emotionMapType);
    }
}
