/*
 * Displays strings as flow-layout chips and highlights those also present in compareBeans with a
 * blue outline and blue text, leaving the rest gray. Clicks are passed to the ClickInterFace given
 * at construction, if it is non-null.
 */
package com.beltadex.createGroup.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltadex.R;

import java.util.List;

import view.flowLayout.FlowLayoutAdapter;

public class SingleStrFlowLayoutAdapter extends FlowLayoutAdapter<String> {


    /**
     * Must be non-null before binding, since each bind calls contains on it; matching uses equals,
     * so with marks [a, b] and compareBeans [b] only b is highlighted.
     */
    List<String> compareBeans;
    private ClickInterFace clickInterFace;

    public SingleStrFlowLayoutAdapter(List<String> compareBeans, List<String> marks, ClickInterFace onClickFlag) {
        super(marks);
        this.clickInterFace = onClickFlag;
        this.compareBeans = compareBeans;
    }

    /**
     * Replaces the highlight set, then notifies the adapter so chips are bound again against the
     * new set.
     */
    public void setCompareBeans(List<String> compareBeans) {
        this.compareBeans = compareBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutID(int position, String o) {
        return R.layout.item_flow_single_str_gray;
    }

    @Override
    public void bindDataToView(ViewHolder holder, int position, String o) {
        LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);
        TextView tv_name = (TextView) holder.getView(R.id.tv_topic_value);
        tv_name.setText(o);

        if (compareBeans.contains(o)) {
            ll_container.setBackgroundResource(R.drawable.topic_hot_stroke_blue_bg);
            tv_name.setTextColor(Color.parseColor("#6A80F5"));
        } else {
            ll_container.setBackgroundResource(R.drawable.topic_hot_stroke_gray_bg);
            tv_name.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void onItemClick(View view, int position, String o) {
        if (clickInterFace != null) {
            clickInterFace.onItemClick(view, position, o);
        }
    }

    public interface ClickInterFace {
        void onItemClick(View view, int position, String o);
    }

}
