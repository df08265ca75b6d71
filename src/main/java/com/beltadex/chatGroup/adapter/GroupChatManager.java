/*
 * Supplies the click and long-click behaviour shared by a group chat list's rows, plus the helpers
 * those handlers call. Row views carry their message, user, position and view holder as keyed tags
 * written by setTag, and the listeners read those tags back, so a view must be tagged before its
 * listener fires. Voice playback keeps one playing message id and one animation across all rows.
 * When a newly heard clip finishes on its own, playback moves to the next entry in
 * updateWillPlayList, using holders from the adapter's voice map. Deletes start a worker thread
 * and drop the item from the adapter at once, while translation results are applied on the UI
 * thread.
 */
package com.beltadex.chatGroup.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.ChatMessage;
import bean.DBMessage;
import bean.DBUser;
import bean.rongYunBean.myMessage.AffinityFriendRequestMessage;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.UserCenterActivity;
import com.beltadex.activity.chatRoom.EmoJIUtil;
import com.beltadex.chatGroup.adapter.viewHolder.left.LeftTextViewHolder;
import com.beltadex.chatGroup.adapter.viewHolder.left.LeftVoiceViewHolder;
import com.beltadex.chatGroup.adapter.viewHolder.right.RightTextViewHolder;
import com.beltadex.chatGroup.adapter.viewHolder.right.RightVoiceViewHolder;
import com.beltadex.emoji.activity.MyEmotionActivity;
import com.beltadex.video.VideoViewActivity;
import com.beltadex.voice.MediaManager;

import dialog.CopyChatDialog;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import language.CountryNameMap;

import network.ParserJson;
import network.netReq.NetReq;

import org.litepal.LitePal;

import thread.SocketDeleteMessageThread;
import thread.SocketSaveThread;
import thread.SocketTranslateThread;

import urlutils.Utils;

import util.AndroidUtil;
import util.HandlerMainThreadUtil;
import util.ImageUtil;
import util.TextUtil;
import util.analyticsUtil.AnalyticsUtil;

public class GroupChatManager {
    Activity context;
    public float textEmojiSize = 23;
    public float textNormalSize = 16;
    /**
     * Holds the message id of the clip now playing, or -1 when nothing plays; playVoice compares
     * against it to tell a second tap on the same clip from a tap on a new one.
     */
    public int isPlayingMessageId = -1;//语音间用
    /**
     * Attached only to the status icon of a failed message, which also carries that message as its
     * plain tag, so the listener can find what to resend.
     */
    public View.OnClickListener onreTryClickListener;
    /**
     * Background animation of the row currently playing; it is replaced on every new playback, so
     * only one row animates at a time.
     */
    public AnimationDrawable voiceAnim;
    /**
     * Ordered queue of voice messages for back-to-back playback; it is lazily created by its
     * getter and matched by object identity in playComplete.
     */
    List<ChatMessage> updateWillPlayList;
    /**
     * Source of the row data, the item count and the message-to-holder map used to find the row of
     * the next clip to play.
     */
    RVGroupChatDetailAdapter rvChatDetailAdapter;
    OnQuoteListener onQuoteListener;

    public GroupChatManager(Activity context, RVGroupChatDetailAdapter rvChatDetailAdapter) {
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
    }

    public void setOnQuoteListener(OnQuoteListener onQuoteListener){
        this.onQuoteListener = onQuoteListener;
    }

    public void setListeners(View.OnClickListener onreTryClickListener){
        this.onreTryClickListener = onreTryClickListener;
    }

    /**
     * Writes the four keyed tags that the listeners below read back. The other tags they read,
     * such as the uuid, video URL and notify tags, are not written here, so whoever binds the row
     * must set them.
     */
    public void setTag(View view, int position, DBUser dbUser, RecyclerView.ViewHolder tag_holder, ChatMessage chatMessage) {
        view.setTag(R.id.tag_user_group, dbUser);
        view.setTag(R.id.tag_position_group, position);
        view.setTag(R.id.tag_item_group, chatMessage);
        view.setTag(R.id.tag_viewHolder_group, tag_holder);
    }

