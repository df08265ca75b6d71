/*
 * Binds a list of DateEntity days to RecyclerView sign-in cells. Each cell shows the day number
 * and a check icon chosen from the entity's hasRecord flag and its position in the list. Taps are
 * forwarded to the OnItemListener registered through setOnItemListener.
 */
package view.SignInDateView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.R;

import java.util.ArrayList;

/**
 * 描述: 日历列表适配器
 */
public class CalendarRecycleViewAdapter extends RecyclerView.Adapter<CalendarRecycleViewAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The adapter keeps this exact list reference, so callers who change the list must notify the
     * adapter themselves.
     */
    private ArrayList<DateEntity> mDateEntityList;//日期集合
    private OnItemListener mItemListener;

    public CalendarRecycleViewAdapter(Context mContext, ArrayList<DateEntity> mDateEntityList) {
        this.mContext = mContext;
        this.mDateEntityList = mDateEntityList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ship_sign_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final DateEntity entity = mDateEntityList.get(position);

        // The click handler is attached only when a listener already exists at bind time, so a
        // listener registered later reaches only cells bound after that.
        if (mItemListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemListener.onItemClick(entity);
                }
            });
        }

        viewHolder.tv_day.setText(String.valueOf(entity.getDay()));

        if (entity.hasRecord) {
            // The green icon depends on list position, not on entity.getDay(). Positions 0, 6 and
            // 29 (the 1st, 7th and 30th cells) get green when recorded, every other recorded cell
            // gets blue, and any cell without a record gets gray.
            int position1=position+1;
            if (position1==1||position1==7||position1==30){
                viewHolder.iv_check.setImageResource(R.mipmap.sign_green);
            }else {
                viewHolder.iv_check.setImageResource(R.mipmap.sign_blue);
            }
        } else {
            viewHolder.iv_check.setImageResource(R.mipmap.sign_gray);
        }


    }

    @Override
    public int getItemCount() {
        return mDateEntityList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_day;
        private ImageView iv_check;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            tv_day = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }

    public void setOnItemListener(OnItemListener mItemListener) {
        this.mItemListener = mItemListener;
    }

    /**
     * Package-private, so only classes in view.SignInDateView can implement it.
     */
    interface OnItemListener {
        void onItemClick(DateEntity date);
    }

}
