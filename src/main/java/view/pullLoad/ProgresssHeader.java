/*
 * Refresh header for SmartRefreshLayout. Every constructor chains to the three-argument one, which
 * inflates a layout into this view and has Glide load a loading image into its ImageView. After a
 * refresh ends, onFinish asks the layout to wait 500 ms. onStateChanged does nothing for any
 * state, so the image stays as loaded throughout pulling, releasing and refreshing.
 */
package view.pullLoad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import base.MyApplication;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.beltadex.R;

/**
 * SmartRefreshLayout 的刷新头部，显示加载动画
 */
public class ProgresssHeader extends InternalAbstract {

    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    private ImageView iv_loading;

    public ProgresssHeader(Context context) {
        this(context, null);
    }

    public ProgresssHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgresssHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater from = LayoutInflater.from(context);
        // Passing this as the root attaches the layout as a child and returns this view, so
        // findViewById searches the inflated children.
        View rootView = from.inflate(R.layout.view_progress_header, this);
        iv_loading = rootView.findViewById(R.id.iv_loading);
        // Tying the request to the application instance, not the view's context, makes the load
        // follow the application's lifecycle.
        Glide.with(MyApplication.getInstance()).load(R.mipmap.loading).into(iv_loading);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The returned value is the delay in milliseconds that the layout waits before closing the
        // header.
        super.onFinish(layout, success);
        //刷新结束之后需要等待0.5秒
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The switch has only an empty default branch, so every new state is ignored.
        switch (newState) {
            default:
        }
    }

}
