package dialog;

import android.app.Activity;

import network.ParserJson;

/**
 * Asks before the group is left. The owner is asked whether to delete the group, a member whether
 * to leave it; the caller does the matching request in ClickOpen.
 */
public class DisbandGroupDialog {
    AlertDialog alertDialog;

    public interface onClickListener {
        void ClickOpen();

        void Close();
    }

    public DisbandGroupDialog(Activity context, Boolean isOwner, onClickListener listener) {
        alertDialog = new AlertDialog.Builder(context)
                .setMessage(ParserJson.getValMap(Boolean.TRUE.equals(isOwner) ? "delete_this_group" : "delete_and_leave"))
                .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> listener.ClickOpen())
                .setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> listener.Close())
                .create();
    }

    public void show() {
        if (alertDialog != null && !alertDialog.isShowing())
            alertDialog.show();
    }
}
