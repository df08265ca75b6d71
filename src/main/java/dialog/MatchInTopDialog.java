/*
 * A top-of-screen banner announcing a chat invitation from a named user, which opens that user's
 * chat room when tapped. The constructor fills in the invite text and measures the layout to fix
 * the popup's size. show places it over the status bar and schedules an automatic dismiss; a tap
 * on the banner logs an analytics event, starts ChatRoomActivity and closes the banner.
 */
package dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;

import network.ParserJson;

import util.DialogCopyUtil;
import com.solrilor.libcommon.utils.DisplayUtils;
import util.HandlerUtil;
import util.analyticsUtil.AnalyticsUtil;

public class MatchInTopDialog implements View.OnClickListener {

    Activity context;
    /**
     * Kept alongside the created window although only the window is used after construction.
     */
    CustomPopWindow.PopupWindowBuilder popupWindowBuilder;
    CustomPopWindow customPopWindow;
    private String userName;
    private String userId;

    public MatchInTopDialog(Activity context, String userName, String userId) {
        this.context = context;
        this.userName = userName;
        this.userId = userId;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_match_top_in, null);

        View ll_container = v.findViewById(R.id.ll_container);
        ll_container.setOnClickListener(this);
        TextView tv_userTip = v.findViewById(R.id.tv_userTip);
        // The "###" placeholder in the localized text is replaced with the inviting user's name.
        tv_userTip.setText(ParserJson.getValMap("you_have_been_invited_to_a_chat").replace("###", userName));
        // Measured at the exact screen width with an UNSPECIFIED height so the banner takes its
        // natural content height at full screen width.
        v.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidthPixels(context), View.MeasureSpec.EXACTLY)
                , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(v)
                .size(DisplayUtils.getScreenWidthPixels(context), v.getMeasuredHeight())
                .setOutsideTouchable(false)
                .setFocusable(false)
                .setAnimationStyle(R.style.dialog_top_animation)
                .enableBackgroundDark(false);
        customPopWindow = popupWindowBuilder.create();

    }

    public void show() {
        DialogCopyUtil.fitPopupWindowOverStatusBar(customPopWindow.getPopupWindow(), true);
        // With clipping off the window may extend past the screen edges, allowing it to sit over
        // the status bar.
        customPopWindow.getPopupWindow().setClippingEnabled(false);
        customPopWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // The banner closes itself after 3.5 seconds unless it was already dismissed by a tap.
        HandlerUtil.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (customPopWindow.getPopupWindow().isShowing())
                    dismiss();
            }
        }, 3500);
    }


    public void dismiss() {
        if (customPopWindow != null) {
            customPopWindow.dissmiss();
        }
    }

    /**
     * userId is passed both as text and as an int; a non-numeric userId makes parseInt throw
     * NumberFormatException before the activity starts.
     */
    private void toChatPrivateAct() {
        AnalyticsUtil.getInstance().eventForLabel_10113();
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("roomId", "" + userId);
        intent.putExtra("userId", Integer.parseInt(userId));
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_container:
                // The chat is opened before the banner is dismissed.
                toChatPrivateAct();
                dismiss();
                break;
        }
    }
}
