/*
 * Supplies one page per image URL to a lazily built pager, each page showing the image
 * center-cropped with an "n/total" counter. Tapping a page opens a full-screen preview of the
 * whole list starting at that page.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.MyApplication;

import cc.shinichi.library.ImagePreview;

import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;

import java.util.List;

import util.ImageUtil;
import util.L;

public class HomeImageAdapter extends LazyViewPagerAdapter {
    List<String> datas;
    Activity activity;

    public HomeImageAdapter(Activity activity,List<String> datas) {
        this.activity = activity;
        this.datas=datas;
    }
    @Override
    protected View getItem(ViewGroup container, final int position) {
        // Inflated with the application context; the Activity is only needed later, to start the
        // preview.
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.fragment_home_imageview, null);

        ImageView iv_showIv = (ImageView) view.findViewById(R.id.iv_showIv);
        TextView tv_numShow = (TextView) view.findViewById(R.id.tv_numShow);
        RCRelativeLayout rcRl_numShowContainer = (RCRelativeLayout) view.findViewById(R.id.rcRl_numShowContainer);
        if (datas.size()==1){
            rcRl_numShowContainer.setVisibility(View.GONE);
        }else{
            rcRl_numShowContainer.setVisibility(View.VISIBLE);
        }
        tv_numShow.setText((position+1)+"/"+datas.size());
        iv_showIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the original URL list, not the rewritten URL shown on the page, so the
                // preview loads the URLs as given.
                openMyBigAvatar(datas, position );
            }
        });
        iv_showIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String url = datas.get(position);

        // A URL with a query keeps only the part before the first "?" and gets a fixed processing
        // suffix; other URLs load unchanged.
        if (url.contains("?")) {
            url = url.split("[?]")[0] + "?imageView2/2/w/250/h/250/interlace/1|imageslim";
        }

        L.e("======" + url);
        ImageUtil.setNorMalImage(iv_showIv, url);
        return view;
    }

    @Override
    public int getCount() {
        return datas.size();
    }


    /**
     * Opens the preview on the given list through the library singleton, with the download button
     * hidden.
     */
    public void openMyBigAvatar(List<String> conversationList, int index) {
        ImagePreview.getInstance()
                .setShowDownButton(false)
                .setContext(activity)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(index)
                .setImageList(conversationList)
                // 开启预览
                .start();
    }
}
