/*
 * Builds a password-confirmation dialog around an inflated input field, focusing it and raising
 * the soft keyboard as soon as it is constructed. The positive button sends the typed text to a
 * server check through NetReq. Only when that request succeeds is the keyboard hidden, the dialog
 * dismissed and the caller's ReportRet handed the password. An empty entry sends nothing, and a
 * rejected one shows the error's toast without calling complete. The negative button hides the
 * keyboard and dismisses the dialog.
 */
package dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.beltadex.R;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import util.SoftKeyboardUtil;

public class PasswordDialog {
    Activity context;
    EditText et_userPassword;
    AlertDialogType alertDialogType;
    PasswordDialog.ReportRet reportRet;

    public interface ReportRet {
        void complete(String password);
    }


    /**
     * Builds the dialog but does not show it; callers must call show(). The keyboard is requested
     * here, before the dialog exists.
     */
    public PasswordDialog(final Activity context, final ReportRet reportRet) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_password, null);
        et_userPassword = inflate.findViewById(R.id.et_userPassword);
        et_userPassword.setHint(ParserJson.getValMap("psd"));
        et_userPassword.requestFocus();
        SoftKeyboardUtil.showSoftKeyboard(context);
        // setCancelable(false) leaves the two buttons as the exits this code provides.
        alertDialogType = new AlertDialogType.Builder(context, AlertDialogType.DialogType.REPLACEVIEW)
                .setTitle(ParserJson.getValMap("to_further_verify_your_identity_please_fill_out_your_password_below:"))
                .setCenterReplaceView(inflate)
                .setCancelable(false)
                .setPositiveButton(null, (dialog, which) -> {
                    String password = et_userPassword.getText().toString();
                    verifyPassword(password, reportRet);
                })
                .setNegativeButton(null, (dialog, which) -> {
                    SoftKeyboardUtil.hideSoftKeyboard(context);
                    dialog.dismiss();
                })
                .create();
    }

    public void show() {
        this.alertDialogType.show();

    }

    /**
     * Hides the keyboard before dismissing so it does not linger over the activity once the dialog
     * is gone.
     */
    public void dismiss() {
        SoftKeyboardUtil.hideSoftKeyboard(context);
        this.alertDialogType.dismiss();

    }

    public boolean isShowing() {
        return this.alertDialogType.isShowing();

    }

    // 验证用户密码
    private void verifyPassword(String userPassword, final PasswordDialog.ReportRet reportRet) {
        // Only an exactly empty string is rejected, silently; a whitespace-only entry such as " "
        // is still sent to the server.
        if (userPassword.equalsIgnoreCase("")) return;
        NetReq.getInstance().verifyPassword(userPassword, true, context, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object jsonObject) {
                SoftKeyboardUtil.hideSoftKeyboard(PasswordDialog.this.context);
                PasswordDialog.this.dismiss();
                // complete runs after the dialog is dismissed, so the callback never sees it still
                // on screen.
                reportRet.complete(userPassword);
            }

            @Override
            public void finish() {
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }
        });
    }
}
