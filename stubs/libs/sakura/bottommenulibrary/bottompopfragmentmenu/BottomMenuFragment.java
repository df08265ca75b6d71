// Stand-in for BottomMenu (sakura.bottommenulibrary), as modified by the app, not served by any registry: only what the app calls.
package sakura.bottommenulibrary.bottompopfragmentmenu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu sliding up from the bottom of the activity: the entries, then a cancel button. Tapping an
 * entry closes the menu and reports the entry's position.
 */
public class BottomMenuFragment {

    private final Activity mActivity;
    private final String mCancelText;
    private final List<MenuItem> mMenuItems = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private Dialog mDialog;

    public BottomMenuFragment(Activity activity, String cancelText) {
        mActivity = activity;
        mCancelText = cancelText;
    }

    public BottomMenuFragment addMenuItems(MenuItem item) {
        mMenuItems.add(item);
        return this;
    }

    public BottomMenuFragment setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public void show() {
        if (mActivity.isFinishing()) {
            return;
        }
        dismiss();
        float density = mActivity.getResources().getDisplayMetrics().density;
        int itemHeight = (int) (50 * density);
        LinearLayout box = new LinearLayout(mActivity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFF0F0F0);
        for (int i = 0; i < mMenuItems.size(); i++) {
            final int position = i;
            TextView item = text(mMenuItems.get(i).getText());
            item.setOnClickListener(v -> {
                dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((TextView) v, position);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            lp.bottomMargin = 1;
            box.addView(item, lp);
        }
        TextView cancel = text(mCancelText);
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        lp.topMargin = (int) (8 * density);
        box.addView(cancel, lp);

        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    private TextView text(String text) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int position);
    }
}
