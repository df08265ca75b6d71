/*
 * Binds HomeImageBean items into rows of one layout, each showing a center-cropped image with a
 * play badge for videos. The base adapter asks getLayoutId for the layout, getBaseViewHolder for
 * the holder and convert for each item. MyViewHolder looks up the views once, and convert fills
 * them and adds a tap that toasts the position and image URL.
 */
package fragment.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import base.BaseRecyclerViewAdapter;
import base.BaseRecyclerViewHolder;

import com.beltadex.R;

import fragment.home.bean.HomeImageBean;

import java.util.List;

import urlutils.Utils;

import util.ImageUtil;

public class HomeImageAdapter extends BaseRecyclerViewAdapter<HomeImageBean> {
    Activity activity;

    public HomeImageAdapter(Activity activity, List<HomeImageBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected BaseRecyclerViewHolder getBaseViewHolder(View view, Context context, int i) {
        // The view type i is ignored, so every row gets a MyViewHolder, which is what makes the
        // cast in convert hold.
        return new MyViewHolder(view, context);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, final HomeImageBean homeImageBean, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.iv_showIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtil.setNoCenterNorMalImage(myViewHolder.iv_showIv, homeImageBean.getImageUrl());
        //是否视频
        if (!homeImageBean.isPic()) {
            // Both branches set visibility because holders are reused, and a badge left from a
            // video row would otherwise show on a picture.
            myViewHolder.iv_play.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.iv_play.setVisibility(View.GONE);
        }
        myViewHolder.iv_showIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toast(position + ": " + homeImageBean.getImageUrl());
            }
        });
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_home_img;
    }

    class MyViewHolder extends BaseRecyclerViewHolder {
        private ImageView iv_showIv, iv_play, iv_longPicBg;

        public MyViewHolder(View itemView, Context context) {
            super(itemView, context);
            iv_showIv = (ImageView) itemView.findViewById(R.id.iv_showIv);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            iv_longPicBg = (ImageView) itemView.findViewById(R.id.iv_longPicBg);
        }
    }
}
