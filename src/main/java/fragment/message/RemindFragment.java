package fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import bean.AllRemindBean;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;

import fragment.message.adapter.RemindAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.AnimationJsonUtil;

/**
 * Notifications page of RemindAndMessagesFragment: replies to my posts and comments, newest first,
 * a page at a time. A row opens RemindCommentDetailActivity and is marked read.
 */
public class RemindFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    SmartRefreshLayout srl_refresh;
    RecyclerView rv_remind;
    ScrollView sv_animationNoContent;
    LottieAnimationView lottieAnimationViewNoContent;
    TextView tv_noContentTip;
    RemindAdapter remindAdapter;
    /**
     * The next page to ask for; it moves on only after a page with rows.
     */
    private int currentPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_remind;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        srl_refresh = view.findViewById(R.id.srl_refresh);
        rv_remind = view.findViewById(R.id.rv_remind);
        sv_animationNoContent = view.findViewById(R.id.sv_animationNoContent);
        lottieAnimationViewNoContent = view.findViewById(R.id.lottieAnimationViewNoContent);
        tv_noContentTip = view.findViewById(R.id.tv_noContentTip);
        remindAdapter = new RemindAdapter();
        remindAdapter.setonClickListener(this::openRemind);
        rv_remind.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_remind.setAdapter(remindAdapter);
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);
        getReminds(1);
    }

    private void getReminds(final int page) {
        new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                List<AllRemindBean.DataBean> reminds = JSON.parseArray(JSON.parseObject((String) object).getString("data"), AllRemindBean.DataBean.class);
                if (reminds == null) {
                    reminds = new ArrayList<>();
                }
                if (page == 1) {
                    remindAdapter.setDatas(reminds);
                    currentPage = 1;
                } else {
                    remindAdapter.addDatas(reminds);
                }
                if (reminds.size() > 0) {
                    currentPage = page + 1;
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {
                try {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                    if (remindAdapter.getItemCount() == 0) {
                        AnimationJsonUtil.getInstance().showAnimationNoContent(sv_animationNoContent, lottieAnimationViewNoContent, tv_noContentTip);
                    } else {
                        AnimationJsonUtil.getInstance().hideAnimationNoContent(sv_animationNoContent, lottieAnimationViewNoContent);
                    }
                } catch (Exception e) {
                }
            }
        }.get(RequestUrl.getInstance().NOTIFICATION_URL, remindParams(page), false, null, false, null);
    }

    private Map<String, Object> remindParams(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "comment");
        map.put("notice_page", page);
        return map;
    }

    private void openRemind(AllRemindBean.DataBean bean) {
        if (bean.getRead() == 0) {
            bean.setRead(1);
            remindAdapter.notifyDataSetChanged();
            put(RequestUrl.getInstance().REQ_COMMENT_URL + bean.getId());
        }
        Intent intent = new Intent(getActivity(), RemindCommentDetailActivity.class);
        intent.putExtra("remindID", "" + bean.getId());
        intent.putExtra("remindTitle", bean.getText());
        startActivity(intent);
    }

    /**
     * Marks every reply notification read, on the server and in the list.
     */
    public void setAllReadStatus() {
        put(RequestUrl.getInstance().SEND_HAD_READ_URL + "comment");
        if (remindAdapter != null) {
            remindAdapter.setReadStatus();
        }
    }

    private void put(String url) {
        new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {
            }
        }.put(url, null, false, null, false, null);
    }

    /**
     * Reloads from page 1; RemindAndMessagesFragment calls it with null.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (remindAdapter != null) {
            getReminds(1);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getReminds(currentPage);
    }

    @Override
    public void reloadMyself() {
        onRefresh(null);
    }
}
