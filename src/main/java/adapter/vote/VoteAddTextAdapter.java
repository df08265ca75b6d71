/*
 * Lists editable vote options as text rows, followed by one footer row for adding an option, and
 * writes typed text back into the list entries. Each list index is a NORMAL row, and the index
 * equal to the list size is the footer. Binding a text row sets its hint, photo picker state,
 * remove icon and current text. It then installs a fresh TextWatcher that stores edits into mList
 * and calls InputListener.onInput. Picking a photo, removing and adding are only reported through
 * ChangeListener, so the caller changes the list and refreshes the adapter.
 */
package adapter.vote;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import com.solrilor.libcommon.utils.DisplayUtils;

public class VoteAddTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VoteAddBean> mList = new ArrayList<>();
    /**
     * When false, every text row shows the dark placeholder and a disabled picker, so taps on it
     * do not reach onSelect.
     */
    boolean canSelectPhoto = true;// 是否可以选择图片

    public List<VoteAddBean> getmList() {
        return mList;
    }

    public void setmList(List<VoteAddBean> mList) {
        this.mList = mList;
    }

    final int NORMAL = 1;//普通View
    final int ADD = 2;//多一个footView
    /**
     * Both listeners are optional; each call site skips them when they are null.
     */
    ChangeListener changeListener;
    InputListener inputListener;

    public void setChangeListener(ChangeListener listener) {
        this.changeListener = listener;
    }

    public interface ChangeListener {
        void onSelect(int position);

        void onRemove(int position);

        void onAdd(int position);
    }

    public void setInputListener(InputListener listener) {
        this.inputListener = listener;
    }

    public interface InputListener {
        void onInput(int position);
    }

    public void setCanSelectPhoto(boolean canSelectPhoto) {
        this.canSelectPhoto = canSelectPhoto;
    }

    public boolean isCanSelectPhoto() {
        return canSelectPhoto;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NORMAL) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_add_text_adapter, parent, false));
            return viewHolder;
        } else {
            AddViewHolder holder = new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_add_text_add, parent, false));
            return holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position <= mList.size() - 1) {
            return NORMAL;
        } else {
            return ADD;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id shifts when an entry before it is removed.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.etContent.setHint(ParserJson.getValMap("no_more_than__characters"));
            holder.ivSelectPhoto.setOnClickListener(view -> {
                if (changeListener != null) {
                    changeListener.onSelect(position);
                }
            });
            // The flag is read only at bind time, so after setCanSelectPhoto the rows must be
            // rebound before the image and enabled state change.
            if (canSelectPhoto) {
                Glide.with(holder.itemView.getContext()).load(R.mipmap.ic_vote_place).into(holder.ivSelectPhoto);
                holder.ivSelectPhoto.setEnabled(true);
            } else {
                Glide.with(holder.itemView.getContext()).load(R.mipmap.ic_vote_place_dark).into(holder.ivSelectPhoto);
                holder.ivSelectPhoto.setEnabled(false);
            }
            // Rows from index 2 on get a remove icon and force the picker visible. The first two
            // rows get no remove icon.
            if (position > 1) {
                holder.ivRemove.setVisibility(View.VISIBLE);
                holder.ivSelectPhoto.setVisibility(View.VISIBLE);
            } else {
                holder.ivRemove.setVisibility(View.GONE);
            }
            holder.ivRemove.setOnClickListener(view -> {
                if (changeListener != null) {
                    changeListener.onRemove(position);
                }
            });
            // 复用的 EditText 先移除旧的监听
            if (holder.etContent.getTag() instanceof TextWatcher) {
                // The tag holds the watcher from this view's previous bind. Without removing it,
                // that watcher would keep writing into the entry the row used to show.
                holder.etContent.removeTextChangedListener((TextWatcher) holder.etContent.getTag());
            }
            try {
                // setText runs before the new watcher is attached, so loading the stored text
                // neither writes back nor fires onInput.
                holder.etContent.setText(mList.get(position).getContent());
            } catch (Exception e) {
            }
            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Each edit writes straight into the shared entry, so the list from
                        // setmList holds the typed text without a separate save step.
                        mList.get(position).setContent(s.toString());
                        if (inputListener != null) {
                            inputListener.onInput(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            holder.etContent.addTextChangedListener(textWatcher);
            holder.etContent.setTag(textWatcher);
            // If the recycled field has focus, the cursor moves to the end of the text just set.
            if (holder.etContent.hasFocus()) {
                holder.etContent.setSelection(mList.get(position).getContent().length());
            }
        } else {
            AddViewHolder holder = (AddViewHolder) viewHolder;
            // With 4 options the footer lands at index 4 and gets zero height; otherwise it takes
            // the dp_46 height. For example, 3 options put it at index 3, so it stays visible.
            if (position == 4) {// 第4项后隐藏添加按钮
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.cl.getLayoutParams();
                params.height = DisplayUtils.dp2px(0f);
                holder.cl.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.cl.getLayoutParams();
                params.height = (int) DisplayUtils.getSysDp(R.dimen.dp_46);
                holder.cl.setLayoutParams(params);
            }
            holder.rlAdd.setOnClickListener(v -> {
                if (changeListener != null) {
                    // onAdd receives the footer index, which equals the option count at bind time.
                    changeListener.onAdd(position);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select_photo)
        ImageView ivSelectPhoto;
        @BindView(R.id.iv_remove)
        ImageView ivRemove;
        @BindView(R.id.et_content)
        EditText etContent;
        @BindView(R.id.cl)
        ConstraintLayout cl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.rl_add)
        RelativeLayout rlAdd;
        @BindView(R.id.cl)
        ConstraintLayout cl;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private ClickListener clickListener;

    public void setOnClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public interface ClickListener {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        return mList.size() + 1;//footView
    }
}
