/*
 * Holds a Dialog that uses the Dialog_Fullscreen theme and keeps the activity that opened it. show
 * and onStart only defer to Dialog. setDialogHeight resizes the window to the default display's
 * full pixel width and height through the activity's WindowManager.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.WindowManager;

import com.beltadex.R;

public class StartVideoDialog extends Dialog {
    Activity myContext;

    public StartVideoDialog(Activity myContext) {
        // The themed constructor runs first, so myContext is assigned only after the Dialog is
        // built.
        this(myContext, R.style.Dialog_Fullscreen);
        this.myContext = myContext;
    }

    public StartVideoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StartVideoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * Copies the display's pixel size into the window attributes and writes them back, because
     * changes to the copied LayoutParams take effect only through setAttributes.
     */
    private void setDialogHeight(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = d.getHeight();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }
}
