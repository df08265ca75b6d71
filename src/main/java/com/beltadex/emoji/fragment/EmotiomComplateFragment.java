/*
 * Fragment that shows the built-in emoji of one map type in a grid, plus a delete button. Each key
 * of EmoJIUtil's map for that type becomes an EmotionBean holding the mapped icon and a text
 * looked up through ParserJson. Taps on the grid and on delete are handed to
 * GlobalOnItemClickManagerUtils for that same map type.
 */
package com.beltadex.emoji.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.beltadex.R;
import com.beltadex.activity.chatRoom.EmoJIUtil;
import com.beltadex.emoji.adapter.EmotionGridViewAdapter;
import com.beltadex.emoji.bean.EmotionBean;
import com.beltadex.emoji.util.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import network.ParserJson;

public class EmotiomComplateFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.gv_emoJi)
    GridView gv_emoJi;
    @BindView(R.id.iv_emotionDelete)
    ImageView iv_emotionDelete;
    private int emotion_map_type;

    EmotionGridViewAdapter emotionGridViewAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_complate_emotion;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View mContentView) {
        emotion_map_type = args.getInt("EMOTION_MAP_TYPE");

        initEmotion();
    }


    private void initEmotion() {
        List<EmotionBean> emoKeys = new ArrayList<EmotionBean>();
        // The grid shows the emoji in the iteration order of the map's key set.
        Set<String> keySet = EmoJIUtil.getInstance().getEmojiMap(emotion_map_type).keySet();
        for (String str : keySet) {
            EmotionBean bean = new EmotionBean();
            bean.setKey(str);
            bean.setIcon(EmoJIUtil.getInstance().getEmojiMap(emotion_map_type).get(str));
            // The key's first and last characters are removed before the text lookup, e.g. the key
            // abcdef is looked up as bcde. Keys shorter than two characters make substring throw.
            bean.setEmoText(ParserJson.getEmojiMap(str.substring(1, str.length() - 1)));
            emoKeys.add(bean);
        }

        emotionGridViewAdapter = new EmotionGridViewAdapter(getActivity(), emoKeys);
        gv_emoJi.setAdapter(emotionGridViewAdapter);

        iv_emotionDelete.setOnClickListener(this);
        // Taps on grid items go to the shared listener for this map type rather than to this
        // fragment.
        gv_emoJi.setOnItemClickListener(
                GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener(emotion_map_type));
    }

    @Override
    public void onClick(View v) {
        // Only the delete button is handled here. It asks the shared manager to delete a character
        // for this map type.
        switch (v.getId()) {
            case R.id.iv_emotionDelete:
                GlobalOnItemClickManagerUtils.getInstance(getActivity())
                        .deleteChar(emotion_map_type);
                break;
        }
    }


}
