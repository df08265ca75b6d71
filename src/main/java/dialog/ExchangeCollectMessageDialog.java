package dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltadex.R;

import network.ParserJson;

/**
 * Collects the name and phone number a points exchange is delivered to. The number is typed
 * without its dialling code, which is shown in front of it for the user's country. Confirm passes
 * both trimmed texts on; the caller checks them.
 */
public class ExchangeCollectMessageDialog {
    AlertDialog alertDialog;
    private EditText et_name;
    private EditText et_phone;

    public interface onClickListener {
        void Confirm(String userName, String phone);

        void Close();
    }

    public ExchangeCollectMessageDialog(Activity context, String country, String phoneCode, onClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_collect_message, null);
        et_name = view.findViewById(R.id.et_name);
        et_phone = view.findViewById(R.id.et_phone);
        TextView tv_phone_code = view.findViewById(R.id.tv_phone_code);
        et_name.setHint(ParserJson.getValMap("enter_your_name"));
        et_phone.setHint(ParserJson.getValMap("phone_number"));
        String countryName = ParserJson.getCountryNameByCode(country);
        tv_phone_code.setText((countryName == null ? "" : countryName + " ") + "+" + phoneCode);
        alertDialog = new AlertDialog.Builder(context)
                .setContentView(view)
                .setTitle(ParserJson.getValMap("redeem"))
                .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) ->
                        listener.Confirm(et_name.getText().toString().trim(), et_phone.getText().toString().trim()))
                .setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> listener.Close())
                .create();
    }

    public void show() {
        if (alertDialog != null && !alertDialog.isShowing())
            alertDialog.show();
    }
}
