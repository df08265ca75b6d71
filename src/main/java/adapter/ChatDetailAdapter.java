/*
 * Feeds a chat list with rows for one conversation: received and sent bubbles for text, image or
 * voice messages, centered tip lines and two kinds of friend-request rows, each chosen by
 * getItemViewType from the message's sender flag and type. The list of ChatMessage objects is the
 * shared state. The set and add methods merge batches into it after dropping messages whose id is
 * already present, the delete actions remove from it, and each ends with notifyDataSetChanged so
 * getView redraws. getView inflates one layout per row kind, keeps its views in a ViewHold stored
 * as the row's tag, and on every bind resets visibility, text and listeners for the message at
 * that position. Shared click and long-click listeners find their message and holder through view
 * tags written during binding, then open copy, delete or translate dialogs, start socket threads
 * for delete, translate and save, or open a full-screen image preview.
 */
package adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bean.ChatMessage;
import bean.DBUser;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCImageView;
import com.beltadex.R;
import com.beltadex.activity.chatRoom.EmoJIUtil;
import com.beltadex.voice.view.DragPointView;
import com.beltadex.voice.view.NetUtil;

import dialog.AlertHeaderDialog;
import dialog.CopyChatDialog;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import language.CountryNameMap;

import network.ParserJson;

import thread.SocketDeleteMessageThread;
import thread.SocketSaveThread;
import thread.SocketTranslateThread;

import util.ImageUtil;
import util.L;
import util.TimeUtils;
import util.analyticsUtil.AnalyticsUtil;

/**
 * Beyond the message list, the adapter keeps only screen-derived widths, the screen's listeners
 * and a per-message picture cache; everything row-specific lives in ViewHold and in view tags.
 */
public class ChatDetailAdapter extends BaseAdapter {

    /**
     * Row kinds returned by getItemViewType. The list uses them as indexes into its recycled-view
     * pools, so they must stay below getViewTypeCount. Message type 3 maps to the center tip, type
     * 4 to the friend request and type 5 to the friend-ask request.
     */
    private static final int IS_ME = 0;
    private static final int IS_NOT_ME = 1;
    private static final int IS_CENTER_Tip = 2;
    private static final int IS_FRIEND_REQ = 3;
    private static final int IS_FRIEND_ASK_REQ = 4;
    /**
     * Backing list in display order. getDatas hands out this same list, and setDatas replaces the
     * reference instead of refilling it.
     */
    List<ChatMessage> datas;
    View.OnClickListener onClickListener;
    private final LayoutInflater mLayoutInflater;
    /**
     * Voice bubble width bounds in pixels, fixed at construction as 60% and 15% of the screen
     * width. On a 1080-pixel-wide screen they are 648 and 162.
     */
    private final int mMaxItemWidth;
    private final int mMinItemWidth;
    Activity context;
    /**
     * Duration of the voice message bound most recently. Each voice row bind overwrites it and
     * reads it right away in the width formula.
     */
    private Float times;
    /**
     * The conversation partner. Friend-request rows take their avatar from it, and the ask-request
     * row also takes its nickname.
     */
    private DBUser otherDbUsers;
    private VoiceInterface voicetionInterface;
    private NetUtil netUtil;
    /**
     * Picture Uri per message id, filled on the first bind of an image row. Later binds load the
     * cached Uri instead of asking the message again, so a new picture under the same id is not
     * picked up.
     */
    Map<Integer, Uri> mapPicture = new HashMap<>();
    /**
     * Accept handlers for the two friend-request rows, supplied by the screen. The accept view
     * carries its position and holder as tags for them to read.
     */
    View.OnClickListener tv_acceptOnClickListener;
    View.OnClickListener tv_sendReqOnClickListener;

    /**
     * The last listener is attached to the failed-send icons of sent image and voice rows. Those
     * icons carry their ChatMessage as the plain view tag, so the handler can tell which message
     * was tapped.
     */
    public ChatDetailAdapter(List<ChatMessage> datas, DBUser otherDbUsers, Activity context, View.OnClickListener tv_acceptOnClickListener
            , View.OnClickListener tv_sendReqOnClickListener, View.OnClickListener onClickListener) {
        super();
        this.datas = datas;
        this.otherDbUsers = otherDbUsers;
        this.context = context;
        this.tv_acceptOnClickListener = tv_acceptOnClickListener;
        this.tv_sendReqOnClickListener = tv_sendReqOnClickListener;
        this.onClickListener = onClickListener;
        mLayoutInflater = LayoutInflater.from(context);
        // The width bounds are final, so the display metrics must be read here through the
        // activity's window service.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.60f);
        mMinItemWidth = (int) (outMetrics.widthPixels * 0.15f);


    }

    /**
     * Replaces the list with the incoming messages minus any whose message id already appears in
     * the current list, so the adapter ends up holding only the new ones. Example: current ids 1
     * and 2 with incoming ids 2 and 3 leave just the message with id 3. The incoming list is
     * copied, not kept.
     */
    public void setDatas(List<ChatMessage> datas) {

        List<ChatMessage> m = new ArrayList<>();
        for (ChatMessage eachMessage : datas) {
            m.add(eachMessage);
        }
        // Every current message is compared with every incoming one. Ids are compared as values,
        // and each match is removed from the copy by object.
        for (ChatMessage eachM : this.datas) {
            for (int i = 0; i < datas.size(); i++) {
                if (eachM.getMessage().getMessageId() == datas.get(i).getMessage().getMessageId()) {
                    m.remove(datas.get(i));
                }
            }
        }
        this.datas = m;
        notifyDataSetChanged();
    }