    /**
     * Stops the shared animation and clears the playing id, then continues to the next clip only
     * when isLeft is true. With a queue [A, B, C], finishing A plays B and leaves [B, C]. When
     * chatMessage is the last entry or is absent, nothing follows and the queue is left unchanged.
     */
    private void playComplete(ChatMessage chatMessage, boolean isLeft) {
        if (voiceAnim != null) {
            voiceAnim.stop();
        }
        isPlayingMessageId = -1;
        // A false isLeft comes from the stop callback or from a clip that was already read before
        // this play, so the chain ends here.
        if (!isLeft) {
            return;
        }
        if (getUpdateWillPlayList().size() > 0) {
            ChatMessage messageWillPlay = null;
            boolean isNext = false;
            // Walks the queue by reference equality and takes the element right after chatMessage
            // as the one to play next.
            for (ChatMessage cm : getUpdateWillPlayList()) {
                if (cm == chatMessage) {
                    isNext = true;
                    continue;
                }
                if (isNext) {
                    messageWillPlay = cm;
                    break;
                }
            }
            if (messageWillPlay == null) {
                return;
            }
            // Each List.remove(Object) call drops one occurrence of the finished message, so the
            // queue's head becomes the clip about to play.
            getUpdateWillPlayList().remove(chatMessage);
            getUpdateWillPlayList().remove(chatMessage);

            // The holder comes from the adapter's map keyed by message. Because playVoice calls
            // back into this method, an unread next clip keeps the chain going, while an
            // already-read one plays and then stops it.
            playVoice(messageWillPlay, (RecyclerView.ViewHolder) rvChatDetailAdapter.getVoiceWillPlayMap().get(messageWillPlay));
        }
    }

    /**
     * Marks the clip read in memory and in the LitePal store, then either stops it when it is the
     * clip already playing, or starts its animation and playback. The read flag seen before this
     * call decides whether finishing the clip auto-advances the queue.
     */
    private void playVoice(ChatMessage chatMessage, RecyclerView.ViewHolder holder) {
        // Captured before the flag is overwritten. An unread clip (isRead other than 1) yields
        // true and can chain to the next clip; replaying a heard clip yields false.
        boolean isLeft = chatMessage.getIsRead() != 1;
        chatMessage.setIsRead(1);
        //如果还没有点击过 则1
        if (holder instanceof LeftVoiceViewHolder) {
            LeftVoiceViewHolder viewHolder = (LeftVoiceViewHolder) holder;
            // Refreshes the left row's status icon right after the read flag changes.
            setMsgStatus(viewHolder.iv_status, chatMessage);
        }
        // Looks up the newest stored record for this message id and updates it, or inserts a new
        // one marked read, so the read state outlives the list.
        DBMessage dbMessage = LitePal.where("messageId = ?", "" + chatMessage.getMessage().getMessageId())
                .findLast(DBMessage.class);
        if (dbMessage == null) {
            dbMessage = new DBMessage();
            dbMessage.setIsRead(1);
            dbMessage.setMessageId(chatMessage.getMessage().getMessageId());
            dbMessage.save();
        } else {
            dbMessage.setIsRead(1);
            dbMessage.update(dbMessage.getId());
        }
        // Registered before any stop happens. A stop reaches playComplete with isLeft false, so a
        // clip that is stopped never advances the queue.
        MediaManager.setStopCallBack(() -> {
            playComplete(chatMessage, false);
        });
        // Resets the previous row's animation to its first frame before stopping it, so that row
        // does not stay frozen mid-frame.
        if (voiceAnim != null) {
            voiceAnim.selectDrawable(0);
            voiceAnim.stop();
        }
        // A second tap on the clip that is playing acts as a toggle: playback stops and no new
        // animation starts.
        if (isPlayingMessageId != -1 && isPlayingMessageId == chatMessage.getMessage().getMessageId()) {
            MediaManager.stop();
            return;
        }
        // Hides the row's dpv_btn and takes the row's background AnimationDrawable as the new
        // shared animation. Only the two voice holder types are handled.
        if (holder instanceof LeftVoiceViewHolder) {
            LeftVoiceViewHolder viewHolder = (LeftVoiceViewHolder) holder;
            viewHolder.dpv_btn.setVisibility(View.INVISIBLE);
            voiceAnim = (AnimationDrawable) viewHolder.view_recorderAnim.getBackground();
        } else if (holder instanceof RightVoiceViewHolder) {
            RightVoiceViewHolder viewHolder = (RightVoiceViewHolder) holder;
            viewHolder.dpv_btn.setVisibility(View.INVISIBLE);
            voiceAnim = (AnimationDrawable) viewHolder.view_recorderAnim.getBackground();
        }
        voiceAnim.start();
        isPlayingMessageId = chatMessage.getMessage().getMessageId();
        // The completion callback passes the isLeft captured above, so only clips that were unread
        // on entry advance the queue when they end.
        MediaManager.playSound(chatMessage.getFilePath(), mediaPlayer -> playComplete(chatMessage, isLeft));
    }

