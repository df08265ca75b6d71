/*
 * Gives a LazyFragmentPagerAdapter the fragments from a list passed in at construction. getItem
 * returns the fragment at that position as it is, and getCount is the list size.
 */
package adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import base.BaseFragment;

import java.util.List;

public class PagerAdapterBaseImpl extends LazyFragmentPagerAdapter {

    List<BaseFragment>  datas;

    public PagerAdapterBaseImpl(FragmentManager fm, List<BaseFragment> viewDatas) {
        super(fm);
        this.datas = viewDatas;
    }

    @Override
    public BaseFragment getItem(ViewGroup  container,int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }


}
