package dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.beltadex.R;

import network.ParserJson;

import urlutils.Utils;

/**
 * Edits my nickname in a group, starting from the current one. Confirm passes the trimmed new name
 * to ClickOpen; an empty name is refused with a toast.
 */
public class AlterGroupUserNicknameDialog {
    AlertDialog alertDialog;
    private EditText et_updateNickName;

    public interface onClickListener {
        void ClickOpen(String nickname);

        void Close();
    }

    public AlterGroupUserNicknameDialog(Activity context, String nickname, onClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_nick_name, null);
        et_updateNickName = view.findViewById(R.id.et_updateNickName);
        et_updateNickName.setText(nickname);
        et_updateNickName.setSelection(et_updateNickName.getText().length());
        alertDialog = new AlertDialog.Builder(context)
                .setContentView(view)
                .setTitle(ParserJson.getValMap("your_group_alias"))
                .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                    String newNickname = et_updateNickName.getText().toString().trim();
                    if (TextUtils.isEmpty(newNickname)) {
                        Utils.toast(ParserJson.getValMap("nickname_cannot_be_empty"));
                        return;
                    }
                    listener.ClickOpen(newNickname);
                })
                .setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> listener.Close())
                .create();
    }

    public void show() {
        if (alertDialog != null && !alertDialog.isShowing())
            alertDialog.show();
    }
}
