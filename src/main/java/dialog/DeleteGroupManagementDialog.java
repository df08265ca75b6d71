package dialog;

import android.app.Activity;

import network.ParserJson;

/**
 * Asks before an admin is removed from the group. Confirm calls ClickOpen, cancel calls Close;
 * the dialog is closed either way.
 */
public class DeleteGroupManagementDialog {
    AlertDialog alertDialog;

    public interface onClickListener {
        void ClickOpen();

        void Close();
    }

    public DeleteGroupManagementDialog(Activity context, onClickListener listener) {
        alertDialog = new AlertDialog.Builder(context)
                .setMessage(ParserJson.getValMap("remove_this_admin"))
                .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> listener.ClickOpen())
                .setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> listener.Close())
                .create();
    }

    public void show() {
        if (alertDialog != null && !alertDialog.isShowing())
            alertDialog.show();
    }
}
