/*
 * Adapts BannerData items for the zhpan banner view. Every page inflates item_match_banner and
 * wraps it in a MatchBannerViewHolder, and binding is handed straight to the holder's bindData.
 */
package com.beltadex.matching.matchEarth.banner;

import android.view.View;
import android.view.ViewGroup;

import com.beltadex.R;
import com.zhpan.bannerview.BaseBannerAdapter;

public class MatchBannerAdapter extends BaseBannerAdapter<BannerData, MatchBannerViewHolder> {

    @Override
    protected void onBind(MatchBannerViewHolder holder, BannerData data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public MatchBannerViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new MatchBannerViewHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        // The same layout is returned for every viewType, so all pages share one item layout.
        return R.layout.item_match_banner;
    }
}
