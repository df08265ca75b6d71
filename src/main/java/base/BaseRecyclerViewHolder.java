/*
 * View holder that keeps its item view and context. Its helpers find a child by id, set a value on
 * it, then pass the typed view to an optional CallBack for further setup; the two bind forms are
 * empty hooks for subclasses.
 */
package base;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Same object as itemView; every helper searches within it without caching, so each call does
     * a fresh findViewById.
     */
    private View inflate;

    private android.content.Context mContext;

    public interface CallBack<T> {
        void run(T t);
    }

    public BaseRecyclerViewHolder(View itemView, Context context) {
        super(itemView);
        this.inflate = itemView;
        this.mContext = context;
    }

    /**
     * Fills the item from its data. Each holder overrides the form its adapter calls; the base
     * binds nothing.
     */
    public void bind(Object data, int position) {
    }

    /**
     * Like bind(Object, int), with the user id to nickname map of a group chat.
     */
    public void bind(Object data, HashMap<String, String> userMap, int position) {
    }

    /**
     * 为TextView 设置字符串
     */
    public void setText(int viewId, String text, CallBack<TextView> callBack) {
        // The view type comes from the variable, so an id that names another widget type throws
        // ClassCastException, and an id not under the item view gives null and throws on setText.
        TextView tv = inflate.findViewById(viewId);
        tv.setText(text);
        if (callBack != null) {
            callBack.run(tv);
        }

    }

    public void setImageResource(int viewId, int resId, CallBack<ImageView> callBack) {
        ImageView view = inflate.findViewById(viewId);
        view.setImageResource(resId);
        if (callBack != null) {
            callBack.run(view);
        }
    }
    public void setCheckBox(int viewId, boolean isChecked, CallBack<CheckBox> callBack) {
        CheckBox view = inflate.findViewById(viewId);
        view.setChecked(isChecked);
        if (callBack != null) {
            callBack.run(view);
        }
    }

    /**
     * Pass-through helpers that only look up the view and hand it to the callback, skipping the
     * callback when it is null.
     */
    public void setImageButton(int viewId,  CallBack<ImageButton> callBack) {
        ImageButton view = inflate.findViewById(viewId);
        if (callBack != null) {
            callBack.run(view);
        }
    }
    public void setLinearLayout(int viewId,  CallBack<LinearLayout> callBack) {
        LinearLayout view = inflate.findViewById(viewId);
        if (callBack != null) {
            callBack.run(view);
        }
    }

    public void setRelativeLayout(int viewId,  CallBack<RelativeLayout> callBack) {
        RelativeLayout view = inflate.findViewById(viewId);
        if (callBack != null) {
            callBack.run(view);
        }
    }

    public void setGridView(int viewId,  CallBack<GridView> callBack) {
        GridView view = inflate.findViewById(viewId);
        if (callBack != null) {
            callBack.run(view);
        }
    }

}
