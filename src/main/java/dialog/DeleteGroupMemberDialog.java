package dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.beltadex.R;

import network.ParserJson;

/**
 * Asks before the selected members are removed from the group. The box lets the remover also
 * block them from joining again; ClickOpen gets whether it was ticked.
 */
public class DeleteGroupMemberDialog {
    AlertDialog alertDialog;
    private CheckBox cb_block;

    public interface onClickListener {
        void ClickOpen(boolean isBlock);

        void Close();
    }

    public DeleteGroupMemberDialog(Activity context, onClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_group_member, null);
        cb_block = view.findViewById(R.id.cb_block);
        cb_block.setText(ParserJson.getValMap("block_user"));
        alertDialog = new AlertDialog.Builder(context)
                .setContentView(view)
                .setMessage(ParserJson.getValMap("remove_members"))
                .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> listener.ClickOpen(cb_block.isChecked()))
                .setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> listener.Close())
                .create();
    }

    public void show() {
        if (alertDialog != null && !alertDialog.isShowing())
            alertDialog.show();
    }
}
