package dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.beltadex.R;
import com.beltadex.activity.SearchUserActivity;
import com.beltadex.createGroup.activity.CreateGroupAddTagsActivity;

import network.ParserJson;

import util.DialogCopyUtil;
import util.ReleaseOnDestroy;

/**
 * The "+" menu of the messages tab: add a friend, or create a group. One popup is kept per
 * activity. The create entry is hidden while the user already owns as many groups as allowed
 * (setEnough(true)).
 */
public class AddMessagePopDialog implements View.OnClickListener {
    private static AddMessagePopDialog instance;

    Activity context;
    private LinearLayout ll_createGroup;
    CustomPopWindow customPopWindow;

    public static synchronized AddMessagePopDialog getInstance(Activity context) {
        if (instance == null || instance.context != context) {
            instance = new AddMessagePopDialog(context);
        }
        return instance;
    }

    private AddMessagePopDialog(Activity context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_message_pop, null);
        LinearLayout ll_addFriend = view.findViewById(R.id.ll_addFriend);
        ll_createGroup = view.findViewById(R.id.ll_createGroup);
        ((TextView) view.findViewById(R.id.tv_addFriend)).setText(ParserJson.getValMap("make_friends"));
        ((TextView) view.findViewById(R.id.tv_createGroup)).setText(ParserJson.getValMap("new_group"));
        ll_addFriend.setOnClickListener(this);
        ll_createGroup.setOnClickListener(this);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .create();
        new ReleaseOnDestroy(context) {
            @Override
            protected void release() {
                synchronized (AddMessagePopDialog.class) {
                    if (instance == AddMessagePopDialog.this) {
                        instance = null;
                    }
                }
            }
        };
    }

    /**
     * true when the group limit is reached.
     */
    public void setEnough(boolean enough) {
        context.runOnUiThread(() -> ll_createGroup.setVisibility(enough ? View.GONE : View.VISIBLE));
    }

    public boolean isShowing() {
        return customPopWindow.getPopupWindow() != null && customPopWindow.getPopupWindow().isShowing();
    }

    public void show(View anchor) {
        DialogCopyUtil.fitPopupWindowOverStatusBar(customPopWindow.getPopupWindow(), true);
        customPopWindow.getPopupWindow().setClippingEnabled(false);
        // Opens below the anchor, its right edge on the anchor's.
        customPopWindow.showAsDropDown(anchor, 0, 0, Gravity.RIGHT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_addFriend:
                toAct(SearchUserActivity.class);
                break;
            case R.id.ll_createGroup:
                toAct(CreateGroupAddTagsActivity.class);
                break;
        }
    }

    private void toAct(Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
        customPopWindow.dissmiss();
    }
}
