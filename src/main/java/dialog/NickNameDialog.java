/*
 * Nickname editor wrapped in an AlertDialogType. Its text field is capped at 13 code points. The
 * confirm button submits the typed name, and an optional skip button submits the current account
 * name instead. Both paths go through updateNickName, which checks the length locally and sends
 * the update. On success it dismisses the dialog and reports the name, and which path was taken,
 * through ReportRet.
 */
package dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import base.MyApplication;

import com.beltadex.R;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import urlutils.Utils;

import util.SoftKeyboardUtil;

public class NickNameDialog {

    Activity context;
    ReportRet reportRet;
    EditText et_updateNickName;
    AlertDialogType alertDialogType;




    /**
     * With isSkip false the skip label stays null and is passed to the builder as null. The
     * keyboard is opened only if it is not already showing.
     */
    public NickNameDialog(Activity context, boolean isSkip, ReportRet reportRet) {
        this.context = context;
        String skipTip = null;
        if (isSkip) {
            skipTip = ParserJson.getValMap("skip_tip");
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_update_nick, null);
        et_updateNickName = view.findViewById(R.id.et_updateNickName);
        et_updateNickName.setHint(ParserJson.getValMap("nickname"));
        if (!SoftKeyboardUtil.isSoftShowing(context)) {
            SoftKeyboardUtil.showSoftKeyboard(context, et_updateNickName);
        }
        et_updateNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts code points rather than chars, so emoji and other surrogate pairs count
                // once. Anything past the 13th code point is cut and the cursor moves to the end;
                // e.g. pasting 15 emoji leaves 13 of them, which is 26 chars.
                if (s.toString().codePointCount(0, s.toString().length()) > 13) {
                    s.delete(s.toString().offsetByCodePoints(0, 13), s.toString().length());
                    et_updateNickName.setSelection(s.length());
                }
            }
        });
        alertDialogType = new AlertDialogType.Builder(context, AlertDialogType.DialogType.REPLACEVIEW)
                .setTitle(ParserJson.getValMap("nickname"))
                .setCenterReplaceView(view)
                .setCancelable(false)
                .setPositiveButton(null
                        , (dialog1, which) -> {
                            // Unlike the skip handler, this one calls no dismiss itself; closing
                            // is left to dismiss() after a successful update.
                            et_updateNickName.clearFocus();
                            SoftKeyboardUtil.hideSoftKeyboard(context);
                            updateNickName(et_updateNickName.getText().toString(), true, reportRet);
                        }).setNegativeButton(skipTip
                        , (dialog12, which) -> {
                            et_updateNickName.clearFocus();
                            SoftKeyboardUtil.hideSoftKeyboard(context);
                            // The skip path passes false, so an error from this request is not
                            // toasted, and the dialog is dismissed without waiting for the result.
                            updateNickName(MyApplication.getInstance().getUserForMe().getUser_name(), false, reportRet);
                            dialog12.dismiss();
                        }).create();
    }

    public void show() {
        alertDialogType.show();
    }

    public void dismiss() {
        et_updateNickName.clearFocus();
        SoftKeyboardUtil.hideSoftKeyboard(context);
        alertDialogType.dismiss();
    }


    public boolean isShowing() {
        return alertDialogType.isShowing();
    }

    /**
     * Rejects empty names and names under 4 code points before sending any request; the upper
     * bound of 13 is enforced by the text watcher. isShowDialog is forwarded to the request and
     * also decides whether errors are toasted.
     */
    private void updateNickName(String userNickName, boolean isShowDialog, ReportRet reportRet) {
        if (userNickName.equalsIgnoreCase("")) {
            Utils.toast(ParserJson.getValMap("nickname_cannot_be_empty"));
            return;
        }

        if (userNickName.codePointCount(0, userNickName.length()) < 4) {
            Utils.toast(ParserJson.getValMap("4-13_characters_in_username"));
            return;
        }
        NetReq.getInstance().updateNickName(userNickName, isShowDialog, context, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object soleTag) {
                // dismiss() also clears focus and hides the keyboard; on the skip path the dialog
                // has already been dismissed.
                dismiss();
                reportRet.complete(isShowDialog, userNickName);
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                if (isShowDialog) bhResponseError.showToast();
            }

            @Override
            public void finish() {

            }
        });
    }


    public interface ReportRet {
        void complete(boolean isShowDialog, String userNickName);

    }


}
