/*
 * Holds one emoji cell's text view, shows the emoji for a code point, and reports taps with that
 * text.
 */
package com.beltadex.postMessage.emoji;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.R;

public class EmojiViewHolder extends RecyclerView.ViewHolder{

    private TextView mEmoji;

    public EmojiViewHolder(View itemView) {
        super(itemView);
        mEmoji = itemView.findViewById(R.id.tv_emoji);
    }

    /**
     * position actually receives the adapter's code point. A new listener replaces the old one on
     * each rebind, so a recycled cell reports its current emoji.
     */
    public void render(int position, final EmojiAdapter.OnEmojiClickListener onEmojiClickListener){
        mEmoji.setText(EmojiUtils.getEmojiStringByUnicode(position));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmojiClickListener.onEmojiCLick(mEmoji.getText().toString());
            }
        });
    }
}
