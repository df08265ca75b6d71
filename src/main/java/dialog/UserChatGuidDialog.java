/*
 * Shows a bottom-anchored guide overlay with one tip and an OK button that only dismisses it. The
 * Activity constructor applies the customerDialog theme and shifts the tip container 25dp right
 * and 33dp up. show then stretches the window to the screen's pixel size after Dialog.show has
 * run.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.MyApplication;

import com.beltadex.R;

import network.ParserJson;

import urlutils.Utils;

public class UserChatGuidDialog extends Dialog {
    UserChatGuidDialog.ReportRet reportRet;
    Activity myContext;
    EditText et_selfIntroduction;
    int sex = 0;

    public interface ReportRet {
        void complete();
    }

    public UserChatGuidDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UserChatGuidDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UserChatGuidDialog(Activity myContext) {
        this(myContext, R.style.customerDialog);
        // Gravity is set on the window before the content view is attached.
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        this.myContext = myContext;
        this.reportRet = reportRet;
        View view = LayoutInflater.from(myContext).inflate(R.layout.dialog_user_chat_guid, null);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        tv_tip.setText(ParserJson.getValMap("click_this_button"));
        TextView tv_next = view.findViewById(R.id.tv_next);
        tv_next.setText(ParserJson.getValMap("ok"));
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout ll_container = view.findViewById(R.id.ll_container);
        // The dp offsets become pixels. At density 3 the container moves 75 px right and 99 px up,
        // where the negative Y value means upward.
        ll_container.setTranslationX(Utils.dip2px(myContext, 25));
        ll_container.setTranslationY(-Utils.dip2px(myContext, 33));
        setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        // First MATCH_PARENT (-1) in both directions, then the attributes are overwritten with the
        // exact screen width and height. This is done after super.show() so these values are the
        // ones in effect once the window is up.
        getWindow().setLayout(-1, -1);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Utils.getScreenWidth(MyApplication.getInstance()); // 设置窗口宽度
        lp.height = Utils.getScreenHeight(MyApplication.getInstance()); // 设置窗口高度
        getWindow().setAttributes(lp);
    }
}