    /**
     * Appends incoming messages to the end in their given order, skipping those whose id is
     * already in the list, so the same batch delivered twice adds nothing the second time.
     */
    public void addDatas(List<ChatMessage> datas) {

        List<ChatMessage> m = new ArrayList<>();
        for (ChatMessage eachMessage : datas) {
            m.add(eachMessage);
        }
        for (ChatMessage eachM : this.datas) {
            for (int i = 0; i < datas.size(); i++) {
                if (eachM.getMessage().getMessageId() == datas.get(i).getMessage().getMessageId()) {
                    m.remove(datas.get(i));
                }
            }
        }
        this.datas.addAll(m);
        notifyDataSetChanged();
    }

    /**
     * Same de-duplication as addDatas, but the remaining messages are inserted in front as one
     * block, keeping their order. Example: adding [a, b] ahead of [c, d] gives [a, b, c, d].
     */
    public void addTopDatas(List<ChatMessage> datas) {

        List<ChatMessage> m = new ArrayList<>();
        for (ChatMessage eachMessage : datas) {
            m.add(eachMessage);
        }

        for (ChatMessage eachM : this.datas) {
            for (int i = 0; i < datas.size(); i++) {
                if (eachM.getMessage().getMessageId() == datas.get(i).getMessage().getMessageId()) {
                    m.remove(datas.get(i));
                }
            }
        }

        this.datas.addAll(0, m);

        notifyDataSetChanged();
    }

    /**
     * Message types other than 3, 4 and 5 (text, image and voice) are split by sender: isMeSend 0
     * means received, and any other value means sent. Types 3, 4 and 5 ignore the sender flag.
     * Example: type 2 with isMeSend 1 gives IS_ME, and type 5 gives IS_FRIEND_ASK_REQ (4).
     */
    @Override
    public int getItemViewType(int position) {
        if (datas.get(position).getIsMeSend() == 0 && datas.get(position).getType() != 3 && datas.get(position).getType() != 4 && datas.get(position).getType() != 5) {
            return IS_NOT_ME;
        } else if (datas.get(position).getIsMeSend() != 0 && datas.get(position).getType() != 3 && datas.get(position).getType() != 4 && datas.get(position).getType() != 5) {
            return IS_ME;
        } else if (datas.get(position).getType() == 3) {
            return IS_CENTER_Tip;
        } else if (datas.get(position).getType() == 4) {
            return IS_FRIEND_REQ;
        } else if (datas.get(position).getType() == 5) {
            return IS_FRIEND_ASK_REQ;
        }
        return datas.get(position).getType();
    }

