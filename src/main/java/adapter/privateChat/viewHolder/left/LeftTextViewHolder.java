/*
 * Shows an incoming text message as one chat row. The constructor inflates the left-side text
 * layout and binds its views; bind fills them from a ChatMessage each time the row is shown or
 * reused. The holder handles no clicks itself: each touchable view gets a tag from
 * PrivateChatManager.setTag and a listener owned by that manager. The manager's handlers can then
 * find the row's position, user and message through the view they receive. The content view shows
 * either the translated text with a "translated from" label, or the original content.
 */
package adapter.privateChat.viewHolder.left;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

import android.app.Activity;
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

public class LeftTextViewHolder extends BaseRecyclerViewHolder {

    Activity context;
    RVChatDetailAdapter rvChatDetailAdapter;
    /**
     * Profile of the other party, the same for every row of this holder; when it or its avatar is
     * null, bind falls back to the default head icon.
     */
    DBUser leftDbUser;
    PrivateChatManager privateChatManager;

    public LeftTextViewHolder(Activity context,
                              RVChatDetailAdapter rvChatDetailAdapter,
                              PrivateChatManager privateChatManager,
                              DBUser leftDbUser) {
        // Inflating with a null parent means the root layout params from the XML are not applied.
        // The base class keeps the view as itemView.
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_left_text,null),context);
        this.context=context;
        this.rvChatDetailAdapter=rvChatDetailAdapter;
        this.leftDbUser=leftDbUser;
        this.privateChatManager=privateChatManager;
        // Must run before the first bind, since the annotated view fields below stay null until
        // then.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bind(Object o, int position) {
        ChatMessage chatMessage= (ChatMessage) o;

        // A message made only of emoji is drawn at the manager's larger emoji size; every other
        // message gets the normal size. Both sizes come from the shared manager, so all rows
        // match.
        if(chatMessage.isAllEmotion()){
            tv_content.setTextSize(privateChatManager.textEmojiSize);
        }else{
            tv_content.setTextSize(privateChatManager.textNormalSize);
        }

        // Tags are refreshed on every bind, not once in the constructor, because a recycled holder
        // shows a different position and message each time.
        privateChatManager.setTag(iv_head,position, leftDbUser,this,chatMessage);
        privateChatManager.setTag(tv_content,position, leftDbUser,this,chatMessage);
        privateChatManager.setTag(tv_translate,position, leftDbUser,this,chatMessage);

        tv_content.setTag(true);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        tv_content.setOnLongClickListener(privateChatManager.tvContentonLongClickListener);
        tv_translate.setOnClickListener(privateChatManager.tv_translateOnClickListener);

        if(leftDbUser!=null&&leftDbUser.getUser_avatar()!=null){
            ImageUtil.setHeader100(context,iv_head,leftDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV,leftDbUser.getUser_level());
        }else{
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }

            // Translation is shown only if all of these hold: translateFrom is not blank, content
            // and translation differ both after trimming and exactly, and the message is not all
            // emoji. For example, content "hola " with translation "hola" is equal after trimming,
            // so the original is shown. getTranslateFrom must not return null here, since trim is
            // called on it directly.
            if(!TextUtils.isEmpty(chatMessage.getTranslateFrom().trim())
                    &&!(chatMessage.getContent()!=null&&chatMessage.getTransLate()!=null&&chatMessage.getContent().trim().equals(
                    chatMessage.getTransLate().trim())
            )
                    &&!TextUtils.equals(chatMessage.getContent(),chatMessage.getTransLate())
                    &&!chatMessage.isAllEmotion()){
                tv_translate.setVisibility(View.VISIBLE);
                // The label joins the localized "translatedFrom" string, a space, and the source
                // value.
                tv_translate.setText(ParserJson.getValMap("translatedFrom")+" "+chatMessage.getTranslateFrom());
                tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1,context,tv_content,chatMessage.getTransLate()));
            }else{
                // The label's text is cleared as well as hidden, so a recycled row keeps no
                // earlier message's label.
                tv_translate.setText("");
                tv_translate.setVisibility(View.GONE);
                tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1,context,tv_content,chatMessage.getContent()));
            }

        //时间
        String timeStr=TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(timeStr);

        // The manager picks the status icon for this message; the rule is kept in one place for
        // all row types.
        privateChatManager.setMsgStatus(iv_status,chatMessage);
    }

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

}