    /**
     * Creates the queue on first access, so callers never receive null unless
     * setUpdateWillPlayList stored one and no later get replaced it.
     */
    public List<ChatMessage> getUpdateWillPlayList() {
        if (updateWillPlayList == null) {
            updateWillPlayList = new ArrayList<>();
        }
        return updateWillPlayList;
    }

    public void setUpdateWillPlayList(List<ChatMessage> updateWillPlayList) {
        this.updateWillPlayList = updateWillPlayList;
    }

    /**
     * A URL containing "http" in any case is flagged as a network video and also gets the preview
     * image. Any other value, null included, is flagged local and the image is not passed.
     */
    public static void openVideo(Activity activity, String url, String imgUrl) {
        Intent intent = new Intent(activity, VideoViewActivity.class);
        if (url != null && url.toLowerCase().contains("http")) {
            intent.putExtra(VideoViewActivity.IS_NET_URL_KEY, true);
            intent.putExtra(VideoViewActivity.MIMAGE_KEY, imgUrl);
        } else {
            intent.putExtra(VideoViewActivity.IS_NET_URL_KEY, false);
        }
        intent.putExtra(VideoViewActivity.MURL_KEY, url);
        activity.startActivity(intent);
    }

    /**
     * Builds a gallery of every picture message in adapter order and opens it at the index of the
     * tapped path. Each match overwrites the index, so for pictures [p1, p2, p1] opening p1 gives
     * index 2. With no picture messages the gallery holds only the given path, at index 0.
     */
    public synchronized void openMLargePic(String fileRealPath) {
        List<String> imaList = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < rvChatDetailAdapter.getDatas().size(); i++) {
            ChatMessage chatMessage = rvChatDetailAdapter.getDatas().get(i);
            if (chatMessage.getPicture() == null) {
                continue;
            }
            if (fileRealPath.equalsIgnoreCase(chatMessage.getPicture().toString())) {
                position = imaList.size();
            }
            imaList.add(chatMessage.getPicture().toString());
        }
        if (imaList.size() == 0) {
            imaList.add(fileRealPath);
        }
        // Starts the preview with the download button hidden and the activity as context.
        ImagePreview.getInstance()
                .setShowDownButton(false)
                .setContext(context)
                .setIndex(position)
                .setImageList(imaList)
                .start();
    }

    /**
     * Sets the status icon for three send states. For any other state the icon keeps whatever a
     * recycled row left on it.
     */
    public void setMsgStatus(ImageView iv_status, ChatMessage chatMessage) {
        if (chatMessage.getMessage().getSentStatus() == Message.SentStatus.SENDING) {
            // A sending message gets the animated loading image, with no click action, so it
            // cannot be retried while in flight.
            Glide.with(context)
                    .load(R.mipmap.loading)
                    .into(iv_status);
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setOnClickListener(null);
        } else if (chatMessage.getMessage().getSentStatus() == Message.SentStatus.FAILED) {
            // The message is stored as the icon's plain tag before the retry listener is attached,
            // so the retry handler can read which message failed.
            iv_status.setTag(chatMessage);
            iv_status.setImageResource(R.mipmap.loading_fail_image);
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setOnClickListener(onreTryClickListener);
        } else if (chatMessage.getMessage().getSentStatus() == Message.SentStatus.SENT) {
            iv_status.setOnClickListener(null);
            iv_status.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the user id under ChatRoomActivity.TAG as the extra key, which UserCenterActivity
     * must read under the same key.
     */
    public void toUserCenterAct(String userCenterId){
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra(ChatRoomActivity.TAG, userCenterId);
        context.startActivity(intent);
    }

    /**
     * Opens the post detail by uuid. The isNotShowCom flag is passed through unchanged; the
     * listener below always sends false.
     */
    public void toPostDetailAct(String uuid,boolean isNotShowCom){
        Intent intent = new Intent(context, NativeDetailACtivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("isNotShowCom",isNotShowCom);
        context.startActivity(intent);
    }

    /**
     * Reads the DBUser tag written by setTag. Taps with no user, or with an id that
     * TextUtil.isEmpty rejects, do nothing; otherwise an analytics event is logged before
     * navigating.
     */
    public View.OnClickListener toUserActListener = view -> {
        DBUser dbUser = (DBUser) view.getTag(R.id.tag_user_group);
        if (dbUser != null && !TextUtil.isEmpty(dbUser.getUser_id())) {
            AnalyticsUtil.getInstance().eventForLabel_10241();
            toUserCenterAct(dbUser.getUser_id() + "");
        }
    };

    /**
     * Uses a user id string tagged directly on the view rather than the DBUser tag, for rows that
     * link to a user other than the sender.
     */
    public View.OnClickListener toUserCenterTransActListener = view -> {
        String userCenterId = (String) view.getTag(R.id.tag_user_center_id_group);
        if(!TextUtil.isEmpty(userCenterId)){
            toUserCenterAct(userCenterId);
        }
    };

    public View.OnClickListener toPostDetailActListener = view -> {
        String uuid = (String) view.getTag(R.id.tag_uuid_group);
        if(!TextUtil.isEmpty(uuid)){
            toPostDetailAct(uuid,false);
        }
    };

    /**
     * Needs a video URL tag; the image tag may be absent, and openVideo passes it only for network
     * URLs.
     */
    public View.OnClickListener toVideoViewActListener = view -> {
        String videoUrl = (String) view.getTag(R.id.tag_video_url_group);
        String imgUrl = (String) view.getTag(R.id.tag_img_url_group);
        if(!TextUtil.isEmpty(videoUrl)){
            openVideo(context,videoUrl,imgUrl);
        }
    };

    /**
     * Hands the notify type and value tags to AndroidUtil.judgeJump; an empty type means nothing
     * happens.
     */
    public View.OnClickListener toServiceNotifyActListener = view -> {
        String notifyType= (String) view.getTag(R.id.tag_notify_type_group);
        String notifyVal= (String) view.getTag(R.id.tag_notify_value_group);
        if(!TextUtil.isEmpty(notifyType)){
            AndroidUtil.judgeJump(context,notifyType,notifyVal);
        }
    };

    /**
     * Opens the viewer only for messages that already have a picture, keyed by that picture's
     * string form.
     */
    public View.OnClickListener openMLargePicClickListener = view -> {
        ChatMessage chatMessage = (ChatMessage) view.getTag(R.id.tag_item_group);
        if(chatMessage.getPicture()!=null){//已经存在
            openMLargePic(chatMessage.getPicture().toString());
        }
    };

    /**
     * Logs an analytics event, then starts the message delete on a worker thread. The row is
     * removed from the adapter's getData list right away and redrawn through the main-thread
     * helper.
     */
    public View.OnClickListener tv_rejectOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsUtil.getInstance().eventForLabel_10087();
            ChatMessage chatMessage1 = (ChatMessage) v.getTag(R.id.tag_item_group);
            new SocketDeleteMessageThread(chatMessage1.getMessage().getTargetId(),
                    new Message[]{chatMessage1.getMessage()}
            ).start();
            rvChatDetailAdapter.getData().remove(chatMessage1);
            HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(rvChatDetailAdapter);
        }
    };

    /**
     * Deletes the request message the same way as a plain reject, then sends a friendship refusal
     * for the sender.
     */
    public View.OnClickListener tv_rejectShipOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsUtil.getInstance().eventForLabel_10169();
            ChatMessage chatMessage = (ChatMessage) v.getTag(R.id.tag_item_group);
            //删除信息
            new SocketDeleteMessageThread(chatMessage.getMessage().getTargetId(),
                    new Message[]{chatMessage.getMessage()}
            ).start();
            rvChatDetailAdapter.getData().remove(chatMessage);
            HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(rvChatDetailAdapter);

            // Stays -1 unless the content is an AffinityFriendRequestMessage, in which case its
            // relationship id is sent.
            int relationship_id = -1;
            if(chatMessage.getMessage()!=null&&chatMessage.getMessage().getContent()!=null&&chatMessage.getMessage().getContent() instanceof AffinityFriendRequestMessage){
                relationship_id = ((AffinityFriendRequestMessage) chatMessage.getMessage().getContent()).getRelationship_id();
            }
            // Integer.parseInt throws NumberFormatException if the sender id is not a decimal
            // integer; by then the message has already been removed from the list.
            NetReq.getInstance().netFriendShipRefuse(Integer.parseInt(chatMessage.getMessage().getSenderUserId()),relationship_id,null);
        }
    };

    /**
     * Reads the message and the holder from the tags written by setTag and passes them to
     * playVoice.
     */
    public View.OnClickListener voiceOnClickListener = v -> {
        ChatMessage chatMessage = (ChatMessage) v.getTag(R.id.tag_item_group);
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag(R.id.tag_viewHolder_group);
        playVoice(chatMessage, holder);
    };

    /**
     * Toggles an incoming text row between original and translated text; other holder types are
     * ignored. The content view's plain, unkeyed tag must hold a Boolean, true meaning the
     * translation is shown, because it is unboxed directly.
     */
    public View.OnClickListener tv_translateOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChatMessage chatMessage = (ChatMessage) v.getTag(R.id.tag_item_group);
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag(R.id.tag_viewHolder_group);
            if (!(holder instanceof LeftTextViewHolder)) {
                return;
            }
            LeftTextViewHolder viewHolder = (LeftTextViewHolder) holder;
            if ((boolean) viewHolder.tv_content.getTag()) {
                // Showing the original sets the flag to false and resets the button label to the
                // "translate" string.
                viewHolder.tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1, context, viewHolder.tv_content, chatMessage.getContent()));
                viewHolder.tv_content.setTag(false);
                viewHolder.tv_translate.setText(ParserJson.getValMap("translate"));
            } else {
                // Showing the translation sets the flag to true and labels the button with
                // "translatedFrom" plus the stored source language.
                viewHolder.tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1, context, viewHolder.tv_content, chatMessage.getTransLate()));
                viewHolder.tv_content.setTag(true);
                viewHolder.tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + chatMessage.getTranslateFrom());
            }
        }
    };

    /**
     * Builds the long-press dialog for text rows; reply is always offered. The listener returns
     * true, so the long press is consumed and no click follows.
     */
    public View.OnLongClickListener tvContentonLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ChatMessage mChatMessage = (ChatMessage) view.getTag(R.id.tag_item_group);
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag(R.id.tag_viewHolder_group);
            OnClickListener copyClickListener = null;
            OnClickListener delClickListener = null;
            OnClickListener transClickListener = null;
            OnClickListener collectClickListener = null;
            OnClickListener replyClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onQuoteListener.onQuote(mChatMessage);
                }
            };
            boolean showCopyView;
            boolean showTransView;
            if (holder instanceof LeftTextViewHolder) {//左
                showCopyView = true;
                showTransView = false;
                LeftTextViewHolder viewHolder = (LeftTextViewHolder) holder;
                // Translate is offered only when the content is not a single character and either
                // no source language is stored (blank after trim) or the stored translation equals
                // the original, ignoring case. For example, "hi" with an empty translateFrom
                // qualifies, while "a" never does.
                if(mChatMessage.getContent().length()!=1&&(TextUtils.isEmpty(mChatMessage.getTranslateFrom().trim())||
                        mChatMessage.getContent().equalsIgnoreCase(mChatMessage.getTransLate()))){
                    showTransView = true;
                    transClickListener = getTranslateListener(viewHolder.tv_content,viewHolder.tv_translate,mChatMessage);
                }
                // Copies the text the row shows at long-press time, which is the translation if
                // one is displayed.
                copyClickListener = getCopyListener(viewHolder.tv_content.getText().toString());
                delClickListener = getDelListener(mChatMessage);
            } else if (holder instanceof RightTextViewHolder) {//右
                RightTextViewHolder viewHolder = (RightTextViewHolder) holder;
                showTransView = false;
                showCopyView = true;
                copyClickListener = getCopyListener(viewHolder.tv_content.getText().toString());
                delClickListener = getDelListener(mChatMessage);
            }else {
                showTransView = false;
                showCopyView = false;
            }
            CopyChatDialog copyDialog = new CopyChatDialog(context, showCopyView, showTransView, false, true, copyClickListener, delClickListener, transClickListener,collectClickListener,replyClickListener);
            copyDialog.show(view);
            return true;
        }
    };

    /**
     * Offers delete only, through the shorter dialog constructor, with no reply action.
     */
    public View.OnLongClickListener delnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ChatMessage mChatMessage = (ChatMessage) view.getTag(R.id.tag_item_group);
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag(R.id.tag_viewHolder_group);
            OnClickListener delClickListener = null;
            OnClickListener transClickListener = null;

            delClickListener = getDelListener(mChatMessage);
            CopyChatDialog copyDialog = new CopyChatDialog(context, false, false, false, null, delClickListener, transClickListener, null);
            copyDialog.show(view);
            return true;
        }
    };

    /**
     * Post rows get delete and reply; copy, translate and collect are all off.
     */
    public View.OnLongClickListener postLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ChatMessage mChatMessage = (ChatMessage) view.getTag(R.id.tag_item_group);
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag(R.id.tag_viewHolder_group);
            OnClickListener copyClickListener = null;
            OnClickListener delClickListener = null;
            OnClickListener transClickListener = null;
            OnClickListener collectClickListener = null;
            OnClickListener replyClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onQuoteListener.onQuote(mChatMessage);
                }
            };

            delClickListener = getDelListener(mChatMessage);
            CopyChatDialog copyDialog = new CopyChatDialog(context, false, false, false, true, copyClickListener, delClickListener, transClickListener,collectClickListener,replyClickListener);
            copyDialog.show(view);
            return true;
        }
    };

    /**
     * User-card rows get the same delete-and-reply menu as post rows.
     */
    public View.OnLongClickListener userCenterLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ChatMessage mChatMessage = (ChatMessage) view.getTag(R.id.tag_item_group);
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag(R.id.tag_viewHolder_group);
            OnClickListener copyClickListener = null;
            OnClickListener delClickListener = null;
            OnClickListener transClickListener = null;
            OnClickListener collectClickListener = null;
            OnClickListener replyClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onQuoteListener.onQuote(mChatMessage);
                }
            };

            delClickListener = getDelListener(mChatMessage);
            CopyChatDialog copyDialog = new CopyChatDialog(context, false, false, false, true, copyClickListener, delClickListener, transClickListener,collectClickListener,replyClickListener);
            copyDialog.show(view);
            return true;
        }
    };

    /**
     * Voice rows also get only delete and reply; copying or translating a clip is not offered.
     */
    public View.OnLongClickListener voiceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ChatMessage mChatMessage = (ChatMessage) view.getTag(R.id.tag_item_group);
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag(R.id.tag_viewHolder_group);
            OnClickListener copyClickListener = null;
            OnClickListener delClickListener = null;
            OnClickListener transClickListener = null;
            OnClickListener collectClickListener = null;
            OnClickListener replyClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onQuoteListener.onQuote(mChatMessage);
                }
            };

            delClickListener = getDelListener(mChatMessage);
            CopyChatDialog copyDialog = new CopyChatDialog(context, false, false, false, true, copyClickListener, delClickListener, transClickListener,collectClickListener,replyClickListener);
            copyDialog.show(view);
            return true;
        }
    };

    /**
     * Image rows get delete, collect and reply. This is the only menu that passes true as the
     * third flag, together with the collect listener.
     */
    public View.OnLongClickListener ivContentonLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            int position = (int) view.getTag(R.id.tag_position_group);
            ChatMessage mChatMessage = (ChatMessage) view.getTag(R.id.tag_item_group);
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag(R.id.tag_viewHolder_group);
            // A stored position at or past the current item count means the row's data has since
            // shrunk, so no menu is shown.
            if(position>=rvChatDetailAdapter.getItemCount()){
                return true;//设置true后就不会走单击事件
            }
            OnClickListener copyClickListener = null;
            OnClickListener delClickListener = null;
            OnClickListener transClickListener = null;
            OnClickListener collectClickListener = null;
            OnClickListener replyClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onQuoteListener.onQuote(mChatMessage);
                }
            };

            delClickListener = getDelListener(mChatMessage);
            collectClickListener = getCollectListener(mChatMessage);


            CopyChatDialog copyDialog = new CopyChatDialog(context, false, false, true, true, copyClickListener, delClickListener, transClickListener,collectClickListener,replyClickListener);
            copyDialog.show(view);
            return true;
        }
    };

    /**
     * Jumps to a quoted message only when the hosting activity itself implements OnQuoteListener;
     * the listener set through setOnQuoteListener is not used here.
     */
    public OnClickListener jumpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChatMessage chatMessage = (ChatMessage)v.getTag(R.id.tag_item_group);
            if(context instanceof OnQuoteListener){
                ((OnQuoteListener)context).onJumpTo(chatMessage.getQuoteMsgUID());
            }
        }
    };

    /**
     * onQuote receives the message chosen for reply from any long-press menu, and onJumpTo
     * receives the quoted message's UID when a quote is tapped.
     */
    public interface OnQuoteListener{
        void onQuote(ChatMessage chatMessage);
        void onJumpTo(String quoteMsgUid);
    }

    /**
     * The text is captured when the menu is built, so later changes to the row do not affect what
     * gets copied.
     */
    public OnClickListener getCopyListener(String txt){
        OnClickListener copyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                //构建一个剪贴对象，只有文本内容
                ClipData clip = ClipData.newPlainText(null, txt);
                cmb.setPrimaryClip(clip);
            }
        };

        return copyClickListener;
    }

    /**
     * Starts the server-side delete for the captured message, then removes it from the adapter's
     * getDatas list and redraws at once, without waiting for the thread.
     */
    public OnClickListener getDelListener(ChatMessage mChatMessage){
        OnClickListener delClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除信息
                new SocketDeleteMessageThread(mChatMessage.getMessage().getTargetId(),
                        new Message[]{mChatMessage.getMessage()}
                ).start();
                rvChatDetailAdapter.getDatas().remove(mChatMessage);
                HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(rvChatDetailAdapter);
            }
        };

        return delClickListener;
    }

    /**
     * Sends whatever the content view shows at click time to the translate thread. The callback's
     * second argument is stored as the translation and its third as the source language, then
     * applied on the UI thread.
     */
    public OnClickListener getTranslateListener(TextView tv_content,TextView tv_translate,ChatMessage mChatMessage){
        OnClickListener transClickListener = view -> {
            new SocketTranslateThread(tv_content.getText().toString(), (result, toLanguage, fromLanguage) -> {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Saves the translation for the message in the background before updating
                        // the in-memory message.
                        new SocketSaveThread(mChatMessage.getMessage(), toLanguage, fromLanguage, true).start();
                        mChatMessage.setTransLate(toLanguage);
                        // Concatenating with an empty string turns a missing map entry into the
                        // text "null". That case falls back to the raw language code, so an
                        // unmapped "xx" is stored as "xx".
                        String showLang = "" + CountryNameMap.getInstance().getCountryByCountry().get(fromLanguage);
                        mChatMessage.setTranslateFrom(showLang.equalsIgnoreCase("null") ? fromLanguage : showLang);
                        // Shown only if the row still shows this message after scrolling.
                        if (tv_content.getTag(R.id.tag_item_group) == mChatMessage) {
                            tv_content.setText(EmoJIUtil.getInstance().getEmotionContent(1, context, tv_content, mChatMessage.getTransLate()));
                            tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + mChatMessage.getTranslateFrom());
                        }
                    }
                });
            }).start();

        };

        return transClickListener;
    }

    /**
     * Runs on a new thread because adding a local image or downloading a remote one can block. The
     * adapter refresh after start() does not wait for the add to finish.
     */
    public OnClickListener getCollectListener(ChatMessage mChatMessage){
        OnClickListener collectClickListener = view -> {
            new Thread(() -> {
                AnalyticsUtil.getInstance().eventForLabel_10201();
                String filePath = mChatMessage.getPicture().toString().replace("file:///", "/");
                // A path starting with "http" in any case is downloaded first, and its local file
                // is what gets added.
                if (filePath.toLowerCase().startsWith("http")) {//网络资源
                    ImageUtil.downloadImageNoThread(filePath, (file, total, current, finished) -> {
                        // The "added" toast appears only when MyEmotionActivity.addImage returns
                        // true.
                        if (MyEmotionActivity.addImage(file.getAbsolutePath())) {
                            Utils.toast(ParserJson.getValMap("added"));
                        }
                    });
                }else{
                    if (MyEmotionActivity.addImage(filePath)) {
                        Utils.toast(ParserJson.getValMap("added"));
                    }
                }
            }).start();

            HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(rvChatDetailAdapter);
        };

        return collectClickListener;
    }

}
