/*
 * Fills a recycled group chat text row, inflated from item_group_chat_right_text. bind sets the
 * text size for all-emoji or normal text and tags the head, text and content views through
 * GroupChatManager. It attaches shared listeners and fills the nickname from the group user-info
 * map. It then renders an optional quote preview, the avatar with translation note, the time, the
 * emoji-expanded text and the send status. Quote and translation views are shown or hidden on
 * every bind, so a recycled row does not keep the previous message's state.
 */
package com.beltadex.chatGroup.adapter.viewHolder.right;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;
import bean.DBUser;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;
import com.beltadex.activity.chatRoom.EmoJIUtil;
import com.beltadex.chatGroup.adapter.GroupChatManager;
import com.beltadex.chatGroup.adapter.RVGroupChatDetailAdapter;
import com.beltadex.chatGroup.adapter.RVGroupHelper;

import java.util.HashMap;

import network.ParserJson;

import util.ImageUtil;
import util.TextUtil;
import util.TimeUtils;

public class RightTextViewHolder  extends BaseRecyclerViewHolder {
    @BindView(R.id.tv_group_nike_name)
    TextView tvGroupNikeName;

    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.iv_status)
    public ImageView iv_status;
    @BindView(R.id.tv_translate)
    public TextView tv_translate;
    @BindView(R.id.ll_quote)
    public LinearLayout llQuote;
    @BindView(R.id.tv_quote)
    public TextView tvQuote;
    @BindView(R.id.iv_jump_to)
    public ImageView ivJumpTo;
    @BindView(R.id.ll_content)
    public LinearLayout ll_content;

    Context context;
    RVGroupChatDetailAdapter rvChatDetailAdapter;
    DBUser rightDbUser;
    /**
     * Supplies the text sizes, the shared listeners, and the tagging and status helpers.
     */
    GroupChatManager privateChatManager;
    private RVGroupHelper rvGroupHelper;

    public RightTextViewHolder(Context context,
                               RVGroupChatDetailAdapter rvChatDetailAdapter,
                               GroupChatManager privateChatManager, DBUser rightDbUser, RVGroupHelper rvGroupHelper) {
        // A null parent means the root's layout params are not resolved against a parent at
        // inflate time.
        super(LayoutInflater.from(context).inflate(R.layout.item_group_chat_right_text, null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.rightDbUser = rightDbUser;
        this.privateChatManager = privateChatManager;
        this.rvGroupHelper = rvGroupHelper;
        // Must follow super, which provides itemView. The view fields stay null until this call.
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void bind(Object itemData, HashMap<String,String>groupMessageUserInfoList, int position) {

        ChatMessage message = (ChatMessage) itemData;
        //判断是否为全emoJi
        if (message.isAllEmotion()) {
            tv_content.setTextSize(privateChatManager.textEmojiSize);
        } else {
            tv_content.setTextSize(privateChatManager.textNormalSize);
        }
        privateChatManager.setTag(iv_head, position, rightDbUser, this, message);
        // A plain Boolean tag is put on tv_content before the manager's tagging call for the same
        // view.
        tv_content.setTag(true);
        privateChatManager.setTag(tv_content, position, rightDbUser, this, message);
        //对内容长按
        privateChatManager.setTag(ll_content, position, rightDbUser, this, message);
        //头像点击
        iv_head.setOnClickListener(privateChatManager.toUserActListener);

        ll_content.setOnLongClickListener(privateChatManager.tvContentonLongClickListener);
        tv_translate.setOnClickListener(privateChatManager.tv_translateOnClickListener);

        rvGroupHelper.bind(tvGroupNikeName,groupMessageUserInfoList,rightDbUser);
        //设置引用的内容
        if (!TextUtil.isEmpty(message.getQuoteType())) {
            llQuote.setVisibility(View.VISIBLE);
            if ("0".equals(message.getQuoteType())) {
                tvQuote.setText(EmoJIUtil.getInstance().getEmotionContent(1, context, tvQuote, message.getQuoteContent()));
            } else if ("1".equals(message.getQuoteType())) {
                // Brackets already in the localized label are stripped before new ones are added.
                // For example, a label of "[Image]" and nickname nick give "nick: [Image]", never
                // "nick: [[Image]]".
                tvQuote.setText(message.getQuoteUserNikeName() + ": [" + ParserJson.getValMap("image_1").replace("[", "").replace("]", "") + "]");
            } else if ("2".equals(message.getQuoteType())) {
                tvQuote.setText(message.getQuoteUserNikeName() + ": [" + ParserJson.getValMap("[audio]").replace("[", "").replace("]", "") + "]");
            } else if ("3".equals(message.getQuoteType())) {
                tvQuote.setText(message.getQuoteUserNikeName() + ": [" + ParserJson.getValMap("posts_1").replace("[", "").replace("]", "") + "]");
            } else if ("4".equals(message.getQuoteType())) {
                tvQuote.setText(message.getQuoteUserNikeName() + ": [" + ParserJson.getValMap("contact").replace("[", "").replace("]", "") + "]");
            } else {
                // Any non-empty type other than "0" to "4" falls back to the chat_title label.
                tvQuote.setText(message.getQuoteUserNikeName() + ": [" + ParserJson.getValMap("chat_title").replace("[", "").replace("]", "") + "]");
            }
            // The whole message is stored under tag_item_group for jumpClickListener on the quote
            // box.
            llQuote.setTag(R.id.tag_item_group,message);
            llQuote.setOnClickListener(privateChatManager.jumpClickListener);

        } else {
            llQuote.setVisibility(View.GONE);
        }

        // The translation note is evaluated only inside this avatar branch. In the guest branch
        // tv_translate is left untouched.
        if (rightDbUser != null && rightDbUser.getUser_avatar() != null) {
            //头像
            ImageUtil.setHeader100(context, iv_head, rightDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV,rightDbUser.getUser_level());
            //设置翻译内容
            if (TextUtils.isEmpty(message.getTranslateFrom().trim())
                    || (message.getContent()!=null && message.getTransLate()!=null
                    && message.getContent().trim().equals(message.getTransLate().trim()))
                    || message.getContent().equals(message.getTransLate())
                    || message.isAllEmotion()) {
                //不显示翻译
                tv_translate.setText("");
                // The note is hidden when translateFrom is blank or the message is all emoji. It
                // is also hidden when content and translation match, either exactly or after
                // trimming. For example, content "hi " and translation "hi" match after trimming,
                // so the note is hidden.
                tv_translate.setVisibility(View.GONE);
            } else {
                tv_translate.setVisibility(View.VISIBLE);
                // The text is the localized translatedFrom label, a space, then the message's
                // translateFrom value.
                tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + message.getTranslateFrom());
            }
        } else {//游客头像
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }

        String timeStr = TimeUtils.getNewChatTime(message.getMessage().getSentTime());
        tv_msgTime.setText(timeStr);
        // The content is set after the size and tags, with emoji codes expanded by EmoJIUtil.
        tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1, context, tv_content, message.getContent()));

        //渲染状态
        privateChatManager.setMsgStatus(iv_status, message);
    }
}
