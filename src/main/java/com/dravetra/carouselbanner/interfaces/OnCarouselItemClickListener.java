package com.dravetra.carouselbanner.interfaces;

import bean.HeaderHomeTopPost;

/**
 * Tap on a banner page; position is the index in the banner's list.
 */
public interface OnCarouselItemClickListener {
    void onItemClick(int position, HeaderHomeTopPost item);
}
