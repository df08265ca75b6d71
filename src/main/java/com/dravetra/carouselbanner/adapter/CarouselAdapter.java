/*
 * Builds the pages of a looping banner from a list of HeaderHomeTopPost items. getItemViewType
 * maps any adapter position onto that list and returns the item's type. onCreateViewHolder turns
 * type 0 into a header page and any other type into an image page. The header page's text is
 * filled once per created holder, from ParserJson lookups and a count made from the current time.
 */
package com.dravetra.carouselbanner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bean.HeaderHomeTopPost;

import com.dravetra.carouselbanner.base.BaseBannerAdapter;
import com.dravetra.carouselbanner.interfaces.OnCarouselItemClickListener;
import com.dravetra.carouselbanner.viewholder.CarouselViewHolder;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import urlutils.DateUtil;

import view.MarqueeView;

public class CarouselAdapter extends BaseBannerAdapter<CarouselViewHolder> {
    @Override
    public int getItemViewType(int position) {
        // The position wraps around urlList; an empty list falls back to the default type.
        if (urlList.isEmpty()) {
            return super.getItemViewType(position);
        }
        // For example, with three items, position 7 reads index 1, so positions past the end of
        // the list repeat its types.
        return urlList.get(position % urlList.size()).getType();
    }

    public CarouselAdapter(List<HeaderHomeTopPost> urlList, List<String> imagePath, List<String> linkUrlList, OnCarouselItemClickListener onCarouselItemClickListener) {
        super(urlList, imagePath, linkUrlList, onCarouselItemClickListener);
    }

    @Override
    public CarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if(viewType == 0){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_home, null);
            TextView tv_souceOne = (TextView) itemView.findViewById(R.id.tv_souceOne);
            TextView tv_souceTwo = (TextView) itemView.findViewById(R.id.tv_souceTwo);
            MarqueeView mv_talkChatRoom = (MarqueeView) itemView.findViewById(R.id.mv_talkChatRoom);

            tv_souceOne.setText(ParserJson.getValMap("covid_19"));
            // The marquee is filled only when the header layout contains it, and it gets two
            // lines: the count and the participating-countries text.
            if(mv_talkChatRoom != null){
                // Digits of the current time shown as a view counter
                long timestamp = DateUtil.currentTimeMillis();
                // The millisecond value must have at least ten digits. Digits 2 to 9 are kept, so
                // 1234567890123 gives 34567890 and the line reads "34, 567, 890" followed by the
                // views text.
                String currentTime = ("" + timestamp).substring(2,10);
                String view_cuntries = currentTime.substring(0, 2) + ", " +currentTime.substring(2,5) + ", "
                        + currentTime.substring(5) + " " + ParserJson.getValMap("views");

                List<String> text_array = new ArrayList<>();
                text_array.add(view_cuntries);
                text_array.add("\ud83c\udf0e " + ParserJson.getValMap("countries_participating"));

                mv_talkChatRoom.setTextArray(text_array);
            }
        }
        else{
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);

        }
        itemView.setTag(viewType);

        return new CarouselViewHolder(itemView);
    }
}
