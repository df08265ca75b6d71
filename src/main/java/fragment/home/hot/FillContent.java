/*
 * Lays out the media of one feed post in a reused row: no media hides both containers, one item
 * goes into a single-image frame, and two or more go into a NineGridView driven by
 * NineGridViewClickAdapter. For a single image the display size is worked out from the downloaded
 * file and kept in the static picSize map by URL, so later binds of that URL resize the view at
 * once. The frame's tag holds the URL being awaited, so a late download callback can tell the row
 * now shows another post.
 */
package fragment.home.hot;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.beltadex.R;

import fragment.follow.myFollowPost.MyFollowTalkPostFragment;
import fragment.follow.myFollowTopic.MyFollowTopicFragment;
import fragment.home.adapter.NineGridViewClickAdapter;
import fragment.home.bean.HomeImageBean;
import fragment.home.time.TimeTalkFragment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import util.AndroidUtil;
import util.ArithUtil;
import com.solrilor.libcommon.utils.DisplayUtils;
import util.ImageUtil;
import util.analyticsUtil.AnalyticsUtil;

import view.nineGridView.NineGridView;

public class FillContent {
    /**
     * Values read "width--height--isLong", e.g. "990--742--false"; written after a download and
     * split on "--" when the same URL is bound again.
     */
    public static Map<String, String> picSize = new HashMap<>();

