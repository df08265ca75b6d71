/*
 * Supplies a single fixed row whose photos entry forwards a tap, as code 1, to the listener given
 * at construction.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.beltadex.R;

public class BottomAddAdapter extends RecyclerView.Adapter<BottomAddAdapter.ViewHolder> {
    BaseActivity context;
    ItemOnClickListener onClickListener;

    public BottomAddAdapter(BaseActivity _context, ItemOnClickListener _onClickListener) {
        this.context = _context;
        onClickListener = _onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity passed to the constructor rather than with the parent's
        // context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_bottom_add, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.ll_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must receive a
                // non-null one; 1 is the only code this adapter sends.
                onClickListener.click(1);
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, so the position is never consulted when binding.
        return 1;
    }

    public interface ItemOnClickListener {
        void click(int whichOne);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_photos;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_photos = itemView.findViewById(R.id.ll_photos);
        }
    }
}
