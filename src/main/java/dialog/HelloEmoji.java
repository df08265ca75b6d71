/*
 * A popup window holding a horizontal strip of eight fixed greeting images, shown near an anchor
 * view. The image resource ids are built in the constructor and handed, with the caller's click
 * listener, to HelloEmojiAdapter, which renders them. showAsPullUp positions the window from the
 * anchor's on-screen location.
 */
package dialog;

import adapter.HelloEmojiAdapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

public class HelloEmoji extends PopupWindow implements PopupWindow.OnDismissListener {

    Activity activity;
    RecyclerView listView;

    public HelloEmoji(Activity context, int width, int height, View.OnClickListener clickListener) {
        // Width and height come straight from the caller; the popup does not measure its own
        // content.
        super(width, height);
        this.activity = context;
        List<Integer> helloEmojiList = new ArrayList<>();
        helloEmojiList.add(R.mipmap.hello_hi);
        helloEmojiList.add(R.mipmap.hello_like);
        helloEmojiList.add(R.mipmap.hello_ok);
        helloEmojiList.add(R.mipmap.hello_wuwuwu);
        helloEmojiList.add(R.mipmap.hello_bye);
        helloEmojiList.add(R.mipmap.hello_cry);
        helloEmojiList.add(R.mipmap.hello_sleep);
        helloEmojiList.add(R.mipmap.hello_sorry);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hello_emoji, null);
        listView = view.findViewById(R.id.rv_helloEmoji);
        HelloEmojiAdapter helloEmojiAdapter = new HelloEmojiAdapter(context, helloEmojiList, clickListener);
        //设置RecyclerView 布局管理器为横向布局
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(manager);
        //设置Adapter
        listView.setAdapter(helloEmojiAdapter);
        setContentView(view);
        setOutsideTouchable(true);
        this.setFocusable(true);
        // A non-null background together with outside-touchable lets a tap outside the popup close
        // it.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(this);

    }


    /**
     * The popup's top-left goes to the anchor's horizontal centre and top edge, plus the offsets;
     * e.g. an anchor at x=100 with width 200 gives x=200+offsetX. Negative offsets are needed to
     * pull it up and left of that point.
     */
    public void showAsPullUp(View parent, int offsetX, int offsetY) {
        int[] location = new int[2];
        int[] coords = new int[2];
        parent.getLocationOnScreen(location);
        coords[0] = location[0] + parent.getWidth() / 2;
        coords[1] = location[1];

        // Showing a window on a finishing activity can throw, so the call is skipped in that case.
        if (activity != null && !activity.isFinishing()) {
            super.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, coords[0] + offsetX, coords[1] + offsetY);
        }
    }


    @Override
    public void onDismiss() {

    }
}
