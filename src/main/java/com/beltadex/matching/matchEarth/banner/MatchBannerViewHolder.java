/*
 * Shows one banner page. The text always goes to tv, and res chooses between the image and a tip
 * panel: a res of 0 hides the image and shows rl with a localized prompt, while any other value is
 * loaded as a drawable resource and rl is removed from the layout.
 */
package com.beltadex.matching.matchEarth.banner;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;
import com.zhpan.bannerview.BaseViewHolder;

import network.ParserJson;

public class MatchBannerViewHolder extends BaseViewHolder<BannerData> {
    protected TextView tvTips;
    protected RelativeLayout rl;

    public MatchBannerViewHolder(View view) {
        super(view);
        initView(view);
    }

    @Override
    public void bindData(BannerData data, int position, int pageSize) {
        tv.setText(data.getText());
        if (data.getRes()==0){
            // INVISIBLE rather than GONE keeps the image's layout space while rl is shown over the
            // page.
            bannerImage.setVisibility(View.INVISIBLE);
            rl.setVisibility(View.VISIBLE);
            tvTips.setText(ParserJson.getValMap("what_are_you_looking_to_talk_t"));
        }else{
            rl.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setImageResource(data.getRes());
        }
    }

    protected RCImageView bannerImage;
    protected TextView tv;

    /**
     * Looks up all four views once per holder. bindData depends on them being set, and the
     * constructor guarantees this by calling this method right after super.
     */
    private void initView(View view) {
        bannerImage = view.findViewById(R.id.banner_image);
        tv = view.findViewById(R.id.tv);
        tvTips = view.findViewById(R.id.tv_tips);
        rl = view.findViewById(R.id.rl);
    }
}