    public static void NineImgList(List<HomeImageBean> lists, Activity context, BaseFragment baseFragment, NineGridView nine_grid_view, RelativeLayout os_relative_onePic, ImageView iv_showPic, ImageView iv_longPicBg, ImageView iv_play) {
        // Clearing the image and tag first stops a reused row from showing the previous post's
        // picture or accepting its pending download.
        iv_showPic.setImageResource(R.color.design_default_color_background);
        os_relative_onePic.setTag(null);
        if (lists == null || lists.size() == 0) {
            nine_grid_view.setVisibility(View.GONE);
            os_relative_onePic.setVisibility(View.GONE);
            return;
        }
        if (lists.size() == 1) {
            nine_grid_view.setVisibility(View.GONE);
            os_relative_onePic.setVisibility(View.VISIBLE);
            final HomeImageBean homeImageBean = lists.get(0);
            //控制显示图片的宽高问题逻辑 (图片可能会加载不出来)
            if (homeImageBean != null && !picSize.containsKey(homeImageBean.getImageUrl())) {
                // Only the download path sets the tag; the cached path leaves it null, so any
                // older callback still pending for this row fails the check below and stops.
                os_relative_onePic.setTag(homeImageBean.getImageUrl());
                ImageUtil.downloadImage(lists.get(0).getImageUrl(), new ImageUtil.DownloadImgFace() {
                    @Override
                    public synchronized void getFile(File file, int width, int height, boolean isLongPicture) {
                        // The callback changes views, so the work is posted to the UI thread.
                        context.runOnUiThread(() -> {
                            // Skip when the row has since been bound to another post.
                            if (!Objects.equals(homeImageBean.getImageUrl(), os_relative_onePic.getTag())) {
                                return;
                            }
                            int showWidth;
                            int showHeight = height;
                            // With a null file nothing is sized or cached, so the URL is
                            // downloaded again on the next bind.
                            if (file != null) {
                                //获取图片 file的宽高
                                boolean b = width > DisplayUtils.getScreenWidthPixels(context) / 2 && width < DisplayUtils.getScreenWidthPixels(context) - DisplayUtils.dp2px(30);
                                if (b) {
                                    showWidth = width;
                                } else {
                                    // Otherwise width becomes screen minus 30dp and height scales
                                    // by the same ratio: a 400x300 image becomes 990 by
                                    // 990*300/400 = 742.
                                    showWidth = DisplayUtils.getScreenWidthPixels(context) - DisplayUtils.dp2px(30);
                                    showHeight = (int) ArithUtil.div(ArithUtil.mul(showWidth, showHeight), width);
                                }

                                //1.长图标签
                                //2.长图高度不超过 500dp
                                if (isLongPicture) {
                                    // A long picture is shown twice as high as wide, capped at
                                    // 500dp: width 990 gives 1980, cut to 1500 if dp2px(500) is
                                    // 1500.
                                    int maxHeight = DisplayUtils.dp2px(500);
                                    int longHeight = (int) ArithUtil.mul(2, showWidth);
                                    showHeight = longHeight > maxHeight ? maxHeight : longHeight;
                                    iv_longPicBg.setVisibility(View.VISIBLE);
                                } else {
                                    iv_longPicBg.setVisibility(View.GONE);
                                }

                                homeImageBean.setImgWidth(showWidth);
                                homeImageBean.setImgHeight(showHeight);
                                // Stored after sizing so the cached branch below repeats the same
                                // size and long-picture badge without downloading.
                                picSize.put(homeImageBean.getImageUrl(), homeImageBean.getImgWidth() + "--" + homeImageBean.getImgHeight() + "--" + isLongPicture);
                                //修改图片宽高
                                RelativeLayout.LayoutParams images = (RelativeLayout.LayoutParams) iv_showPic.getLayoutParams();
                                images.width = homeImageBean.getImgWidth();
                                images.height = homeImageBean.getImgHeight();
                                iv_showPic.setLayoutParams(images);
                                iv_showPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageUtil.setNoCenterNorMalImage(iv_showPic, homeImageBean.getImageUrl());
                            }
                        });
                    }
                });
            } else if (homeImageBean != null && picSize.containsKey(homeImageBean.getImageUrl())) {
                // The flag is compared as text, so only "true" shows the long-picture badge.
                int width = Integer.parseInt(picSize.get(homeImageBean.getImageUrl()).split("--")[0]);
                int height = Integer.parseInt(picSize.get(homeImageBean.getImageUrl()).split("--")[1]);
                String isLongPic = picSize.get(homeImageBean.getImageUrl()).split("--")[2];
                RelativeLayout.LayoutParams images = (RelativeLayout.LayoutParams) iv_showPic.getLayoutParams();
                images.width = width;
                images.height = height;
                iv_showPic.setLayoutParams(images);
                iv_showPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.setNoCenterNorMalImage(iv_showPic, homeImageBean.getImageUrl());
                if (isLongPic != null && isLongPic.equalsIgnoreCase("true")) {
                    iv_longPicBg.setVisibility(View.VISIBLE);
                } else {
                    iv_longPicBg.setVisibility(View.GONE);
                }
            }

            //视频
            if (homeImageBean != null && !homeImageBean.isPic()) {
                //修改图片宽高
                RelativeLayout.LayoutParams images = (RelativeLayout.LayoutParams) iv_showPic.getLayoutParams();
                // Videos get full width and wrap-content height; this runs after the branches
                // above, so in the cached case it replaces the stored size.
                images.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                images.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                iv_showPic.setLayoutParams(images);
                iv_showPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv_play.setVisibility(View.VISIBLE);
                // A tap reloads the cover and opens the video player with video and cover URLs;
                // the analytics event fires only for the four feed and follow fragments.
                iv_showPic.setOnClickListener(v -> {
                    ImageUtil.setNoCenterNorMalImage(iv_showPic, homeImageBean.getImageUrl());
                    AndroidUtil.openVideo(context, homeImageBean.getVideoUrl(), homeImageBean.getImageUrl());

                    if (baseFragment != null && (baseFragment instanceof HotTalkFragment || baseFragment instanceof TimeTalkFragment || baseFragment instanceof MyFollowTalkPostFragment || baseFragment instanceof MyFollowTopicFragment)) {
                        AnalyticsUtil.getInstance().eventForLabel_10138();
                    }
                });
            } else if (homeImageBean != null) {
                iv_play.setVisibility(View.GONE);
                iv_showPic.setOnClickListener(v -> {
                    ImageUtil.setNoCenterNorMalImage(iv_showPic, homeImageBean.getImageUrl());
                    AndroidUtil.lookOriPic(context, homeImageBean.getImageUrl());

                    if (baseFragment != null && (baseFragment instanceof HotTalkFragment || baseFragment instanceof TimeTalkFragment || baseFragment instanceof MyFollowTalkPostFragment || baseFragment instanceof MyFollowTopicFragment)) {
                        AnalyticsUtil.getInstance().eventForLabel_10136();
                    }
                });
            } else {
                // A null item leaves a blank frame with no badge and no tap handler, so a reused
                // row keeps no listener from its previous post.
                iv_play.setVisibility(View.GONE);
                iv_showPic.setOnClickListener(null);
            }
        } else {
            nine_grid_view.setVisibility(View.VISIBLE);
            os_relative_onePic.setVisibility(View.GONE);
            nine_grid_view.setAdapter(new NineGridViewClickAdapter(context, baseFragment, lists));
        }
    }

    private static GridLayoutManager initGridLayoutManager(List<HomeImageBean> lists, RecyclerView rv_list, Context context) {
        // Columns follow the item count: one for one item, two for two or four so they form 1x2 or
        // 2x2, three otherwise, including a null list; five items give three columns.
        GridLayoutManager mgr;
        if (lists != null) {
            int size = lists.size();
            if (size == 1) {
                mgr = new GridLayoutManager(context, 1);
            } else if (size == 2 || size == 4) {
                mgr = new GridLayoutManager(context, 2);
            } else {
                mgr = new GridLayoutManager(context, 3);
            }
        } else {
            mgr = new GridLayoutManager(context, 3);
        }
        return mgr;
    }


}
