/*
 * Shows a bottom sheet for editing the self-introduction. It is prefilled with the given text;
 * cancel dismisses it and confirm posts the edited text as user_about to UPDATE_MYSELF_URL, with
 * the reply typed as ReqUserInfo. Success calls ReportRet.complete, while dismissal happens in the
 * request's finish handler instead. The class is also a click listener for tag tiles: each click
 * toggles a tile's selection and colours and adds or removes its tag string in jsonArray.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.MyApplication;

import bean.ReqUserInfo;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.Utils;

import util.L;

public class UserProduceDialog extends Dialog implements View.OnClickListener {
    Activity myContext;
    ReportRet reportRet;
    EditText et_selfIntroduction;
    /**
     * Holds the tag strings of the tiles selected through onClick, in the order they were
     * selected. A tag is added only on selection and removed on deselection.
     */
    List<String> jsonArray;

    public interface ReportRet {
        void complete();
    }

    public UserProduceDialog(Activity myContext, String selfIntroduction, ReportRet reportRet) {
        this(myContext, R.style.customerDialog);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        jsonArray = new ArrayList<>();
        this.myContext = myContext;
        this.reportRet = reportRet;
        View view = LayoutInflater.from(myContext).inflate(R.layout.dialog_user_produce, null);
        et_selfIntroduction = view.findViewById(R.id.et_selfIntroduction);
        et_selfIntroduction.setHint(ParserJson.getValMap("self_introduction"));
        ((TextView) view.findViewById(R.id.tv_cancel)).setText(ParserJson.getValMap("cancel"));
        ((TextView) view.findViewById(R.id.tv_sure)).setText(ParserJson.getValMap("confirm"));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadTags();
            }
        });
        // A null introduction leaves the field empty, so the hint stays visible.
        if (selfIntroduction != null) {
            et_selfIntroduction.setText(selfIntroduction);
        }
        setContentView(view);
    }

    /**
     * Sends only the introduction text; jsonArray is not part of the request.
     */
    private void uploadTags() {
        MyXUtil myxUtil = new MyXUtil(myContext) {
            @Override
            public void loadSuccess(Object jsonObject) {
                // Logs the raw response before notifying the caller.
                L.e("更改个人信息：：：：：" + jsonObject.toString());
                // 成功完成
                reportRet.complete();
            }

            @Override
            public void finish() {
                // Dismissal lives in finish, not in loadSuccess, so the sheet closes whenever
                // MyXUtil calls finish.
                UserProduceDialog.this.dismiss();
            }
            // Errors are not reported to the user or the caller here.
            @Override
            public void loadError(BhResponseError error) {

            }
        };
        Map<String, String> param = new HashMap<>();
        param.put("user_about", et_selfIntroduction.getText().toString());
        myxUtil.post(RequestUrl.getInstance().UPDATE_MYSELF_URL, param, true,
                ReqUserInfo.class, true, null);
    }

    public UserProduceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UserProduceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        super.show();
        // The width is MATCH_PARENT (-1) and the height WRAP_CONTENT (-2). The width is then set
        // to the screen's pixel width, while the height stays at wrap content.
        getWindow().setLayout(-1, -2);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Utils.getScreenWidth(MyApplication.getInstance()); // 设置窗口宽度
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Assumes the clicked view is a LinearLayout whose child 0 is an RCImageView and child 1 a
        // TextView. Any other view fails with a ClassCastException.
        LinearLayout ll_tag1 = (LinearLayout) v;
        RCImageView iv_bg = (RCImageView) (ll_tag1.getChildAt(0));
        TextView tv_title = (TextView) ll_tag1.getChildAt(1);
        if (!iv_bg.isSelected()) {
            iv_bg.setSelected(true);
            // The tag is turned into a string by concatenation, so a null tag is stored as "null".
            // remove uses the same conversion, so deselecting finds the entry that was added.
            jsonArray.add(v.getTag() + "");
            // Selected tiles get a blue stroke and title; deselected ones revert to a white stroke
            // and a near-black title.
            iv_bg.setStrokeColor(Color.parseColor("#396FE7"));
            tv_title.setTextColor(Color.parseColor("#396FE7"));
        } else {
            iv_bg.setSelected(false);
            jsonArray.remove(v.getTag() + "");
            iv_bg.setStrokeColor(Color.parseColor("#FFFFFF"));
            tv_title.setTextColor(Color.parseColor("#151515"));
        }
    }
}