    /**
     * Must stay above every code getItemViewType returns, which are currently 0 to 4.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    public List<ChatMessage> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return datas.get(position);
    }

    /**
     * The position doubles as the id, so ids shift when rows are inserted at the top.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or recycles the row, then binds it. Text, image and voice messages from one side
     * share a layout, so a recycled row may have shown another message type. That is why every
     * branch sets the visibility of each view it relies on: a view left untouched keeps the state
     * of the previous message.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChatMessage chatBean = datas.get(position);
        final String content = chatBean.getContent();
        final DBUser user = chatBean.getUser();
        int type = chatBean.getType();
        final int isMeSend = chatBean.getIsMeSend();


        ViewHold holder;
        // A row is inflated only when the list has none to recycle. The layout must match
        // getItemViewType, because the list passes back only views of the same kind.
        if (convertView == null) {

            holder = new ViewHold();

            // Received rows bring the translation controls and the left time label. These fields
            // stay null in the other row kinds.
            if (getItemViewType(position) == IS_NOT_ME) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_reveiver_text, parent, false);
                holder.rv_layout = convertView.findViewById(R.id.rv_layout);
                holder.id_recorder_length = convertView.findViewById(R.id.id_recorder_length);
                holder.tv_sendti = convertView.findViewById(R.id.tv_sendti);
                holder.tv_time_left = convertView.findViewById(R.id.tv_time_left);
                holder.tv_content = convertView.findViewById(R.id.tv_content);
                holder.tv_sendtime = convertView.findViewById(R.id.tv_sendtime);
                holder.tv_translate = convertView.findViewById(R.id.tv_translate);
                holder.rciv_head = convertView.findViewById(R.id.rciv_head);
                holder.iv_userV = convertView.findViewById(R.id.iv_userV);
                holder.iv_content = convertView.findViewById(R.id.iv_content);
                holder.rl_headContainer = convertView.findViewById(R.id.rl_headContainer);
                holder.rv_sendtime_gon = convertView.findViewById(R.id.rv_sendtime_gon);

                holder.rv_voice = convertView.findViewById(R.id.rv_voice);
                holder.id_recorder_time = convertView.findViewById(R.id.id_recorder_time);
                holder.rad_btn = convertView.findViewById(R.id.rad_btn);
                holder.id_recorder_anim = convertView.findViewById(R.id.id_recorder_anim);
                holder.corner = convertView.findViewById(R.id.corner);
                holder.corner_tv = convertView.findViewById(R.id.corner_tv);
                holder.im_translate = convertView.findViewById(R.id.im_translate);
                holder.im_translateclose = convertView.findViewById(R.id.im_translateclose);
                holder.tv_translateclose = convertView.findViewById(R.id.tv_translateclose);
                holder.circle_translateclose = convertView.findViewById(R.id.circle_translateclose);
                holder.tvvoice_translate = convertView.findViewById(R.id.tvvoice_translate);
                holder.tv_source = convertView.findViewById(R.id.tv_source);

            } else if (getItemViewType(position) == IS_ME) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_sender_text, parent, false);
                holder.rv_layout = convertView.findViewById(R.id.rv_layout);
                holder.id_recorder_length = convertView.findViewById(R.id.id_recorder_length);
                holder.tv_content = convertView.findViewById(R.id.tv_content);
                holder.tv_sendtime = convertView.findViewById(R.id.tv_sendtime);
                holder.tv_translate = convertView.findViewById(R.id.tv_translate);
                holder.rciv_head = convertView.findViewById(R.id.rciv_head);
                holder.iv_userV = convertView.findViewById(R.id.iv_userV);
                holder.iv_content = convertView.findViewById(R.id.iv_content);
                holder.rl_ivContentContainer = convertView.findViewById(R.id.rl_ivContentContainer);
                holder.iv_status = convertView.findViewById(R.id.iv_status);
                holder.iv_voiceStatus = convertView.findViewById(R.id.iv_voiceStatus);
                holder.rl_headContainer = convertView.findViewById(R.id.rl_headContainer);
                holder.tv_time_right = convertView.findViewById(R.id.tv_time_right);
                holder.cl_timeall = convertView.findViewById(R.id.cl_timeall);

                holder.rv_voice = convertView.findViewById(R.id.rv_voice);
                holder.id_recorder_time = convertView.findViewById(R.id.id_recorder_time);
                holder.rad_btn = convertView.findViewById(R.id.rad_btn);
                holder.id_recorder_anim = convertView.findViewById(R.id.id_recorder_anim);
                holder.corner = convertView.findViewById(R.id.corner);
                holder.corner_tv = convertView.findViewById(R.id.corner_tv);


            } else if (getItemViewType(position) == IS_CENTER_Tip) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_center_req_tip, parent, false);
                holder.tv_content = convertView.findViewById(R.id.tv_content);


            } else if (getItemViewType(position) == IS_FRIEND_REQ) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_friend_req, parent, false);
                holder.rciv_head = convertView.findViewById(R.id.rciv_head);
                holder.tv_content = convertView.findViewById(R.id.tv_content);
                holder.tv_reject = convertView.findViewById(R.id.tv_reject);
                holder.tv_accept = convertView.findViewById(R.id.tv_accept);
            } else if (getItemViewType(position) == IS_FRIEND_ASK_REQ) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_friend_req, parent, false);
                holder.rciv_head = convertView.findViewById(R.id.rciv_head);
                holder.tv_content = convertView.findViewById(R.id.tv_content);
                holder.tv_reject = convertView.findViewById(R.id.tv_reject);
                holder.tv_accept = convertView.findViewById(R.id.tv_accept);
            }
            // The holder rides on the row, so the else branch can reuse the found views without
            // searching again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        if (getItemViewType(position) == IS_NOT_ME || getItemViewType(position) == IS_ME) {


            // Emotion-only messages are drawn at 23sp, against 16sp for normal text.
            if (chatBean.isAllEmotion()) {

                holder.tv_content.setTextSize(23);

            } else {
                holder.tv_content.setTextSize(16);
            }


            // Tapping the avatar opens a profile dialog for the message's sender. A message
            // without a user ignores the tap.
            holder.rciv_head.setOnClickListener(v -> {
                if (user == null) return;
                AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(context);
                builder.setInfo(user.getUser_id() + "", user.getUser_id());
                builder.create().show();
            });
            // The shared listeners find their message and holder through these tags, so the tags
            // are rewritten on every bind to follow a recycled row to its new position. The
            // recorder bubble carries the message itself, which the translate callback compares to
            // detect reuse.
            holder.iv_content.setTag(R.id.tag_click, position);
            holder.rv_layout.setTag(R.id.tag_click, position);
            holder.rv_layout.setTag(R.id.tag_viewHolder, holder);
            holder.iv_content.setTag(R.id.tag_viewHolder, holder);
            holder.id_recorder_length.setTag(R.id.tag_id_recorder_anim, chatBean);
            holder.id_recorder_length.setTag(R.id.tag_id_recorder_anim_viewHolder, holder);
            holder.rv_layout.setOnLongClickListener(tvContentonLongClickListener);
            holder.iv_content.setOnLongClickListener(ivContentonLongClickListener);
            holder.id_recorder_length.setOnLongClickListener(voiceContentonLongClickListener);


            // Avatar and level badge are set only when the message has a user with an avatar
            // address.
            if (user != null && user.getUser_avatar() != null) {
                ImageUtil.setHeader100(context, holder.rciv_head, user.getUser_avatar());
                ImageUtil.setUserLevel(holder.iv_userV, user.getUser_level());

                // The source label shows only when a source is recorded, the trimmed text differs
                // from its trimmed translation (or either is null), and the message is not all
                // emotions. Example: content "hola", translation "hello" and a source set give the
                // localized prefix plus the source. Content and translation both "ok" give an
                // empty label. getTranslateFrom must not be null here, since it is trimmed.
                if (!TextUtils.isEmpty(chatBean.getTranslateFrom().trim()) && (chatBean.getContent() == null || chatBean.getTransLate() == null || !chatBean.getContent().trim().equals(chatBean.getTransLate().trim()))) {
                    if (!TextUtils.equals(chatBean.getContent(), chatBean.getTransLate()) && !chatBean.isAllEmotion()) {
                        holder.tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + chatBean.getTranslateFrom());
                    } else {
                        holder.tv_translate.setText("");
                    }
                } else {

                    holder.tv_translate.setText("");
                }
            } else {
                // Without a user or avatar address the default icon is shown, and the translation
                // label is cleared.
                holder.rciv_head.setImageResource(R.mipmap.mine_user_icon);
                holder.tv_translate.setText("");
            }

            // Type 1 is a picture and type 2 a voice clip. Any other type leaves the bubble views
            // as the previous bind set them.
            switch (type) {
                case 0:
                    //文本类型

                    holder.tv_content.setVisibility(View.VISIBLE);
                    holder.iv_content.setVisibility(View.GONE);

                    holder.tv_sendtime.setVisibility(View.VISIBLE);
                    holder.corner.setVisibility(View.GONE);
                    holder.corner_tv.setVisibility(View.VISIBLE);


                    // Received text shows the translation first, hides the voice translation
                    // controls and wires the source label as a toggle back to the original.
                    if (isMeSend == 0) {
                        holder.tv_time_left.setVisibility(View.GONE);
                        String newChatTimes = TimeUtils.getNewChatTime(chatBean.getMessage().getSentTime());
                        holder.im_translate.setVisibility(View.GONE);
                        holder.im_translateclose.setVisibility(View.GONE);
                        holder.tv_translateclose.setVisibility(View.GONE);
                        holder.circle_translateclose.setVisibility(View.GONE);
                        holder.tv_sendtime.setText(newChatTimes);
                        holder.rv_sendtime_gon.setVisibility(View.VISIBLE);
                        holder.rv_voice.setVisibility(View.VISIBLE);
                        holder.rad_btn.setVisibility(View.GONE);
                        holder.tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1,
                                context, holder.tv_content, chatBean.getTransLate()));
                        // The Boolean tag records which version is on screen: true for the
                        // translation, false for the original. tv_translateOnClickListener reads
                        // and flips it.
                        holder.tv_content.setTag(true);

                        holder.tv_translate.setTag(R.id.tag_click, position);
                        holder.tv_translate.setTag(R.id.tag_viewHolder, holder);
                        holder.tv_translate.setOnClickListener(tv_translateOnClickListener);
                        holder.id_recorder_length.setVisibility(View.GONE);
                        holder.tv_source.setVisibility(View.GONE);
                    } else {
                        // Sent text shows the original content, hides the image container and the
                        // right time label, and uses the grouped time block instead.
                        String newChatTime = TimeUtils.getNewChatTime(chatBean.getMessage().getSentTime());
                        holder.tv_sendtime.setText(newChatTime);
                        holder.tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1,
                                context, holder.tv_content, content));
                        holder.tv_content.setTag(false);
                        holder.rl_ivContentContainer.setVisibility(View.GONE);
                        holder.tv_time_right.setVisibility(View.GONE);
                        holder.cl_timeall.setVisibility(View.VISIBLE);
                        holder.id_recorder_length.setVisibility(View.GONE);
                        holder.rv_voice.setVisibility(View.VISIBLE);
                        holder.rad_btn.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    //图片
                    holder.tv_content.setVisibility(View.GONE);
                    holder.iv_content.setVisibility(View.VISIBLE);

                    holder.tv_sendtime.setVisibility(View.GONE);
                    holder.id_recorder_length.setVisibility(View.GONE);
                    holder.corner.setVisibility(View.GONE);
                    holder.corner_tv.setVisibility(View.GONE);


                    // Sent image rows put the time on the right and show the send state from the
                    // message in iv_status.
                    if (isMeSend == 1) {
                        String newChatTime = TimeUtils.getNewChatTime(chatBean.getMessage().getSentTime());
                        holder.tv_time_right.setText(newChatTime);
                        holder.rl_ivContentContainer.setVisibility(View.VISIBLE);
                        holder.rv_voice.setVisibility(View.VISIBLE);
                        holder.rad_btn.setVisibility(View.GONE);
                        holder.cl_timeall.setVisibility(View.GONE);
                        holder.tv_time_right.setVisibility(View.VISIBLE);


                        // While sending, an animated loading image is shown and taps do nothing.
                        if (chatBean.getSentStatus() == Message.SentStatus.SENDING) {
                            Glide.with(context).load(R.mipmap.loading).into(holder.iv_status);
                            holder.iv_status.setVisibility(View.VISIBLE);
                            holder.iv_status.setOnClickListener(null);

                        } else if (chatBean.getSentStatus() == Message.SentStatus.FAILED) {
                            // A failed send tags the icon with the message and hands taps to the
                            // screen's listener, which reads the message from that tag.
                            holder.iv_status.setTag(chatBean);
                            holder.iv_status.setImageResource(R.mipmap.loading_fail_image);
                            holder.iv_status.setVisibility(View.VISIBLE);
                            holder.iv_status.setOnClickListener(onClickListener);

                        } else if (chatBean.getSentStatus() == Message.SentStatus.SENT) {
                            // Once sent, the icon is hidden and its listener cleared, so a
                            // recycled failed row does not keep reacting.
                            holder.iv_status.setOnClickListener(null);
                            holder.iv_status.setVisibility(View.GONE);
                        }
                    } else {
                        String newChatTime = TimeUtils.getNewChatTime(chatBean.getMessage().getSentTime());
                        holder.tv_time_left.setText(newChatTime);
                        holder.tv_time_left.setVisibility(View.VISIBLE);
                        holder.rv_sendtime_gon.setVisibility(View.GONE);
                        holder.id_recorder_length.setVisibility(View.GONE);
                        holder.rv_voice.setVisibility(View.VISIBLE);
                        holder.rad_btn.setVisibility(View.GONE);
                        holder.im_translate.setVisibility(View.GONE);
                        holder.im_translateclose.setVisibility(View.GONE);
                        holder.tv_translateclose.setVisibility(View.GONE);
                        holder.circle_translateclose.setVisibility(View.GONE);
                        holder.tv_source.setVisibility(View.GONE);
                    }
                    L.e("======测试图片地址=====" + chatBean.getPicture());

                    // Cache lookup by message id. The first bind stores the message's Uri, and
                    // later binds reuse it.
                    if (mapPicture.containsKey(chatBean.getMessage().getMessageId())) {

                        Glide.with(context).load(mapPicture.get(chatBean.getMessage().getMessageId())).into(holder.iv_content);
                    } else {
                        Glide.with(context).load(chatBean.getPicture()).into(holder.iv_content);
                        mapPicture.put(chatBean.getMessage().getMessageId(), chatBean.getPicture());
                    }

                    // Tapping opens the full-screen gallery of every picture in the conversation,
                    // starting at this one. A message without a picture ignores the tap.
                    holder.iv_content.setOnClickListener(v -> {
                        if (chatBean.getPicture() != null) {
                            openMyBigAvatar(chatBean.getPicture().toString());

                        }

                    });
                    break;
                case 2:

                    // Voice rows hide rv_voice and show the recorder bubble, whose width grows
                    // with the clip length.
                    holder.id_recorder_length.setVisibility(View.VISIBLE);


                    holder.iv_content.setVisibility(View.GONE);
                    holder.tv_content.setVisibility(View.VISIBLE);


                    holder.rv_voice.setVisibility(View.GONE);

                    ViewGroup.LayoutParams lp = holder.id_recorder_length.getLayoutParams();

                    times = getItem(position).getTimes();
                    final int isRead = chatBean.getIsRead();
                    holder.rciv_head.setVisibility(View.VISIBLE);
                    if (isMeSend == 0) {

                        holder.tv_sendtime.setVisibility(View.GONE);
                        holder.tv_sendti.setVisibility(View.GONE);
                        holder.corner.setVisibility(View.VISIBLE);
                        holder.rv_voice.setVisibility(View.GONE);

                        holder.tv_time_left.setVisibility(View.VISIBLE);
                        String newChatTime = TimeUtils.getNewChatTime(chatBean.getMessage().getSentTime());
                        holder.tv_time_left.setText(newChatTime);

                        // Width grows linearly by max/60 pixels per second on top of the minimum,
                        // capped at the maximum. With bounds 648 and 162, a 10-second clip gives
                        // 162 + 10.8 × 10 = 270 px, and any clip of 45 seconds or more hits the
                        // 648 cap.
                        lp.width = (int) (mMinItemWidth + mMaxItemWidth
                                / 60f * times);
                        if (lp.width > mMaxItemWidth) lp.width = mMaxItemWidth;
                        L.e("=======layoutParams.width=======" + lp.width);
                        // The duration label rounds to whole seconds, so 4.6 shows as 5 followed
                        // by a double quote.
                        holder.id_recorder_time.setText(Math.round(getItem(position).getTimes())
                                + "\"");
                        // The drag-point badge marks a received clip that has not been heard
                        // (isRead 0). im_translate is hidden in both cases.
                        if (getItem(position).getIsRead() == 0) {
                            holder.rad_btn.setVisibility(View.VISIBLE);
                            holder.im_translate.setVisibility(View.GONE);

                        } else {
                            holder.rad_btn.setVisibility(View.GONE);
                            holder.im_translate.setVisibility(View.GONE);
                        }
                        if (isMeSend == 0) {
                            // The listeners are attached again on every bind, so their closures
                            // hold this row's holder. Opening hides the time label and shows the
                            // parsing text. Closing restores the time label and hides the
                            // translation views.
                            holder.im_translate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    holder.im_translateclose.setVisibility(View.VISIBLE);
                                    holder.im_translate.setVisibility(View.GONE);
                                    holder.tv_time_left.setVisibility(View.GONE);
                                    holder.tv_translateclose.setVisibility(View.VISIBLE);
                                    holder.tvvoice_translate.setText("" + ParserJson.getValMap("parsing_the_audio"));
                                }
                            });
                            holder.im_translateclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    holder.im_translate.setVisibility(View.VISIBLE);
                                    holder.im_translateclose.setVisibility(View.GONE);
                                    holder.tv_translateclose.setVisibility(View.GONE);
                                    holder.tv_time_left.setVisibility(View.VISIBLE);
                                    holder.circle_translateclose.setVisibility(View.GONE);
                                    holder.tv_source.setVisibility(View.GONE);
                                }
                            });
                        }
                        // The external handler receives the row on every voice bind, received or
                        // sent, together with the live holder. Nothing is called when no handler
                        // was set.
                        if (voicetionInterface != null) {
                            voicetionInterface.sendVoiceMessage(position, chatBean, holder);
                        }
                    } else {
                        holder.tv_content.setVisibility(View.GONE);
                        holder.tv_sendtime.setVisibility(View.GONE);
                        holder.rv_voice.setVisibility(View.GONE);
                        holder.tv_time_right.setVisibility(View.VISIBLE);

                        String newChatTime = TimeUtils.getNewChatTime(chatBean.getMessage().getSentTime());
                        holder.tv_time_right.setText(newChatTime);

                        // Sent clips use the same width formula and cap as received ones.
                        lp.width = (int) (mMinItemWidth + mMaxItemWidth
                                / 60f * times);
                        if (lp.width > mMaxItemWidth) lp.width = mMaxItemWidth;
                        holder.id_recorder_time.setText(Math.round(getItem(position).getTimes())
                                + "\"");
                        if (voicetionInterface != null) {
                            voicetionInterface.sendVoiceMessage(position, chatBean, holder);
                        }

                        if (isRead == 0) {
                            holder.rad_btn.setVisibility(View.GONE);
                        } else
                            holder.rad_btn.setVisibility(View.GONE);
                        holder.corner.setVisibility(View.VISIBLE);
                    }
                    if (isMeSend == 0) {
                        // Received voice rows have no status icon.
                    } else if (chatBean.getSentStatus() == Message.SentStatus.SENDING) {
                        // Same send-state handling as sent images, but on the voice row's own
                        // status icon.
                        Glide.with(context).load(R.mipmap.loading).into(holder.iv_voiceStatus);
                        holder.iv_voiceStatus.setVisibility(View.VISIBLE);
                        holder.iv_voiceStatus.setOnClickListener(null);

                    } else if (chatBean.getSentStatus() == Message.SentStatus.FAILED) {
                        holder.iv_voiceStatus.setTag(chatBean);
                        holder.iv_voiceStatus.setImageResource(R.mipmap.loading_fail_image);
                        holder.iv_voiceStatus.setVisibility(View.VISIBLE);
                        holder.iv_voiceStatus.setOnClickListener(onClickListener);

                    } else if (chatBean.getSentStatus() == Message.SentStatus.SENT) {
                        holder.iv_voiceStatus.setOnClickListener(null);
                        holder.iv_voiceStatus.setVisibility(View.GONE);
                    }


                    break;


            }
        } else if (getItemViewType(position) == IS_CENTER_Tip) {
            // An empty tip hides its text view so no blank strip is drawn.
            if (TextUtils.isEmpty(chatBean.getContent())) holder.tv_content.setVisibility(View.GONE);
            else holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(chatBean.getContent());
        } else if (getItemViewType(position) == IS_FRIEND_REQ) {
            // Reject deletes the message inside this adapter, while accept goes to the screen's
            // handler. Both buttons carry the position and holder tags for their listeners.
            holder.tv_reject.setOnClickListener(tv_rejectOnClickListener);
            holder.tv_accept.setOnClickListener(tv_acceptOnClickListener);
            holder.tv_reject.setText(ParserJson.getValMap("dismiss"));
            holder.tv_accept.setText(ParserJson.getValMap("accept"));
            holder.tv_reject.setTag(R.id.tag_click, position);
            holder.tv_reject.setTag(R.id.tag_viewHolder, holder);
            holder.tv_accept.setTag(R.id.tag_click, position);
            holder.tv_accept.setTag(R.id.tag_viewHolder, holder);
            // The partner avatar loads only for a non-empty address. Otherwise the recycled image
            // stays as it was.
            if (!TextUtils.isEmpty(otherDbUsers.getUser_avatar()))
                ImageUtil.setHeader100(context, holder.rciv_head, otherDbUsers.getUser_avatar());
            // The localized template has its ### marker replaced by the sender's nickname in
            // quotes. This needs the message's user to be set.
            holder.tv_content.setText(ParserJson.getValMap("sent_you_a_friend_request").replace("###", "\"" + user.getShowUser_nick_name() + "\""));
        } else if (getItemViewType(position) == IS_FRIEND_ASK_REQ) {
            holder.tv_reject.setOnClickListener(tv_rejectOnClickListener);
            holder.tv_accept.setOnClickListener(tv_sendReqOnClickListener);
            holder.tv_reject.setText(ParserJson.getValMap("dismiss"));
            holder.tv_accept.setText(ParserJson.getValMap("confirm"));
            holder.tv_reject.setTag(R.id.tag_click, position);
            holder.tv_reject.setTag(R.id.tag_viewHolder, holder);
            holder.tv_accept.setTag(R.id.tag_click, position);
            holder.tv_accept.setTag(R.id.tag_viewHolder, holder);
            if (!TextUtils.isEmpty(otherDbUsers.getUser_avatar()))
                ImageUtil.setHeader100(context, holder.rciv_head, otherDbUsers.getUser_avatar());
            // The ask-request row fills a different template with the partner's nickname instead
            // of the message sender's.
            holder.tv_content.setText(ParserJson.getValMap("your_conversation_cannot_exceed_10_sentences").replace("###", "\"" + otherDbUsers.getShowUser_nick_name() + "\""));
        }
        return convertView;
    }

    /**
     * Collects the picture strings of every message in list order and starts the preview at the
     * tapped one. Matching ignores case, and a later match overwrites index. Example: pictures at
     * rows 2, 5 and 9 with row 5 tapped give index 1.
     */
    public void openMyBigAvatar(String su) {


        List<String> viewList = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < datas.size(); i++) {
            ChatMessage cb = datas.get(i);
            if (cb.getPicture() != null) {

                if (su.equalsIgnoreCase(cb.getPicture().toString())) {
                    index = viewList.size();
                }
                viewList.add(cb.getPicture().toString());
            }
        }

