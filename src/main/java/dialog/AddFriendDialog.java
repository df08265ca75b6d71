/*
 * Shows a small non-modal popup with one tappable row that opens the user search screen. The
 * constructor inflates and measures the layout once so its width is known before display, then
 * builds the popup with outside touch, focus and background dimming all off. show() places it
 * beside an anchor view using that width, and tapping the row starts SearchUserActivity and then
 * closes the popup. The caller's dismiss listener runs whenever the popup closes.
 */
package dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.zhouwei.library.CustomPopWindow;
import com.beltadex.R;
import com.beltadex.activity.SearchUserActivity;

import org.xutils.common.util.DensityUtil;

import util.DialogCopyUtil;

public class AddFriendDialog implements View.OnClickListener {
    Activity context;
    private LinearLayout ll_addFriendContainer;
    int viewWidth;
    CustomPopWindow.PopupWindowBuilder popupWindowBuilder;
    CustomPopWindow customPopWindow;

    public AddFriendDialog(Activity context, PopupWindow.OnDismissListener dismissListener){
        this.context = context;
       View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_friend,null);
        ll_addFriendContainer = (LinearLayout) view.findViewById(R.id.ll_addFriendContainer);
        ll_addFriendContainer.setOnClickListener(this);
        // Measuring with UNSPECIFIED specs gives the layout's natural width before it is attached,
        // which show() needs for its offset.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
       viewWidth = view.getMeasuredWidth();
        popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .setOutsideTouchable(false)
                .setFocusable(false)
                .enableBackgroundDark(false);
        popupWindowBuilder.setOnDissmissListener(dismissListener);
        customPopWindow = popupWindowBuilder.create();
    }

    public void show(View anchor) {
        DialogCopyUtil.fitPopupWindowOverStatusBar(customPopWindow.getPopupWindow(), true);
        customPopWindow.getPopupWindow().setClippingEnabled(false);
        // Shifts the popup left by its own width plus 2dp; for a 300px view at density 3 the x
        // offset is -(300 + 6) = -306.
        customPopWindow.showAsDropDown(anchor, -(viewWidth + DensityUtil.dip2px(2)),0, Gravity.RIGHT);
    }

    public void dismiss() {
        customPopWindow.dissmiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_addFriendContainer:
                toAct(SearchUserActivity.class);
                break;
        }

    }

    private void toAct(Class clazz){
        Intent intent = new Intent(context,clazz);
        context.startActivity(intent);
        customPopWindow.dissmiss();
    }
}
