/*
 * Bottom-anchored full-screen guide overlay with a tip and a confirm button. Pressing the button
 * dismisses the overlay and then notifies the caller through ReportRet. The public Activity
 * constructor does all the setup; the other two constructors only create a bare Dialog with no
 * content or callback.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.MyApplication;

import com.beltadex.R;

import network.ParserJson;

import urlutils.Utils;

public class MineGuidDialog extends Dialog {

    Activity myContext;
    EditText et_selfIntroduction;
    ReportRet reportRet;



    public MineGuidDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MineGuidDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    int sex = 0;

    /**
     * Positions the tip container by shifting it 15dp to the right and 100dp down, minus the
     * status bar height, so its placement is measured from below the status bar.
     */
    public MineGuidDialog(Activity context, ReportRet reportRet) {
        this(context, R.style.customerDialog);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        this.myContext = context;
        this.reportRet = reportRet;
        View view = LayoutInflater.from(myContext)
                .inflate(R.layout.dialog_my_header_guid, null);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        tv_tip.setText(ParserJson.getValMap("more_likely_to_find"));
        TextView tv_next = view.findViewById(R.id.tv_next);
        tv_next.setText(ParserJson.getValMap("ok"));
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineGuidDialog.this.dismiss();
                // complete() runs after dismiss(), so the caller is notified only once the overlay
                // has been closed.
                reportRet.complete();
            }
        });
        LinearLayout ll_container = view.findViewById(R.id.ll_container);
        ll_container.setTranslationX(Utils.dip2px(context, 15));
        ll_container.setTranslationY(Utils.dip2px(context, 100) - Utils.getStatusHeight(context));

        setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        // Sized after showing, to the full screen width and height measured through the
        // application context.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = Utils.getScreenWidth(MyApplication.getInstance());
        params.height = Utils.getScreenHeight(MyApplication.getInstance());
        getWindow().setAttributes(params);
    }

    public interface ReportRet {
        void complete();
    }
}
