package dialog;

import android.app.Activity;

import network.ParserJson;

/**
 * Asks before every stored group notification is wiped; confirm runs the listener set with
 * setGroupCleanListener.
 */
public class GroupNotificationCleanDialog {
    AlertDialog alertDialog;
    GroupCleanListener groupCleanListener;

    public interface GroupCleanListener {
        void clean();
    }

    public GroupNotificationCleanDialog(Activity context) {
        alertDialog = new AlertDialog.Builder(context)
                .setMessage(ParserJson.getValMap("clean_group_notifications"))
                .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                    if (groupCleanListener != null) {
                        groupCleanListener.clean();
                    }
                })
                .setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> dialog.dismiss())
                .create();
    }

    public void setGroupCleanListener(GroupCleanListener groupCleanListener) {
        this.groupCleanListener = groupCleanListener;
    }

    public void show() {
        if (alertDialog != null && !alertDialog.isShowing())
            alertDialog.show();
    }
}
