/*
 * Pages a post's images in a ViewPager and, when the post also has a video URL, turns every page
 * into an entry point to the video. Each page shows a center-cropped image, an "n/total" counter,
 * and a play icon that appears only when videoUrl is non-null. A tap opens the full-screen image
 * preview when there is no video, and otherwise starts VideoViewActivity with the video URL and
 * the page's image URL as its cover. instantiateItem returns the added view itself as the page
 * key.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import base.MyApplication;

import bean.YelloCheck;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;
import com.beltadex.video.VideoViewActivity;

import java.util.List;

import org.litepal.LitePal;

import util.ImageUtil;
import util.analyticsUtil.AnalyticsUtil;

public class HomePagerAdapter extends PagerAdapter {
    List<String> images;
    Activity context;
    String videoUrl;

    public HomePagerAdapter(Activity context, List<String> images, String videoUrl) {
        this.context = context;
        this.images = images;
        this.videoUrl = videoUrl;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * Page index stored for callers through the accessors below; the adapter itself never changes
     * it.
     */
    int position = 0;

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
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_imageview, null);
        ImageView iv_showIv = (ImageView) view.findViewById(R.id.iv_showIv);
        TextView tv_numShow = (TextView) view.findViewById(R.id.tv_numShow);
        ImageView iv_play = (ImageView) view.findViewById(R.id.iv_play);
        RCRelativeLayout rcRl_numShowContainer = (RCRelativeLayout) view.findViewById(R.id.rcRl_numShowContainer);
        String url = images.get(position);
        // The rewritten URL is used for loading, for the LitePal lookup and as the video cover, so
        // all three agree.
        if (url.contains("?")) {
            url = url.split("[?]")[0] + "?imageMogr2/auto-orient/interlace/1|imageslim";
        }

        if (images.size() == 1) {
            rcRl_numShowContainer.setVisibility(View.GONE);
        } else {
            rcRl_numShowContainer.setVisibility(View.VISIBLE);
        }
        // The counter reads "2/4" for the second of four images and is hidden above when there is
        // only one.
        tv_numShow.setText((position + 1) + "/" + images.size());
        if (videoUrl == null) {
            iv_play.setVisibility(View.GONE);
        } else {
            iv_play.setVisibility(View.VISIBLE);
        }

        // Copied into effectively final locals because the lambdas cannot capture url, which is
        // reassigned above.
        String finalUrl1 = url;
        iv_play.setOnClickListener(v -> {
            if (videoUrl == null) {
                openMyBigAvatar(images, position);
            } else {
                openVideo(videoUrl, finalUrl1);
            }
        });
        String finalUrl = url;
        iv_showIv.setOnClickListener(v -> {
            if (videoUrl == null) {
                openMyBigAvatar(images, position);
            } else {
                openVideo(videoUrl, finalUrl);
            }


        });
        iv_showIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A YelloCheck row stored for this exact rewritten URL makes the page show the video_error
        // image instead of loading the URL. With no such row, Glide loads the URL and falls back
        // to the same image if loading fails.
        YelloCheck yelloCheck = LitePal.where("url = ?", url).findLast(YelloCheck.class);
        if (yelloCheck == null) {
            Glide.with(MyApplication.getInstance()).load(url).error(R.mipmap.video_error).into(iv_showIv);

        } else {
            ImageUtil.setNorMalImage(iv_showIv, R.mipmap.video_error);

        }

        container.addView(view);
        view.setTag(position);
        return view;
    }


    //          销毁
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void openMyBigAvatar(List<String> conversationList, int index) {
        ImagePreview.getInstance()
                .setShowDownButton(false)
                .setContext(context)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(index)
                .setImageList(conversationList)
                // 开启预览
                .start();
    }

    /**
     * Fires an analytics event, then starts the player with the stream flagged as a network URL.
     */
    public void openVideo(String url, String imagUrl) {
        //10115
        AnalyticsUtil.getInstance().eventForLabel_10115();
        Intent intent = new Intent(context, VideoViewActivity.class);
        intent.putExtra(VideoViewActivity.IS_NET_URL_KEY, true);
        intent.putExtra(VideoViewActivity.MURL_KEY, url);
        intent.putExtra(VideoViewActivity.MIMAGE_KEY, imagUrl);

        context.startActivity(intent);
    }
}