        // With no picture found in the list, the preview still opens on the given address alone,
        // at index 0.
        if (viewList.size() == 0) viewList.add(su);

        // The preview starts without a download button, using the activity as its context.
        ImagePreview.getInstance().
                setShowDownButton(false)
                .setContext(context)
                .setIndex(index)
                .setImageList(viewList).start();


    }


    String Url = "https://vip.chatapp.example/api/google/audio/translate";
    String Urls = "https://vip.mirror.example/api/google/audio/translate";
    boolean isPause;
    boolean flag = true;

    private View.OnLongClickListener tvContentonLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The position comes from the tag written at bind time, so it is current as long as
            // the list has not changed since.
            int poition = (int) v.getTag(R.id.tag_click);
            final ViewHold holder = (ViewHold) v.getTag(R.id.tag_viewHolder);

            final ChatMessage cb = datas.get(poition);

            final int isMeSend = cb.getIsMeSend();
            // The first dialog, without a translate action, serves own text, any one-character
            // text, and received text already translated into something different. Because this
            // test runs first, a one-character received text never gets the translate action.
            // Example: received "hi" with no recorded source falls to the second branch. Text rows
            // need non-null content and source here.
            if ((cb.getType() == 0 && isMeSend == 1) || (cb.getType() == 0 && cb.getContent().length() == 1) || (cb.getType() == 0 && isMeSend == 0 && !TextUtils.isEmpty(cb.getTranslateFrom().trim()) && !cb.getContent().equals(cb.getTransLate()))) {
                // The three callbacks are copy, delete and an empty third action. Copy takes what
                // tv_content shows, which for received text may be the translation.
                CopyChatDialog copyChatDialog = new CopyChatDialog(context, true, false, v1 -> {
                    //复制
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null, holder.tv_content.getText().toString()));

                }, v12 -> {

                    // The server-side delete runs on its own thread. The local removal and redraw
                    // do not wait for it.
                    new SocketDeleteMessageThread(cb.getMessage().getTargetId(), new Message[]{cb.getMessage()}).start();
                    datas.remove(cb);
                    notifyDataSetChanged();

                }, v13 -> {

                });
                copyChatDialog.show(v);
            } else if (cb.getType() == 0 && isMeSend == 0 && (TextUtils.isEmpty(cb.getTranslateFrom().trim()) || cb.getContent().equals(cb.getTransLate()))) {

                // The second dialog enables the translate action and sends the text currently on
                // screen for translation.
                CopyChatDialog copyChatDialog = new CopyChatDialog(context, true, true, v12 -> {
                    //复制
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null, holder.tv_content.getText().toString()));
                }, v12 -> {
                    new SocketDeleteMessageThread(cb.getMessage().getTargetId(), new Message[]{cb.getMessage()}).start();
                    datas.remove(cb);
                    notifyDataSetChanged();
                }, v13 -> {
                    // The translation arrives off the main thread, so the view update is posted
                    // with runOnUiThread. The result is saved, stored on the message, and then
                    // shown in place of the current text if the row still shows this message.
                    new SocketTranslateThread(holder.tv_content.getText().toString(), (s, rs, from) -> context.runOnUiThread(() -> {
                        new SocketSaveThread(cb.getMessage(), rs, from, true).start();

                        cb.setTransLate(rs);
                        // Maps the returned code through the country table. For an unknown code
                        // the lookup yields null, which string concatenation turns into "null".
                        // That text therefore means no mapping, and the raw code is stored.
                        String simp = CountryNameMap.getInstance().getCountryByCountry().get(from) + "";
                        if (!simp.equalsIgnoreCase("null")) {
                            cb.setTranslateFrom(simp);
                        } else {
                            cb.setTranslateFrom(from);
                        }
                        // The comparison uses the message reference stored on id_recorder_length
                        // during binding. That tag is written for every bubble kind, not only
                        // voice.
                        if (holder.id_recorder_length.getTag(R.id.tag_id_recorder_anim) == cb) {
                            holder.tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1,
                                    context, holder.tv_content, rs));
                            holder.tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + cb.getTranslateFrom());
                        }

                    })).start();

                });
                copyChatDialog.show(v);

            }
            return true;
        }
    };
    private View.OnLongClickListener voiceContentonLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Message and holder come straight from the tags on the recorder bubble, not from a
            // position, so the right message is found even after rows shift.
            final ChatMessage cb = (ChatMessage) v.getTag(R.id.tag_id_recorder_anim);
            final ViewHold holder = (ViewHold) v.getTag(R.id.tag_id_recorder_anim_viewHolder);

            // Copy takes whatever tv_content holds, a view that sent voice rows hide.
            CopyChatDialog copyChatDialog = new CopyChatDialog(context, false, false, v1 -> {

                //复制
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, holder.tv_content.getText().toString()));

            }, v12 -> {

                new SocketDeleteMessageThread(cb.getMessage().getTargetId(), new Message[]{cb.getMessage()}).start();
                datas.remove(cb);
                notifyDataSetChanged();

            }, v13 ->{

            });

            copyChatDialog.show(v);

            return true;
        }
    };
    private View.OnLongClickListener ivContentonLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Image rows look up their message by the position tag. Copy reads tv_content, which
            // image rows hide.
            int poition = (int) v.getTag(R.id.tag_click);
            final ViewHold holder = (ViewHold) v.getTag(R.id.tag_viewHolder);

            final ChatMessage cb = datas.get(poition);


            CopyChatDialog copyChatDialog = new CopyChatDialog(context, false, false, v1 -> {

                //复制
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, holder.tv_content.getText().toString()));

            }, v12 -> {

                new SocketDeleteMessageThread(cb.getMessage().getTargetId(), new Message[]{cb.getMessage()}).start();
                datas.remove(cb);
                notifyDataSetChanged();

            }, v13 -> {

            });

            copyChatDialog.show(v);
            return true;
        }
    };
    /**
     * 翻译点击事件
     */
    private View.OnClickListener tv_translateOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Received text rows attach this listener. When the tag is true, the row switches to
            // the original text and the label becomes the plain translate prompt. When it is
            // false, the row switches back to the translation with its source.
            int poition = (int) v.getTag(R.id.tag_click);
            final ViewHold holder = (ViewHold) v.getTag(R.id.tag_viewHolder);
            final ChatMessage cb = datas.get(poition);

            if ((boolean) holder.tv_content.getTag()) {

                holder.tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1, context, holder.tv_content,
                        cb.getContent()));
                holder.tv_content.setTag(false);
                holder.tv_translate.setText(ParserJson.getValMap("translate"));
            } else {

                holder.tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1, context, holder.tv_content,
                        cb.getTransLate()));
                holder.tv_content.setTag(true);
                holder.tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + cb.getTranslateFrom());

            }
        }
    };
    private View.OnClickListener tv_rejectOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Records an analytics event before the request message is deleted on the server and
            // removed from the list.
            AnalyticsUtil.getInstance().eventForLabel_10087();
            int poition = (int) v.getTag(R.id.tag_click);
            ChatMessage cb = datas.get(poition);

            new SocketDeleteMessageThread(cb.getMessage().getTargetId(), new Message[]{cb.getMessage()}).start();
            datas.remove(cb);
            notifyDataSetChanged();
        }
    };

    /**
     * The handler applies only to voice rows bound after it is set.
     */
    public void setVoiceInterface(VoiceInterface voicetionInterface) {
        this.voicetionInterface = voicetionInterface;
    }

    /**
     * Called from getView on each voice row bind with the live holder. The holder may later be
     * rebound to another message.
     */
    public interface VoiceInterface {
        void sendVoiceMessage(int position, ChatMessage message, ViewHold viewHolder);
    }

    /**
     * Only the views of the row's own layout are filled, and the rest stay null. For example,
     * rl_ivContentContainer stays null in received rows, and every bubble view stays null in tip
     * rows.
     */
    public class ViewHold {
        public RelativeLayout rv_layout;
        public RelativeLayout id_recorder_length;
        public TextView tv_sendtim;
        public TextView tv_sendti;
        public TextView tv_time_right;
        private TextView tv_content;
        private TextView tv_sendtime;
        private TextView tv_translate;
        public RCImageView rciv_head;
        public ImageView iv_userV;
        public ImageView iv_content;
        public RelativeLayout rl_ivContentContainer;
        public RelativeLayout rl_headContainer;
        public ImageView ImageViews;
        public ImageView iv_status;
        public ImageView iv_voiceStatus;
        public ConstraintLayout rv_sendtime_gon;
        public ConstraintLayout cl_timeall;
        public TextView tv_time_left;
        public TextView tv_source;

        public RelativeLayout rv_voice;
        public TextView id_recorder_time;
        public DragPointView rad_btn;
        public ImageView im_translate;
        public ImageView im_translateclose;
        public ImageView corner;
        public ImageView corner_tv;
        public View id_recorder_anim;
        public RelativeLayout tv_translateclose;
        public TextView tvvoice_translate;
        public ImageView circle_translateclose;

        private TextView tv_reject;
        private TextView tv_accept;


    }


}
