// Stand-in for BigImageViewPager (cc.shinichi.library), as modified by the app, not served by any registry: only what the app calls.
package cc.shinichi.library.tool.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    /** Shows a short toast, on the main thread whatever thread calls. */
    public void _short(Context context, String text) {
        Context app = context.getApplicationContext();
        mHandler.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }
}
