/*
 * A full-screen, two-step onboarding overlay anchored to the bottom of the window. The first
 * layout shows a tip with a next button; tapping it replaces the dialog's content with a second
 * tip whose OK button dismisses the dialog. Each step's tip box is shifted by fixed dp offsets
 * minus the status-bar height so it lines up with screen content behind the overlay.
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

public class HomeGuidDialog extends Dialog {

    public HomeGuidDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HomeGuidDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    EditText et_selfIntroduction;
    public interface ReportRet {
        void complete();
    }

    Activity myContext;
    ReportRet reportRet;
    int sex = 0;

    /**
     * Only translationY affects placement, and only on the second step; the first step uses fixed
     * offsets.
     */
    public HomeGuidDialog(final Activity context, int translationX, final int translationY) {
        this(context, R.style.customerDialog);
        getWindow().setGravity(Gravity.BOTTOM);
        this.setCancelable(true);
        myContext = context;
        this.reportRet = reportRet;

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_home_guid, null);
        TextView tv_tip = v.findViewById(R.id.tv_tip);
        tv_tip.setText(ParserJson.getValMap("different_countries_speaking"));
        TextView nextStep = v.findViewById(R.id.tv_next);
        nextStep.setText(ParserJson.getValMap("next_step"));
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second step is inflated only when next is tapped, then swapped in with
                // setContentView on the same dialog.
                View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_home_translate_guid, null);
                TextView tv_tip1 = view1.findViewById(R.id.tv_tip);
                tv_tip1.setText(ParserJson.getValMap("our_AI_translation"));
                TextView next1 = view1.findViewById(R.id.tv_next);
                next1.setText(ParserJson.getValMap("ok"));
                next1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                LinearLayout ll_container1 = view1.findViewById(R.id.ll_container);
                // Offsets the second tip 175dp plus the caller's translationY, less the status-bar
                // height, so the box tracks a target whose position is passed in.
                ll_container1.setTranslationY(Utils.dip2px(context, 175.0F) + translationY - Utils.getStatusHeight(context));
                setContentView(view1);
            }
        });
        LinearLayout ll_container = v.findViewById(R.id.ll_container);
        ll_container.setTranslationX(Utils.dip2px(context, 25.0F));
        // The status-bar height is subtracted because translations are measured inside the window
        // while the 143dp target is a screen position.
        ll_container.setTranslationY(Utils.dip2px(context, 143.0F) - Utils.getStatusHeight(context));
        setContentView(v);

    }

    @Override
    public void show() {
        super.show();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams attr = getWindow().getAttributes();

        attr.width = Utils.getScreenWidth(MyApplication.getInstance());
        attr.height = Utils.getScreenHeight(MyApplication.getInstance());
        getWindow().setAttributes(attr);

    }

}
