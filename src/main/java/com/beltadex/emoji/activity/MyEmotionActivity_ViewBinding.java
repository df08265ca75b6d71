/*
 * Binds the five view fields of MyEmotionActivity to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.beltadex.emoji.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

import view.popEmotion.PopEmotionGridView;

public class MyEmotionActivity_ViewBinding implements Unbinder {
    private MyEmotionActivity target;

    public MyEmotionActivity_ViewBinding(MyEmotionActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MyEmotionActivity_ViewBinding(MyEmotionActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type; the quoted string names the
        // field in the error raised otherwise.
        target.gv_emoJiPicture = Utils.findRequiredViewAsType(source, R.id.gv_emoJiPicture, "field 'gv_emoJiPicture'", PopEmotionGridView.class);
        target.tv_rightTitle = Utils.findRequiredViewAsType(source, R.id.tv_rightTitle, "field 'tv_rightTitle'", TextView.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.tv_leftBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_leftBottomTitle, "field 'tv_leftBottomTitle'", TextView.class);
        target.tv_rightBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_rightBottomTitle, "field 'tv_rightBottomTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MyEmotionActivity target = this.target;
        // A second unbind throws, because target is cleared by the first; nulling the fields drops
        // the activity's references to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv_emoJiPicture = null;
        target.tv_rightTitle = null;
        target.rl_bottom = null;
        target.tv_leftBottomTitle = null;
        target.tv_rightBottomTitle = null;
    }
}
