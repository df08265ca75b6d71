/*
 * Binds a list of banner items, with optional titles and contents and a click listener, into view
 * holders for a looping carousel. With two or more items the adapter reports Integer.MAX_VALUE
 * rows, and onBindViewHolder maps each row back onto the lists with modulo. setData swaps all four
 * references and refreshes the view, while the constructor sets them without notifying.
 */
package com.dravetra.carouselbanner.base;

import androidx.recyclerview.widget.RecyclerView;

import bean.HeaderHomeTopPost;

import com.dravetra.carouselbanner.interfaces.OnCarouselItemClickListener;

import java.util.List;

public abstract class BaseBannerAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<HeaderHomeTopPost> urlList;
    protected List<String> titles;
    protected List<String> contents;
    protected OnCarouselItemClickListener onClickListener;

    public void setData(List<HeaderHomeTopPost> urlList, List<String> titles, List<String> contents, OnCarouselItemClickListener onClickListener) {
        this.urlList = urlList;
        this.titles = titles;
        this.contents = contents;
        this.onClickListener = onClickListener;
        notifyDataSetChanged();
    }

    public BaseBannerAdapter(List<HeaderHomeTopPost> urlList, List<String> titles, List<String> contents, OnCarouselItemClickListener onClickListener) {
        this.urlList = urlList;
        this.titles = titles;
        this.contents = contents;
        this.onClickListener = onClickListener;
    }


    @Override
    public void onBindViewHolder(VH holder, int position) {
        // With no items nothing is bound, even though getItemCount still reports one row.
        if (urlList == null || urlList.size() == 0) return;
        // Wraps the endless position onto the list, so position 7 with 3 items gives index 1.
        int realPosition = position % urlList.size();
        int titlePosition = 0;
        int contentPosition = 0;
        if (titles != null && titles.size() != 0) {
            // Titles wrap on their own length, so with 2 titles position 7 picks title 1 even if
            // urlList holds 3 items.
            titlePosition = position % titles.size();
        }
        if (contents != null && contents.size() != 0) {
            contentPosition = position % contents.size();
        }
        String title = titles != null && titles.size() != 0 ? titles.get(titlePosition) : null;
        String content = contents != null && contents.size() != 0 ? contents.get(contentPosition) : null;
        // Exactly one of these three branches runs: both lists present, only contents present, or
        // contents null with the title passed whether or not titles exist.
        if (titles != null && contents != null) {
            holder.bindData(urlList.get(realPosition), title, content, realPosition, onClickListener);
        }
        if (titles == null && contents != null) {
            holder.bindData(urlList.get(realPosition), null, content, realPosition, onClickListener);
        }
        if (contents == null) {
            holder.bindData(urlList.get(realPosition), title, null, realPosition, onClickListener);
        }

    }

    // With two or more items the banner pretends to be endless so it can loop
    @Override
    public int getItemCount() {
        return urlList == null || urlList.size() < 2 ? 1 : Integer.MAX_VALUE;
    }


}
