/*
 * Shows the notification web page in a fragment, switching between the likes listing and the
 * comment listing. init puts the base class's webView into the bound container and wires the
 * refresh icon to reload it. It then picks the first listing from an int extra on the host
 * activity's intent, and reloadUrl lets callers switch listings later. Page script can report an
 * unread count through notifyMsgNum, which is turned into a bus event. Show and hide changes are
 * reported to analytics as page start and end.
 */
package fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.BaseWebViewFragment;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.beltadex.R;

import event.Event;
import event.EventBus;

import network.RequestUrl;

import urlutils.WebViewUrlUtil;

import util.L;

public class NotificationFragment extends BaseWebViewFragment {
    @BindView(R.id.fl_notifyContainer)
    FrameLayout fl_notifyContainer;
    @BindView(R.id.iv_reFresh)
    ImageView iv_reFresh;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_notification;
    }

    @Override
    public void init(Bundle bundle) {

        // webView is supplied by the base class, and adding it to the layout's container is what
        // makes it visible in this screen.
        fl_notifyContainer.addView(webView);

        iv_reFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(webView != null){
                    webView.reload();
                }
            }
        });

        // A missing extra yields 0, which loads likes, the same as any value other than 1002.
        int flag = getActivity().getIntent().getIntExtra("notify_type_key", 0);
        if(flag != 0){
            // 1002 opens the comment notifications, anything else the likes
            if(flag != 1002){
                loadUrl(0);
            } else {
                loadUrl(1);
            }
        } else {
            loadUrl(0);
        }

    }



    @Override
    public void reloadMyself() {
        if(webView != null){
            webView.reload();
        }
    }

    private void loadUrl(int index){
        // Any index other than 1 selects likes, so reloadUrl(0) and reloadUrl(5) both load likes,
        // and each URL is wrapped by WebViewUrlUtil.getAuthUrl before loading.
        if(index != 1){
            webView.loadUrl(WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().NOTIFICATION_URL_LIKES));
        } else {
            webView.loadUrl(WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().NOTIFICATION_URL_COMMENT));
        }
    }


    public void reloadUrl(int index) {
        loadUrl(index);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The same page-name string is used for start and end so the two analytics calls pair up.
        if(hidden){
            MobclickAgent.onPageEnd("底部Tab通知界面");
        } else {
            MobclickAgent.onPageStart("底部Tab通知界面");
        }
    }

    /**
     * Marked for calls from page script. For example "7" posts a WSM event with type 5 and total
     * 7, while a null or non-numeric string makes parseInt throw, which is caught and only logged,
     * so no event is posted.
     */
    @JavascriptInterface
    public void notifyMsgNum(String num){
        L.e("notifyMsgNum：  "+num);
        try {
            int n = Integer.parseInt(num);
            Event.WSM wsm = new Event.WSM();
            wsm.setType(5);
            wsm.setTotalMsgNum(n);
            EventBus.getDefault().post(wsm);
        }catch (Exception e){
            L.e(e.toString());
        }


    }

}
