/*
 * Runs a bottom dialog that lets the user pick a gender and sends the choice to the profile update
 * endpoint. The two image buttons act as a radio pair backed by the sex field, with 0 for female,
 * the default, and 1 for male. Confirm calls uploadTags, which posts the value, calls
 * reportRet.complete on success, and closes the dialog when the request finishes.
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
import android.widget.ImageView;
import android.widget.TextView;

import base.MyApplication;

import bean.ReqUserInfo;

import com.beltadex.R;

import java.util.HashMap;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.Utils;

import util.L;

public class UserSexDialog extends Dialog {

    Activity myContext;
    ReportRet reportRet;

    public interface ReportRet {
        void complete();
    }

    public UserSexDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    EditText et_selfIntroduction;

    protected UserSexDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * reportRet is called on a successful upload, so callers using this constructor must pass a
     * non-null one.
     */
    public UserSexDialog(Activity context, ReportRet reportRet) {
        super(context, R.style.customerDialog);

        this.getWindow().setGravity(Gravity.BOTTOM);

        this.setCancelable(true);
        myContext = context;
        this.reportRet = reportRet;

        View view = LayoutInflater.from(myContext).inflate(R.layout.dialog_user_sex, null);

        TextView tv_choose_your_gender = view.findViewById(R.id.tv_choose_your_gender);
        tv_choose_your_gender.setText(ParserJson.getValMap("choose_your_gender"));

        TextView tv_female = view.findViewById(R.id.tv_female);
        tv_female.setText(ParserJson.getValMap("female"));

        TextView tv_male = view.findViewById(R.id.tv_male);
        tv_male.setText(ParserJson.getValMap("male"));

        // Female starts selected, matching the initial sex value of 0.
        ImageView iv_female = view.findViewById(R.id.iv_female);
        iv_female.setSelected(true);
        iv_female.setImageResource(R.mipmap.women_clicked);

        ImageView iv_male = view.findViewById(R.id.iv_male);

        iv_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_female.setSelected(true);
                iv_female.setImageResource(R.mipmap.women_clicked);

                iv_male.setSelected(false);
                iv_male.setImageResource(R.mipmap.man_unclick);

                // Each click updates both images so exactly one of the pair appears selected, then
                // records the choice.
                sex = 0;
            }
        });

        iv_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_female.setSelected(false);
                iv_female.setImageResource(R.mipmap.women_unclick);

                iv_male.setSelected(true);
                iv_male.setImageResource(R.mipmap.man_clicked);

                sex = 1;
            }
        });

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setText(ParserJson.getValMap("cancel"));

        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setText(ParserJson.getValMap("confirm"));

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Confirm does not close the dialog itself; the dialog closes in the request's finish
        // callback.
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSexDialog.this.uploadTags();
            }
        });

        this.setContentView(view);
    }

    /**
     * Gender value sent to the server: 0 for female, 1 for male.
     */
    int sex = 0;

    /**
     * Posts a map holding only user_gender to the profile update URL and expects a ReqUserInfo
     * reply.
     */
    private void uploadTags() {
        MyXUtil myXUtil = new MyXUtil(myContext) {
            @Override
            public void loadSuccess(Object data) {
                L.e("更改个人信息：：：：：" + data.toString());
                // The caller learns of success only through this callback; errors are not reported
                // to it.
                reportRet.complete();
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {

            }

            // Runs whatever the result, so the dialog also closes after a failed upload.
            @Override
            public void finish() {
                UserSexDialog.this.dismiss();
            }
        };

        Map management = new HashMap<>();
        management.put("user_gender", sex);

        myXUtil.post(RequestUrl.getInstance().UPDATE_MYSELF_URL, management, true, ReqUserInfo.class, true, null);
    }

    @Override
    public void show() {
        super.show();

        // The second argument keeps the height fitted to the content, unlike the full-height
        // scanning dialog.
        this.getWindow().setLayout(-1, -2);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = Utils.getScreenWidth(MyApplication.getInstance());
        this.getWindow().setAttributes(layoutParams);
    }

}
