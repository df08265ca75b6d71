/*
 * Shows an empty or error state as an image above a localized message, with an optional retry
 * link. initView inflates the layout into this view and caches its parts, and show(type) picks the
 * image and message for one of the type constants. Clicks on the retry text go to the listener set
 * through setReTryIsShow or setOnRetryListener. While no listener is set, a click does nothing.
 */
package view.justLoading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltadex.R;

import network.ParserJson;

public class ShowView extends LinearLayout implements View.OnClickListener {
    /**
     * Type codes for show(). Any other value makes the view visible but leaves the image and text
     * as they were.
     */
    public static final int SEARCH = 0;//搜索----找不到结果
    public static final int POST_NOT_LOADING = 1;//帖子列表----网络不给力或请检查网络
    public static final int NO_POST = 2;//帖子列表----没有内容
    public static final int EMPTY = 3;//帖子列表----暂时没有啊
    public static final int NO_FOLLOW = 4;//帖子列表----来关注你喜欢的主题吧
    public static final int SERVER_ERROR = 5;//服务有问题
    public static final int NO_NET = 6;//帖子列表----网络不给力或请检查网络
    public static final int RONG_DISCONNECT = 7;//融云数据没有返回
    public static final int POST_DELETE = 8;//帖子已删除
    /**
     * Result of inflating with this view as root, which Android returns as the root itself, so
     * this field refers to this view.
     */
    private View view;
    private ImageView iv_topImg;
    private TextView tv_bottomContent;
    private TextView tv_reTry;
    private RetryListerner retryListener;

    public ShowView(Context context) {
        super(context);
        initView(context);
    }

    public ShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.show_view_layout, this);
        iv_topImg = (ImageView) view.findViewById(R.id.iv_topImg);
        tv_bottomContent = (TextView) view.findViewById(R.id.tv_bottomContent);
        tv_reTry = (TextView) view.findViewById(R.id.tv_reTry);
        // The retry label and every message come from ParserJson.getValMap by key, not from string
        // resources.
        tv_reTry.setText(ParserJson.getValMap("reload"));
        tv_reTry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click that arrives before a listener is set is ignored.
        if (retryListener != null) {
            retryListener.retry();
        }
    }

    /**
     * Always replaces the listener. Passing null while showing the link leaves it visible but with
     * no effect.
     */
    public void setReTryIsShow(boolean isShow, RetryListerner retryListener) {
        if (isShow) {
            tv_reTry.setVisibility(VISIBLE);
        } else {
            tv_reTry.setVisibility(GONE);
        }
        this.setOnRetryListener(retryListener);
    }

    /**
     * Changes visibility only and keeps the current listener.
     */
    public void ReTryIsShow(boolean isShow) {
        if (isShow) {
            tv_reTry.setVisibility(VISIBLE);
        } else {
            tv_reTry.setVisibility(GONE);
        }
    }

    public void setOnRetryListener(RetryListerner retryListener) {
        this.retryListener = retryListener;
    }

    public void show(int type) {
        // Visibility is set before the switch, so an unknown type still shows whatever image and
        // text were set last.
        view.setVisibility(VISIBLE);
        switch (type) {
            case ShowView.SEARCH:
                iv_topImg.setImageResource(R.mipmap.show_view_search);
                tv_bottomContent.setText(ParserJson.getValMap("no_results_found"));
                break;
            case ShowView.NO_POST:
                iv_topImg.setImageResource(R.mipmap.show_view_no_post);
                tv_bottomContent.setText(ParserJson.getValMap("no_content"));
                break;
            case ShowView.EMPTY:
                iv_topImg.setImageResource(R.mipmap.show_view_empty);
                tv_bottomContent.setText(ParserJson.getValMap("no_content_yet"));
                break;
            case ShowView.NO_FOLLOW:
                iv_topImg.setImageResource(R.mipmap.show_view_no_follow);
                tv_bottomContent.setText(ParserJson.getValMap("come_and_follow_your_favourite"));
                break;
            // POST_NOT_LOADING and NO_NET use the same message key but different images.
            case ShowView.POST_NOT_LOADING:
                iv_topImg.setImageResource(R.mipmap.show_view_post_not_loading);
                tv_bottomContent.setText(ParserJson.getValMap("network_unavailable_try_again_"));
                break;
            case ShowView.SERVER_ERROR:
                iv_topImg.setImageResource(R.mipmap.show_view_server_error);
                tv_bottomContent.setText(ParserJson.getValMap("network_error_please_try_again"));
                break;
            case ShowView.NO_NET:
                iv_topImg.setImageResource(R.mipmap.show_view_no_net);
                tv_bottomContent.setText(ParserJson.getValMap("network_unavailable_try_again_"));
                break;
            case ShowView.RONG_DISCONNECT:
                iv_topImg.setImageResource(R.mipmap.show_view_rong_disconnect);
                // This state shows its image with an empty message.
                tv_bottomContent.setText("");
                break;
            case ShowView.POST_DELETE:
                // A deleted post reuses the EMPTY image with its own message.
                iv_topImg.setImageResource(R.mipmap.show_view_empty);
                tv_bottomContent.setText(ParserJson.getValMap("content_has_been_deleted"));
                break;
            default:
                break;
        }

    }


    // 回调接口
    public interface RetryListerner {
        /**
         * Invoked from onClick each time the retry text is tapped.
         */
        void retry();
    }
}
