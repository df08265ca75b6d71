package dialog;

import android.app.Activity;

import network.ParserJson;

/**
 * Result of a points exchange. type "1": the exchange went through; "2": the server refused it
 * with msg; "3": too few points; "4": sold out; "5": the per-user limit is reached.
 */
public class ExchangeCollectMessageSuccessDialog {
    AlertDialog alertDialog;

    public interface onClickListener {
        void Confirm();

        void Close();
    }

    public ExchangeCollectMessageSuccessDialog(Activity context, String type, String msg, onClickListener listener) {
        String title = null;
        String message;
        switch (type) {
            case "1":
                title = ParserJson.getValMap("success");
                message = ParserJson.getValMap("normally_your_redeem_request_w");
                break;
            case "2":
                message = msg;
                break;
            case "3":
                message = ParserJson.getValMap("not_enough_points");
                break;
            case "4":
                message = ParserJson.getValMap("sold_out");
                break;
            default:
                message = ParserJson.getValMap("redeem_limit_reached");
                break;
        }
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ParserJson.getValMap("ok"), (dialog, which) -> listener.Confirm())
                .create();
        alertDialog.setOnCancelListener(dialog -> listener.Close());
    }

    public void show() {
        if (alertDialog != null && !alertDialog.isShowing())
            alertDialog.show();
    }
}
