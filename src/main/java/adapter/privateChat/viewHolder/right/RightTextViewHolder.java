/*
 * Renders one outgoing text message row. The constructor inflates the row, keeps the adapter, the
 * shared PrivateChatManager and the user shown on this side, then fills the view fields through
 * ButterKnife. bind casts the item to ChatMessage and picks a font size. It tags the avatar and
 * content views and attaches listeners owned by the manager, so the same listener objects serve
 * every row. It then fills the avatar, level badge and translation line, the sent time, the
 * emoji-rendered text and the send-status icon.
 */
package adapter.privateChat.viewHolder.right;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;
import bean.DBUser;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;
import com.beltadex.activity.chatRoom.EmoJIUtil;

import network.ParserJson;

import util.ImageUtil;
import util.TimeUtils;

public class RightTextViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.tv_translate)
    public TextView tv_translate;
    @BindView(R.id.iv_status)
    public ImageView iv_status;

    Context context;
    RVChatDetailAdapter rvChatDetailAdapter;
    DBUser rightDbUser;
    PrivateChatManager privateChatManager;

    public RightTextViewHolder(Context context, RVChatDetailAdapter rvChatDetailAdapter, PrivateChatManager privateChatManager, DBUser rightDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_right_text, null),context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.rightDbUser = rightDbUser;
        this.privateChatManager = privateChatManager;
        // Must run after super(), which supplies itemView; until then every @BindView field is
        // null. Binding goes through RightTextViewHolder_ViewBinding, which fails if any of the
        // six ids is missing from the layout.
        butterknife.ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object, int position) {

        ChatMessage chatMessage = (ChatMessage) object;
        //设置文本字体大小
        if (chatMessage.isAllEmotion()) {
            // Messages made only of emoji use the manager's emoji size; all others use the normal
            // size.
            tv_content.setTextSize(privateChatManager.textEmojiSize);
        } else {
            tv_content.setTextSize(privateChatManager.textNormalSize);
        }
        //设置点击事件
        privateChatManager.setTag(iv_head, position,rightDbUser,this,chatMessage);
        tv_content.setTag(true);
        // setTag is called with the position, user, holder and message before the listeners are
        // attached, so the shared listeners can be handed this row's data.
        privateChatManager.setTag(tv_content, position,rightDbUser,this,chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        tv_content.setOnLongClickListener(privateChatManager.tvContentonLongClickListener);
        tv_translate.setOnClickListener(privateChatManager.tv_translateOnClickListener);

        // The level badge and the translation line are only updated when a user with an avatar is
        // known; otherwise only the default head icon is set.
        if (rightDbUser != null && rightDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, rightDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, rightDbUser.getUser_level());
            //判断是否可以翻译
            if (!TextUtils.isEmpty(chatMessage.getTranslateFrom().trim()) && (chatMessage.getContent() == null || (chatMessage.getTransLate()) == null || !(chatMessage.getContent().trim()).equals((chatMessage.getTransLate()).trim())) && !chatMessage.getContent().equals(chatMessage.getTransLate()) && !chatMessage.isAllEmotion()) {
                tv_translate.setVisibility(View.VISIBLE);
                // The label prefix comes from the localized string map and is followed by the
                // source language.
                tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + chatMessage.getTranslateFrom());
            } else {
                tv_translate.setText("");
                tv_translate.setVisibility(View.GONE);
            }
        }else{
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }

        String chatTime = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(chatTime);

        //设置内容
        String content = chatMessage.getContent();

        // Emoji codes in the content are replaced with images sized for tv_content.
        tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1, context, tv_content, content));

        //设置消息状态
        privateChatManager.setMsgStatus(iv_status, chatMessage);

    }


}
