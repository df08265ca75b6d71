/*
 * Fragment pager adapter over a single list made by joining the emotion pages and then the extra
 * image pages. Pages are addressed by their position in that joined list, so the emotion fragments
 * always come first.
 */
package com.beltadex.emoji.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoHorizontalScrollerVPAdapter  extends FragmentPagerAdapter {
    private List<Fragment> datas = null;

    public NoHorizontalScrollerVPAdapter(FragmentManager fm,
                                         List<Fragment> emotionViewPagers,
                                         List<Fragment> plusImageViewPagers) {
        super(fm);
        // Copies both lists into a new one, so later changes to the caller's lists do not alter
        // the pages. For example, 3 emotion pages and 2 image pages take positions 0 to 2 and 3 to
        // 4.
        datas = new ArrayList<Fragment>();
        for (Fragment emotionViewPager : emotionViewPagers) {
            datas.add(emotionViewPager);
        }
        for (Fragment plusImageViewPager : plusImageViewPagers) {
            datas.add(plusImageViewPager);
        }
    }

    @Override
    public Fragment getItem(int position) {

        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only calls through to FragmentPagerAdapter, which detaches the fragment instead of
        // removing it.
        super.destroyItem(container, position, object);
    }
}
