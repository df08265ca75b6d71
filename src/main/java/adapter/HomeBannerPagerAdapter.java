/*
 * Pages a list of header posts for a ViewPager, choosing the page layout by each post's type. Type
 * 0 pages show a fixed header with a localized title, a two-line marquee and the post picture,
 * while any other type shows the picture alone with an "n/total" counter. instantiateItem adds the
 * inflated view to the container and returns that same view as the page key, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import bean.HeaderHomeTopPost;

import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import urlutils.DateUtil;

import view.MarqueeView;

public class HomeBannerPagerAdapter extends PagerAdapter {

    /**
     * Current page index kept for callers through getCurrentPosition and setCurrentPosition;
     * nothing in this class updates it.
     */
    int position = 0;
    List<HeaderHomeTopPost> headerHomeTopPosts;
    Context context;

    public HomeBannerPagerAdapter(Context context, List<HeaderHomeTopPost> headerHomeTopPosts) {
        this.context = context;
        this.headerHomeTopPosts = headerHomeTopPosts;
    }

    @Override
    public int getCount() {
        return headerHomeTopPosts.size();
    }

    public int getCurrentPosition() {
        return position;
    }

    public void setCurrentPosition(int position) {
        this.position = position;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int type = headerHomeTopPosts.get(position).getType();
        if (headerHomeTopPosts.get(position).getType() != 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_imageview, null);

            ImageView iv_showIv = (ImageView) view.findViewById(R.id.iv_showIv);
            TextView tv_numShow = (TextView) view.findViewById(R.id.tv_numShow);
            RCRelativeLayout rcRl_numShowContainer = (RCRelativeLayout) view.findViewById(R.id.rcRl_numShowContainer);
            // The counter is hidden when there is only one post; otherwise the third of five posts
            // reads "3/5".
            if (headerHomeTopPosts.size() == 1) {
                rcRl_numShowContainer.setVisibility(View.GONE);
            } else {
                rcRl_numShowContainer.setVisibility(View.VISIBLE);
            }
            tv_numShow.setText((position + 1) + "/" + headerHomeTopPosts.size());
            iv_showIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            iv_showIv.setScaleType(ImageView.ScaleType.FIT_XY);

            String pictureUrl = headerHomeTopPosts.get(position).getPicTure();
            // Everything after the first "?" is replaced by a fixed processing suffix, and URLs
            // without a query are loaded unchanged.
            if (pictureUrl.contains("?")) {
                pictureUrl = pictureUrl.split("[?]")[0] + "?imageMogr2/auto-orient/interlace/1|imageslim";
            }
            Glide.with(context).load(pictureUrl).into(iv_showIv);

            container.addView(view);
            view.setTag(position);
            return view;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.header_home, null);
            TextView tvSouceOne = (TextView) view.findViewById(R.id.tv_souceOne);
            ImageView iv_showIv = (ImageView) view.findViewById(R.id.iv_showIv);
            TextView tvSouceTwo = (TextView) view.findViewById(R.id.tv_souceTwo);
            MarqueeView mvTalkChatRoom = (MarqueeView) view.findViewById(R.id.mv_talkChatRoom);
            tvSouceOne.setText(ParserJson.getValMap("covid_19"));
            if (mvTalkChatRoom != null) {
                // Builds a views label from digits of the current time in milliseconds. For
                // "1234567890123", substring(2, 10) gives "34567890", which becomes "34, 567, 890"
                // followed by the localized word for views. The string needs at least 10
                // characters or substring throws.
                String currentTimeMillis = "" + DateUtil.currentTimeMillis();
                String substring = currentTimeMillis.substring(2, 10);
                substring = substring.substring(0, 2) + ", " + substring.substring(2, 5) + ", " + substring.substring(5) + " " + ParserJson.getValMap("views");

                List<String> talkChats = new ArrayList<>();
                talkChats.add(substring);
                String countries_participating = ParserJson.getValMap("countries_participating");
                // The second marquee line is a fixed leading character plus the localized
                // participating-countries text.
                String countries_participating1 = "\uD83C\uDF0E " + countries_participating;
                talkChats.add(countries_participating1);
                mvTalkChatRoom.setTextArray(talkChats);
            }
            // Unlike the other branch, the picture URL is loaded as is, without rewriting its
            // query.
            Glide.with(context).load(headerHomeTopPosts.get(position).getPicTure()).into(iv_showIv);

            container.addView(view);
            // This page is tagged with its type, always 0 here, while the other branch tags its
            // page with the position.
            view.setTag(type);
            return view;
        }

    }

    //          销毁
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
