/*
 * Shows exchange records in a RecyclerView, one row per MyExchangeBean.DataBean, inflating
 * item_exchange_record for each holder and filling its texts and images on bind. setData swaps in
 * the caller's list and addDatas appends to that same list; both then redraw every row. addDatas
 * must come after setData, because it calls addAll on whatever list setData stored.
 */
package com.beltadex.activity.invite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bean.MyExchangeBean;

import com.beltadex.R;

import java.util.List;

import util.ImageUtil;

public class ExchangeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reassigned from the parent view on every onCreateViewHolder call; no other method of this
     * adapter reads it.
     */
    private Context context;

    private List<MyExchangeBean.DataBean> mDataLists;

    /**
     * Keeps the caller's list object itself, so appends made later through addDatas also change
     * the caller's list.
     */
    public void setData(List<MyExchangeBean.DataBean> onces) {
        this.mDataLists = onces;
        notifyDataSetChanged();
    }

    /**
     * A full notifyDataSetChanged rebinds every row, not only the appended ones.
     */
    public void addDatas(List<MyExchangeBean.DataBean> onceLists) {
        mDataLists.addAll(onceLists);
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_record, parent, false);
        return new ExchangeRecordAdapterItemViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExchangeRecordAdapterItemViewHolder) {
            ExchangeRecordAdapterItemViewHolder exchangeRecordAdapterItemViewHolder = (ExchangeRecordAdapterItemViewHolder) holder;
            // A null entry skips every update, so the recycled holder keeps the texts and images
            // of the row it showed before.
            MyExchangeBean.DataBean exchangeLists = mDataLists.get(position);
            if (exchangeLists != null) {
                // Appending "" turns each value into a String whatever its type, and a null value
                // shows as the text "null".
                exchangeRecordAdapterItemViewHolder.tvTelephoneBill.setText(exchangeLists.getGood_name()+"");
                exchangeRecordAdapterItemViewHolder.tvTelephoneNum.setText(exchangeLists.getPhone()+"");
                exchangeRecordAdapterItemViewHolder.tvExchangeIntegral.setText(exchangeLists.getScore()+"");
                // Status "0" picks icon_exchanging; every other value, null included, picks
                // icon_exchanged, since "0".equals(null) is false.
                if("0".equals(exchangeLists.getStatus())){
                    exchangeRecordAdapterItemViewHolder.ivExchangeStatus.setImageResource(R.mipmap.icon_exchanging);
                }else{
                    exchangeRecordAdapterItemViewHolder.ivExchangeStatus.setImageResource(R.mipmap.icon_exchanged);
                }
                ImageUtil.preLoad(exchangeLists.getGood_image(), exchangeRecordAdapterItemViewHolder.ivExchangeBill);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0; otherwise this is the list size, so a list of
        // 3 entries gives 3 rows.
        return mDataLists != null && mDataLists.size() != 0 ? mDataLists.size() : 0;
    }

    /**
     * Holds the five views looked up once per inflated row, so binding a recycled row does not
     * search the layout again.
     */
    class ExchangeRecordAdapterItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTelephoneBill;
        TextView tvTelephoneNum;
        TextView tvExchangeIntegral;
        ImageView ivExchangeStatus;
        ImageView ivExchangeBill;

        public ExchangeRecordAdapterItemViewHolder(View itemView) {
            super(itemView);
            tvTelephoneBill = itemView.findViewById(R.id.tv_telephone_bill);
            tvExchangeIntegral = itemView.findViewById(R.id.tv_exchange_integral);
            ivExchangeStatus = itemView.findViewById(R.id.iv_exchange_status);
            tvTelephoneNum = itemView.findViewById(R.id.tv_telephone_num);
            ivExchangeBill = itemView.findViewById(R.id.iv_exchange_bill);
        }
    }

}
