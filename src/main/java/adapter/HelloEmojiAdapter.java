/*
 * Shows images given as Integer values in a recycler list, loading each into the row's image view
 * with Glide and giving every row the same click listener.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import base.BaseRecyclerViewAdapter;
import base.BaseRecyclerViewHolder;

import com.bumptech.glide.Glide;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

public class HelloEmojiAdapter extends BaseRecyclerViewAdapter<Integer> {
    List<Integer> listItems=new ArrayList<>();
    Context context;
    View.OnClickListener onClickListener;
    public HelloEmojiAdapter(Context context, List<Integer> datas, View.OnClickListener onClickListener) {
        super(context, datas);
        this.context=context;
        this.listItems=datas;
        this.onClickListener=onClickListener;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Integer bean, int position) {
        ImageView iv_showIv = (ImageView) holder.itemView.findViewById(R.id.iv_showIv);
        // The item value goes into the row's tag so the shared listener can read which item was
        // tapped from the clicked view.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(onClickListener);
        // Glide's Integer overload treats the value as a drawable resource id.
        Glide.with(context).load(bean).into(iv_showIv);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.hello_emoji_adapter;
    }

}
