/*
 * Fragment that shows collected emoji images in a grid and sends a tapped one as an image message.
 * It reads a map type, a directory path and an optional path list from its arguments, builds one
 * bean per path and binds them through EmotionCollectGridViewAdapter. A tap turns the bean's path
 * into a file URI and hands it to the emotion interface set through setEmotionInterface.
 */
package com.beltadex.emoji.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.beltadex.R;
import com.beltadex.activity.chatRoom.EmoJIUtil;
import com.beltadex.emoji.adapter.EmotionCollectGridViewAdapter;
import com.beltadex.emoji.bean.EmotionCollectBean;

import java.util.ArrayList;
import java.util.List;

public class EmotiomCollectFragment extends BaseFragment {
    @BindView(R.id.gv_emoJiPicture)
    GridView gv_emoJiPicture;
    private int emotion_map_type ;
    private String dirPath;
    EmotionCollectGridViewAdapter emotionCollectGridViewAdapter;
    /**
     * Paths passed in the arguments under LIST_DATA. When null, the paths come from the directory
     * instead.
     */
    private ArrayList<String> listData;
    private EmotionMainFragment.EmotionInterface emotionInterface;

    /**
     * Returns this for chaining. It takes effect only if it is set before the grid is built,
     * because the click listener is attached only when the interface is present at that moment.
     */
    public EmotiomCollectFragment setEmotionInterface(EmotionMainFragment.EmotionInterface emotionInterface) {
        this.emotionInterface = emotionInterface;
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_collect_emotion;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View mContentView) {
        // These keys must match the ones put into the bundle given to newInstance. A missing int
        // reads 0, and missing strings or lists read null.
        emotion_map_type = args.getInt("EMOTION_MAP_TYPE");
        dirPath = args.getString("DIR_PATH");
        listData = args.getStringArrayList("LIST_DATA");
        initEmotion();

    }

    private void initEmotion() {
        // The background thread only posts the list building back to the UI thread. The paths are
        // read, the beans are made and the views are set all on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<EmotionCollectBean> emoKeys = new ArrayList<EmotionCollectBean>();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // An explicit path list from the arguments takes priority. Without one,
                        // the paths come from EmoJIUtil for the map type and directory.
                        if (listData==null){
                            List<String>list = EmoJIUtil.getInstance().getEmojiList(emotion_map_type,dirPath);
                            for (String path : list) {
                                EmotionCollectBean bean = new EmotionCollectBean();
                                bean.setPathUrl(path);
                                emoKeys.add(bean);
                            }
                        }else{
                            for (String path : listData) {
                                EmotionCollectBean bean = new EmotionCollectBean();
                                bean.setPathUrl(path);
                                emoKeys.add(bean);
                            }
                        }

                        emotionCollectGridViewAdapter = new EmotionCollectGridViewAdapter(getActivity(), emoKeys);
                        gv_emoJiPicture.setAdapter(emotionCollectGridViewAdapter);
                        emotionCollectGridViewAdapter.notifyDataSetChanged();
                        if (emotionInterface != null) {
                            gv_emoJiPicture.setOnItemClickListener((parent, itemView, position, id) -> {
                                emotionInterface.sendImageMessage(
                                        Uri.parse("file://"+emotionCollectGridViewAdapter.getItem(position).getPathUrl())
                                );
                            });
                        }
                    }
                });
            }
        }).start();
    }



}
