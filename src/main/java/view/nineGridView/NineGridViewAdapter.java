/*
 * Keeps a context and a list of HomeImageBean items for a nine-grid view and builds each cell as a
 * NineGridViewWrapper with a center-crop scale and a default drawable. Subclasses can override the
 * empty click hook. The list can be read, or its reference replaced at any time, through the
 * getter and setter.
 */
package view.nineGridView;

import android.content.Context;
import android.widget.ImageView;

import com.beltadex.R;

import fragment.home.bean.HomeImageBean;

import java.io.Serializable;
import java.util.List;

/**
 * 视图适配器
 * 
 */
public abstract class NineGridViewAdapter implements Serializable {
    /**
     * Protected so subclasses can use the same context that was passed at construction.
     */
    protected Context context;
    private List<HomeImageBean> imageInfo;

    public NineGridViewAdapter(Context context, List<HomeImageBean> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    /**
     * 显示图片和视频时会调用该方法，自定义ImageView的时候需要
     *
     * @return 带默认占位图的 NineGridViewWrapper
     */
    protected ImageView generateImageView(Context context) {
        NineGridViewWrapper imageView = new NineGridViewWrapper(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cell keeps showing this drawable until other code sets a different image on it.
        imageView.setImageResource(R.drawable.ic_default_color);
        return imageView;
    }

    /**
     * 图片和视频被点击后会回调该方法
     *
     * @param context
     * @param nineGridView 被点击的NineGridView，可以获取一些信息
     * @param index  被点击的位置
     * @param imageInfo    当前NineGridView里装的所有对象的集合
     */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<HomeImageBean> imageInfo) {
    }

    public List<HomeImageBean> getImageInfo(){
        return imageInfo;
    }

    public void setImageInfoList(List<HomeImageBean> infoList){
        // Only the reference is swapped; the passed list is stored as given, not copied.
        this.imageInfo = infoList;
    }
}
