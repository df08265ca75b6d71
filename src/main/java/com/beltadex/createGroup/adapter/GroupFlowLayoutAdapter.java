/*
 * Displays topic strings as flow-layout chips, each with a delete icon that isShowDel shows or
 * hides for the whole adapter. Item clicks go to an optional ClickInterFace; delete clicks go to
 * DelInterFace when it is set, and otherwise the adapter removes the item itself.
 */
package com.beltadex.createGroup.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltadex.R;

import java.util.List;

import view.flowLayout.FlowLayoutAdapter;

public class GroupFlowLayoutAdapter extends FlowLayoutAdapter<String> {
    private ClickInterFace clickInterFace;
    private DelInterFace delInterFace;
    private boolean isShowDel;

    public GroupFlowLayoutAdapter(List<String> marks, boolean isShowDel) {
        super(marks);
        this.isShowDel = isShowDel;
    }

    public void setDelInterFace(DelInterFace delInterFace) {
        this.delInterFace = delInterFace;
    }

    public interface DelInterFace {
        void del(String name);
    }

    public void setClickInterFace(ClickInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickInterFace {
        void onItemClick(View view, int position, String o);
    }

    @Override
    public int getItemLayoutID(int position, String o) {
        return R.layout.item_flow_group;
    }

    @Override
    public void bindDataToView(ViewHolder holder, int position, String topicBean) {
        ImageView img_del = (ImageView) holder.getView(R.id.im_delete_topic);
        View view_del = holder.getView(R.id.view_del);
        TextView tv_value = (TextView) holder.getView(R.id.tv_topic_value);
        if (isShowDel) {
            img_del.setVisibility(View.VISIBLE);
            view_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
            view_del.setVisibility(View.GONE);
        }
        // The position is stored on the icon so one shared listener can tell which item was
        // tapped; the tag is rewritten on every bind.
        img_del.setTag(R.id.tag_click, position);
        img_del.setOnClickListener(itemDelClickListener);
        //话题名称
        tv_value.setText(topicBean);

    }

    @Override
    public void onItemClick(View view, int position, String topicBean) {
        if (clickInterFace != null) {
            clickInterFace.onItemClick(view, position, topicBean);
        }
    }


    /**
     * With a DelInterFace the item is only reported by its value, so that listener's owner must
     * remove it; without one, remove(index) drops it directly.
     */
    View.OnClickListener itemDelClickListener = v -> {
        int index = (int) v.getTag(R.id.tag_click);
        if (delInterFace != null) {
            delInterFace.del(getData(index));
        } else {
            remove(index);
        }
    };
}
