/*
 * Collects a new nickname in a two-button dialog. Confirm trims the text, rejects a blank result
 * with a toast, and otherwise submits it through NetReq. The interface's complete receives the
 * trimmed name only after the server accepts it. Request errors produce no callback. show and
 * dismiss tolerate a null dialog, and show does nothing if the dialog is already visible.
 */
package dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.beltadex.R;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import urlutils.Utils;

public class UpdateNickNameDialog {
    AlertDialog alertDialog;
    Activity context;
    private EditText et_updateNickName;
    UpdateNickNameDialogInterFace updateNickNameDialogInterFace;

    public interface UpdateNickNameDialogInterFace {
        void complete(String nikeName);
    }


    public UpdateNickNameDialog(Activity context, UpdateNickNameDialogInterFace updateNickNameDialogInterFace) {
        this.context = context;
        this.updateNickNameDialogInterFace = updateNickNameDialogInterFace;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_nick_name, null);
        et_updateNickName = view.findViewById(R.id.et_updateNickName);
        // AlertDialog has no import here, so it resolves to the class of that name in this dialog
        // package, not Android's.
        alertDialog = new AlertDialog.Builder(context)
                .setContentView(view)
                .setTitle(ParserJson.getValMap("4-13_characters_in_username"))
                .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                    // The text is trimmed before both the check and the upload, so " tom " is sent
                    // as "tom".
                    String nickName = et_updateNickName.getText().toString();
                    if (checkNickName(nickName.trim())) {
                        updateNickName(nickName.trim());
                    }
                })
                .setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> dialog.dismiss())
                .create();
    }

    /**
     * Only emptiness is tested; length is not checked here. "   " arrives as "", fails and shows
     * the toast, while "a" passes. Because the input is already trimmed, the inner trim changes
     * nothing.
     */
    private boolean checkNickName(String nickName) {
        if (!TextUtils.isEmpty(nickName) && !nickName.trim().equalsIgnoreCase("")) {
            return true;
        }
        Utils.toast(ParserJson.getValMap("nickname_cannot_be_empty"));
        return false;
    }

    // 更新昵称
    private void updateNickName(String userNickName) {
        // Both loadError and finish are empty, so a failed update leaves the caller without any
        // callback from this class.
        NetReq.getInstance().updateNickName(userNickName, true, context, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object jsonObject) {
                updateNickNameDialogInterFace.complete(userNickName);
            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * The isShowing guard keeps a repeated call from showing the same dialog twice.
     */
    public void show() {
        if (alertDialog != null && !alertDialog.isShowing())
            alertDialog.show();
    }

    public void dismiss() {
        if (alertDialog != null)
            alertDialog.dismiss();
    }
}
