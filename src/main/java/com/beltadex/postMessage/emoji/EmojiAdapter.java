/*
 * Supplies a RecyclerView with a fixed set of 79 emoji. Position i is shown by an EmojiViewHolder
 * as the character with code point 0x1F601 + i, and a tap passes that character's text to the
 * listener given here.
 */
package com.beltadex.postMessage.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.R;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiViewHolder>{

    private Context mContext;
    private OnEmojiClickListener mOnEmojiClickListener;

    public interface OnEmojiClickListener{
        void onEmojiCLick(String emoji);
    }

    public EmojiAdapter(Context context, OnEmojiClickListener onEmojiClickListener){
        mContext = context;
        mOnEmojiClickListener = onEmojiClickListener;
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EmojiViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_post_emoji, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder emojiViewHolder, int i) {
        // Position 0 gives 0x1F601 and the last position, 78, gives 0x1F64F. The holder turns the
        // code point into text.
        emojiViewHolder.render(i + 0x1F601, mOnEmojiClickListener);
    }

    @Override
    public int getItemCount() {
        // This fixed count must stay in step with the 0x1F601 base, so that every position maps to
        // a code point.
        return 79;
    }
}
