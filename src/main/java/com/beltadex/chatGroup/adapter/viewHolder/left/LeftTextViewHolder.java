/*
 * Renders an incoming text message in a group chat, with an optional quote preview and an optional
 * translation. bind() first chooses the text size from whether the message is all emoji and fills
 * in the sender nickname through RVGroupHelper. It then builds the quote line from the quote type,
 * and tags four views with the row data so GroupChatManager's shared listeners can read them. Last
 * it sets the avatar and level badge, shows either the original text or the translated text with a
 * source-language label, and fills in the send time and status icon.
 */
package com.beltadex.chatGroup.adapter.viewHolder.left;

import android.app.Activity;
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

/**
 * Row holder for incoming text; the adapter calls the (Object, HashMap, int) form of bind() for
 * this row type.
 */
public class LeftTextViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.tv_group_nike_name)
    TextView tvGroupNikeName;
    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.iv_status)
    public ImageView iv_status;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_content)
    public TextView tv_content;

    //翻译
    @BindView(R.id.tv_translate)
    public TextView tv_translate;
    /**
     * Sender of the message bound most recently; may be null.
     */
    DBUser leftDbUser;
    @BindView(R.id.iv_jump_to)
    public ImageView ivJumpTo;
    @BindView(R.id.ll_quote)
    public LinearLayout llQuote;
    @BindView(R.id.tv_quote)
    public TextView tvQuote;
    /**
     * Typed as Activity, unlike the other holders; it is passed to the emoji converter when the
     * quote and content text are built.
     */
    Activity context;
    RVGroupChatDetailAdapter rvChatDetailAdapter;
    GroupChatManager privateChatManager;
    @BindView(R.id.ll_content)
    public LinearLayout ll_content;
    private RVGroupHelper rvGroupHelper;

    public LeftTextViewHolder(Activity context, RVGroupChatDetailAdapter rvChatDetailAdapter, GroupChatManager privateChatManager, RVGroupHelper rvGroupHelper) {
        super(LayoutInflater.from(context).inflate(R.layout.item_group_chat_left_text, null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.privateChatManager = privateChatManager;
        this.rvGroupHelper = rvGroupHelper;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object o, HashMap<String, String> mapGroup, int position) {
        ChatMessage chatMessage = (ChatMessage) o;
        // Messages made only of emoji get the larger emoji text size; all others get the normal
        // size.
        if (chatMessage.isAllEmotion()) {
            tv_content.setTextSize(privateChatManager.textEmojiSize);
        } else {
            tv_content.setTextSize(privateChatManager.textNormalSize);
        }
        leftDbUser = chatMessage.getUser();
        rvGroupHelper.bind(tvGroupNikeName, mapGroup, leftDbUser);
        // An empty quote type hides the quote line. Type "0" shows the quoted text through the
        // emoji converter. Types "1" to "4" show the nickname and a bracketed localized label, and
        // any other value falls back to the chat_title label.
        if (!TextUtil.isEmpty(chatMessage.getQuoteType())) {
            llQuote.setVisibility(View.VISIBLE);
            if ("0".equals(chatMessage.getQuoteType())) {
                tvQuote.setText(EmoJIUtil.getInstance().getEmotionContent(1, context, tvQuote, chatMessage.getQuoteContent()));
            } else if ("1".equals(chatMessage.getQuoteType())) {
                // Brackets are removed from the localized label and then added back, so the label
                // shows one pair: a label of [Image] becomes "Name: [Image]", not "Name:
                // [[Image]]".
                tvQuote.setText(chatMessage.getQuoteUserNikeName() + ": [" + ParserJson.getValMap("image_1").replace("[", "").replace("]", "") + "]");
            } else if ("2".equals(chatMessage.getQuoteType())) {
                tvQuote.setText(chatMessage.getQuoteUserNikeName() + ": [" + ParserJson.getValMap("[audio]").replace("[", "").replace("]", "") + "]");
            } else if ("3".equals(chatMessage.getQuoteType())) {
                tvQuote.setText(chatMessage.getQuoteUserNikeName() + ": [" + ParserJson.getValMap("posts_1").replace("[", "").replace("]", "") + "]");
            } else if ("4".equals(chatMessage.getQuoteType())) {
                tvQuote.setText(chatMessage.getQuoteUserNikeName() + ": [" + ParserJson.getValMap("contact").replace("[", "").replace("]", "") + "]");
            } else {
                tvQuote.setText(chatMessage.getQuoteUserNikeName() + ": [" + ParserJson.getValMap("chat_title").replace("[", "").replace("]", "")+ "]");
            }
            // The whole message is stored on the quote view so the jump listener can find the
            // quoted target from the View alone.
            llQuote.setTag(R.id.tag_item_group, chatMessage);
            llQuote.setOnClickListener(privateChatManager.jumpClickListener);
        } else {
            llQuote.setVisibility(View.GONE);
        }
        // All four views carry the same row tags, so each of the listeners attached below can
        // recover the position, sender and message.
        privateChatManager.setTag(iv_head, position, leftDbUser, this, chatMessage);
        privateChatManager.setTag(tv_content, position, leftDbUser, this, chatMessage);
        privateChatManager.setTag(ll_content, position, leftDbUser, this, chatMessage);
        privateChatManager.setTag(tv_translate, position, leftDbUser, this, chatMessage);
        tv_content.setTag(true);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        // The long press is attached to the ll_content container rather than to tv_content.
        ll_content.setOnLongClickListener(privateChatManager.tvContentonLongClickListener);
        tv_translate.setOnClickListener(privateChatManager.tv_translateOnClickListener);

        // The default icon is applied when the sender has no avatar. Content and translation are
        // set in every case.
        if (leftDbUser != null && leftDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, leftDbUser.getUser_avatar());
        } else {//头像为空时显示默认头像
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }
        // When the sender is null, iv_userV is not updated, so a recycled holder keeps the badge
        // from its previous bind.
        if (leftDbUser != null) {
            ImageUtil.setUserLevel(iv_userV, leftDbUser.getUser_level());
        }
            // The translation is hidden when the source language is blank, when content and
            // translation match after trimming, or when the message is all emoji.
            // getTranslateFrom() and getContent() must be non-null, or this condition throws
            // NullPointerException. Example: content "hola", translation "hello" and source "es"
            // show "hello" with the label "<translatedFrom> es".
            if (TextUtils.isEmpty(chatMessage.getTranslateFrom().trim()) || (chatMessage.getContent() != null && chatMessage.getTransLate() != null && chatMessage.getContent().trim().equals(chatMessage.getTransLate().trim())) || chatMessage.getContent().equals(chatMessage.getTransLate()) || chatMessage.isAllEmotion()) {//不展示翻译
                tv_translate.setText("");
                tv_translate.setVisibility(View.GONE);
                tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1, context, tv_content, chatMessage.getContent()));
            } else {//展示翻译
                tv_translate.setVisibility(View.VISIBLE);
                tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + chatMessage.getTranslateFrom());
                tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1, context, tv_content, chatMessage.getTransLate()));
            }

        // The send time is formatted for display on every bind.
        String timeNew = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(timeNew);

        // The status icon comes last and is set on every path.
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }
}
