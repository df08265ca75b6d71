package com.beltadex.emoji.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.beltadex.activity.chatRoom.EmoJIUtil;

import java.util.ArrayList;

/**
 * Builds the pages of the emoji panel: the classic emoji grid, and the sticker grids that send
 * through the EmotionInterface set last.
 */
public class FragmentFactory {
    private static FragmentFactory factory;
    private EmotionMainFragment.EmotionInterface emotionInterface;

    private FragmentFactory() {
    }

    public static synchronized FragmentFactory getSingleFactoryInstance() {
        if (factory == null) {
            factory = new FragmentFactory();
        }
        return factory;
    }

    public FragmentFactory setEmotionInterface(EmotionMainFragment.EmotionInterface emotionInterface) {
        this.emotionInterface = emotionInterface;
        return this;
    }

    /**
     * emotionType EMOTION_CLASSIC_TYPE gives the emoji grid; any other type a sticker grid, read
     * from list when given, else from the sticker folder (plus path) of that type.
     */
    public Fragment getFragment(int emotionType, String path, ArrayList list) {
        Bundle bundle = new Bundle();
        bundle.putInt("EMOTION_MAP_TYPE", emotionType);
        if (emotionType == EmoJIUtil.EMOTION_CLASSIC_TYPE) {
            return BaseFragment.newInstance(EmotiomComplateFragment.class, bundle);
        }
        bundle.putString("DIR_PATH", path);
        bundle.putStringArrayList("LIST_DATA", list);
        return BaseFragment.newInstance(EmotiomCollectFragment.class, bundle).setEmotionInterface(emotionInterface);
    }
}
