/*
 * Lists points-detail entries (MyGetIntegralBean.DataBean) in a RecyclerView, each row showing a
 * date and a score. setData swaps in the caller's list and addDatas appends to it, both redrawing
 * every row, so setData has to run before the first addDatas. On bind the date is cut down and
 * reformatted, and the score gets a sign depending on the entry's type.
 */
package com.beltadex.activity.invite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bean.MyGetIntegralBean;

import com.beltadex.R;

import java.util.List;

public class IntegralDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set in onCreateViewHolder; nothing else in this adapter reads it.
     */
    private Context context;

    private List<MyGetIntegralBean.DataBean> mDataLists;

    public void setData(List<MyGetIntegralBean.DataBean> onces) {
        this.mDataLists = onces;
        notifyDataSetChanged();
    }

    /**
     * Adds to the list stored by setData, so the caller's list grows as well.
     */
    public void addDatas(List<MyGetIntegralBean.DataBean> onceLists) {
        mDataLists.addAll(onceLists);
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_detail_list, parent, false);
        return new IntegralDetailAdapterViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IntegralDetailAdapterViewHolder) {
            IntegralDetailAdapterViewHolder integralDetailAdapterViewHolder = (IntegralDetailAdapterViewHolder) holder;
            MyGetIntegralBean.DataBean integraLists = mDataLists.get(position);
            if (integraLists != null) {
                // Keeps the first ten characters of the date string and swaps dashes for dots, so
                // text shaped "yyyy-MM-dd HH:mm:ss" shows as "yyyy.MM.dd"; substring needs at
                // least ten characters.
                integralDetailAdapterViewHolder.tvDate.setText(integraLists.getCreated_at().getDate().substring(0, 10).replace("-",".").trim());
                // type "3" entries carry their own sign
                if(!"3".equals(integraLists.getType())){
                    // Any type other than "3", null included, gets a leading "+", so a score of 20
                    // shows as "+20".
                    integralDetailAdapterViewHolder.tvIntegralNum.setText("+"+integraLists.getScore());
                }else{
                    // Prepending "" only turns the score into text, so a score of -20 shows as
                    // "-20".
                    integralDetailAdapterViewHolder.tvIntegralNum.setText(""+integraLists.getScore());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty list gives 0 rows; otherwise one row per entry.
        return mDataLists != null && mDataLists.size() != 0 ? mDataLists.size() : 0;
    }

    class IntegralDetailAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvIntegralNum;


        public IntegralDetailAdapterViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvIntegralNum = itemView.findViewById(R.id.tv_integral_num);

        }
    }

}
