/*
 * Butter Knife view binding for ChatRoomActivity. The constructor looks up each required view by
 * id under the given root and stores it in the matching activity field, and unbind later clears
 * those fields again. The binder keeps the activity in target between the two calls. Binding must
 * finish before the activity uses these fields, and unbind may be called only once.
 */
package com.beltadex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import view.ClickSmartRefreshLayout;

/**
 * 聊天室页面
 */

public class ChatRoomActivity_ViewBinding
        implements Unbinder {

    /**
     * Holds the bound activity until unbind and is null afterwards, which is how a second unbind
     * is detected.
     */
    private ChatRoomActivity target;

    /**
     * Uses the window's decor view as the root, so the ids are searched across the activity's
     * whole view hierarchy.
     */
    public ChatRoomActivity_ViewBinding(ChatRoomActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ChatRoomActivity_ViewBinding(ChatRoomActivity target, View view) {
        this.target = target;
        // Each lookup finds the id under view and casts it to the given class. If a view is absent
        // or of the wrong type, Butter Knife throws IllegalStateException naming the quoted field,
        // so the layout must contain all fourteen ids.
        target.ll_container = Utils.findRequiredViewAsType(view, R.id.ll_container, "field 'll_container'", LinearLayout.class);
        target.srl_refresh = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'srl_refresh'", ClickSmartRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(view, R.id.lv_chatList, "field 'listView'", ListView.class);
        target.rciv_head = Utils.findRequiredViewAsType(view, R.id.rciv_head, "field 'rciv_head'", RCImageView.class);
        target.iv_userV = Utils.findRequiredViewAsType(view, R.id.iv_userV, "field 'iv_userV'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(view, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.iv_country = Utils.findRequiredViewAsType(view, R.id.iv_country, "field 'iv_country'", ImageView.class);
        target.ll_topAddUser = Utils.findRequiredViewAsType(view, R.id.ll_topAddUser, "field 'll_topAddUser'", LinearLayout.class);
        target.tv_topAddUserTip = Utils.findRequiredViewAsType(view, R.id.tv_topAddUserTip, "field 'tv_topAddUserTip'", TextView.class);
        target.iv_topAddUser = Utils.findRequiredViewAsType(view, R.id.iv_topAddUser, "field 'iv_topAddUser'", ImageView.class);
        target.iv_more = Utils.findRequiredViewAsType(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
        target.fl_emotionview_main = Utils.findRequiredViewAsType(view, R.id.fl_emotionview_main, "field 'fl_emotionview_main'", FrameLayout.class);
        target.tvStatusBar = Utils.findRequiredViewAsType(view, R.id.tv_statusBar, "field 'tvStatusBar'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatRoomActivity bound = target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call throw the exception above.
        target = null;
        bound.ll_container = null;
        bound.srl_refresh = null;
        bound.listView = null;
        bound.rciv_head = null;
        bound.iv_userV = null;
        bound.tv_name = null;
        bound.tv_state = null;
        bound.iv_country = null;
        bound.ll_topAddUser = null;
        bound.tv_topAddUserTip = null;
        bound.iv_topAddUser = null;
        bound.iv_more = null;
        bound.fl_emotionview_main = null;
        bound.tvStatusBar = null;
    }
}
