/*
 * Draws the pull-to-refresh header for SmartRefreshLayout. While the user drags, onMoving shows a
 * static image and picks one of fifteen frames from the drag offset. When the state becomes
 * Refreshing, onStateChanged hides that image and plays an animated gif in a second view. onFinish
 * then recycles that gif and clears the field, so each refresh decodes a fresh GifDrawable. The
 * 54dp height stored by the constructor is both the view's minimum height and the span the frames
 * are spread across.
 */
package view.CustionSmartRefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.beltadex.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import util.ImageUtil;

/**
 * 刷新控件的头部视图
 */
public class MRefreshHeader extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {
    private ImageView mStaticImage;//静态图
    private GifImageView mImage;//gif图
    /**
     * Pixel value of 54dp, kept so onMoving can split the drag distance into frames; it stays 0
     * until the constructor sets it.
     */
    int minimumHeight = 0;

    public MRefreshHeader(Context context) {
        this(context, null);
    }

    public MRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so both images are then looked up inside it.
        View view = View.inflate(context, R.layout.layout_refresh_header, this);
        mStaticImage = (ImageView) view.findViewById(R.id.iv_static_refresh_header);
        mImage = (GifImageView) view.findViewById(R.id.iv_refresh_header);
        setMinimumHeight(dp2px(context, 54));
        minimumHeight = dp2px(context, 54);
    }

    private int dp2px(Context context, float dp) {
        // Scales by the screen density and truncates to int; at density 2.0, 54dp gives 108 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the content as it is pulled, rather
        // than staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        // Every drag event switches the static image back on, so the gif view stays hidden until
        // refreshing starts again.
        mImage.setVisibility(GONE);
        mStaticImage.setVisibility(VISIBLE);

        // 按下拉偏移量分段切换静态帧
        float d = minimumHeight / 15;
        // minimumHeight / 15 is integer division before widening to float, so 108 px gives d =
        // 7.0. Ranges share their endpoints and the first matching branch wins: offset 7 shows
        // refresh_02 and offset 8 shows refresh_03. Offsets above 15 * d (105 here) or below 0
        // match no branch, and the frame loaded last stays on screen.
        if (offset >= d * 0 && offset <= d * 1) {
            ImageUtil.addLoad(R.drawable.refresh_02,mStaticImage);
        } else if (offset >= d * 1 && offset <= d * 2) {
            ImageUtil.addLoad(R.drawable.refresh_03,mStaticImage);
        } else if (offset >= d * 2 && offset <= d * 3) {
            ImageUtil.addLoad(R.drawable.refresh_04,mStaticImage);
        }else if (offset >= d * 3 && offset <= d * 4) {
            ImageUtil.addLoad(R.drawable.refresh_05,mStaticImage);
        }else if (offset >= d * 4 && offset <= d * 5) {
            ImageUtil.addLoad(R.drawable.refresh_06,mStaticImage);
        }else if (offset >= d * 5 && offset <= d * 6) {
            ImageUtil.addLoad(R.drawable.refresh_07,mStaticImage);
        }else if (offset >= d * 6 && offset <= d * 7) {
            ImageUtil.addLoad(R.drawable.refresh_08,mStaticImage);
        }else if (offset >= d * 7 && offset <= d * 8) {
            ImageUtil.addLoad(R.drawable.refresh_09,mStaticImage);
        }else if (offset >= d * 8 && offset <= d * 9) {
            ImageUtil.addLoad(R.drawable.refresh_10,mStaticImage);
        }else if (offset >= d * 9 && offset <= d * 10) {
            ImageUtil.addLoad(R.drawable.refresh_11,mStaticImage);
        }else if (offset >= d * 10 && offset <= d * 11) {
            ImageUtil.addLoad(R.drawable.refresh_12,mStaticImage);
        }else if (offset >= d * 11 && offset <= d * 12) {
            ImageUtil.addLoad(R.drawable.refresh_13,mStaticImage);
        }else if (offset >= d * 12 && offset <= d * 13) {
            ImageUtil.addLoad(R.drawable.refresh_14,mStaticImage);
        }else if (offset >= d * 13 && offset <= d * 14) {
            ImageUtil.addLoad(R.drawable.refresh_15,mStaticImage);
        }else if (offset >= d * 14 && offset <= d * 15) {
            ImageUtil.addLoad(R.drawable.refresh_16,mStaticImage);
        }

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    /**
     * Set only by onStateChanged when refreshing begins; onFinish checks it to know whether there
     * is a gif to recycle.
     */
    GifDrawable gifDrawable;

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        //刷新完成回调
        if (gifDrawable != null) {
            // Clear the view, recycle the gif and drop the reference so the drawable is no longer
            // held between refreshes.
            mImage.setImageDrawable(null);
            gifDrawable.recycle();
            gifDrawable = null;
        }
        // SmartRefreshLayout reads this as the delay in milliseconds before it closes the header,
        // so 0 closes it right away.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only Refreshing is handled; in every other state the views keep whatever onMoving last
        // set.
        switch (newState) {

            case Refreshing:
                mImage.setVisibility(VISIBLE);
                mStaticImage.setVisibility(GONE);
                try {
                    // A new drawable is decoded from the mipmap resource on each refresh. If
                    // decoding throws, the stack trace is printed, the field keeps its previous
                    // value, and the gif view is shown without a new drawable.
                    gifDrawable = new GifDrawable(getResources(), R.mipmap.refresh);
                    mImage.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
