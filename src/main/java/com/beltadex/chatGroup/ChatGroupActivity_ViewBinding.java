/*
 * ButterKnife binder for ChatGroupActivity. The constructor looks up fourteen views by id under a
 * root and assigns each one to a package-visible field of the activity: text counters, containers,
 * the chat RecyclerView, a refresh layout, and others. unbind nulls those same fourteen fields and
 * can run only once per binder. Any view added to the activity with @BindView needs a matching
 * lookup here and a matching clear in unbind.
 */
package com.beltadex.chatGroup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

import view.ClickSmartRefreshLayout;

public class ChatGroupActivity_ViewBinding implements Unbinder {
    private ChatGroupActivity target;

    public ChatGroupActivity_ViewBinding(ChatGroupActivity target) {
        // With no explicit root, all ids are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChatGroupActivity_ViewBinding(ChatGroupActivity target, View source) {
        this.target = target;

        // Lookups run in this order, and the first missing or mistyped id throws
        // IllegalStateException. Fields assigned before that point stay set, and target is already
        // stored.
        target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.iv_back_ground, "field 'ivBackGround'", ImageView.class);
        target.tvNewsNum = Utils.findRequiredViewAsType(source, R.id.tv_news_num, "field 'tvNewsNum'", TextView.class);
        target.llNewsContainer = Utils.findRequiredViewAsType(source, R.id.ll_newsContainer, "field 'llNewsContainer'", LinearLayout.class);
        target.tvNoReadNum = Utils.findRequiredViewAsType(source, R.id.tv_no_read_num, "field 'tvNoReadNum'", TextView.class);
        target.llNoReadContainer = Utils.findRequiredViewAsType(source, R.id.ll_noReadContainer, "field 'llNoReadContainer'", LinearLayout.class);
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
        // The view must be of the project's ClickSmartRefreshLayout type, not merely a parent
        // class, or the cast check here fails.
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", ClickSmartRefreshLayout.class);
        target.rv_chatList = Utils.findRequiredViewAsType(source, R.id.rv_chatList, "field 'rv_chatList'", RecyclerView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rl_noRead = Utils.findRequiredViewAsType(source, R.id.rl_noRead, "field 'rl_noRead'", RelativeLayout.class);
        target.tv_showNoRead = Utils.findRequiredViewAsType(source, R.id.tv_showNoRead, "field 'tv_showNoRead'", TextView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        target.fl_emotionview_main = Utils.findRequiredViewAsType(source, R.id.fl_emotionview_main, "field 'fl_emotionview_main'", FrameLayout.class);
        target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_statusBar, "field 'tvStatusBar'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatGroupActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field stops the activity from holding views after unbinding, and the list
        // mirrors the constructor's assignments one for one.
        target.ivBackGround = null;
        target.tvNewsNum = null;
        target.llNewsContainer = null;
        target.tvNoReadNum = null;
        target.llNoReadContainer = null;
        target.ll_container = null;
        target.srl_refresh = null;
        target.rv_chatList = null;
        target.tv_name = null;
        target.rl_noRead = null;
        target.tv_showNoRead = null;
        target.iv_more = null;
        target.fl_emotionview_main = null;
        target.tvStatusBar = null;
    }
}
