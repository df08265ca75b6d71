package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.beltadex.R;

/**
 * Plain dialog around a given content view (StartActivity keeps one for its first-use prompt). It
 * can only be closed from that view, not by back or an outside tap.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, View layout) {
        super(context, R.style.DialogStyle);
        setContentView(layout);
        setCancelable(false);
    }
}
