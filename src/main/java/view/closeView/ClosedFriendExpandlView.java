/*
 * Inflates the expandable friend-details layout and lets callers set the height of its bottom
 * section. The layout is inflated without a parent, and ButterKnife.bind fills ll_detailBottom
 * through ClosedFriendExpandlView_ViewBinding, so the field is usable as soon as the constructor
 * returns.
 */
package view.closeView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;

public class ClosedFriendExpandlView {
    @BindView(R.id.ll_detailBottom)
    LinearLayout ll_detailBottom;
    Activity activity;
    View contentView;

    public ClosedFriendExpandlView(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init(){
        View view = LayoutInflater.from(activity).inflate(R.layout.view_expand_closed_friends, null);
        contentView = view;
        ButterKnife.bind(this,view);
    }

    public void setDetailBottomHeight(int sW){
        // The cast requires the parent of ll_detailBottom to be a LinearLayout. The argument
        // replaces the height in pixels.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ll_detailBottom.getLayoutParams();
        lp.height = sW;
        ll_detailBottom.setLayoutParams(lp);
    }
}
