/*
 * Handles clicks and long presses on chat message rows for a RecyclerView adapter. setTag stores
 * the user, position, message and view holder on each row view, and the shared listeners read them
 * back to open profiles, posts, videos, image galleries or notification targets. Voice messages
 * play through MediaManager with one shared animation, and isPlayingMessageId tracks the clip that
 * is playing. When an unread clip finishes, playback moves on to the next entry in
 * updateWillPlayList. Long presses open CopyChatDialog with copy, delete, translate or collect
 * actions built by the get…Listener factories, which update adapter data and start socket threads.
 */
package adapter.privateChat;

import adapter.privateChat.viewHolder.left.LeftTextViewHolder;
import adapter.privateChat.viewHolder.left.LeftVoiceViewHolder;
import adapter.privateChat.viewHolder.right.RightTextViewHolder;
import adapter.privateChat.viewHolder.right.RightVoiceViewHolder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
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

/**
 * One instance serves one adapter. The Activity is used to start other activities, read system
 * services and switch results back to the UI thread.
 */
public class PrivateChatManager {
    Activity context;
    RVChatDetailAdapter rvChatDetailAdapter;

    public View.OnClickListener tv_acceptOnClickListener;
    public View.OnClickListener tv_acceptShipOnClickListener;

    public View.OnClickListener tv_sendReqOnClickListener;

    public View.OnClickListener onreTryClickListener;
    public float textEmojiSize = 23;
    public float textNormalSize = 16;
    /**
     * Only one voice animation runs at a time across all rows, so starting a new clip first resets
     * this one to frame 0.
     */
    public AnimationDrawable voiceAnim;

    /**
     * A value of -1 means nothing is playing; playComplete puts it back to -1 after each clip.
     */
    public int isPlayingMessageId = -1;//记录当前正在播放的message，防止暂停后重新播放一遍

    public PrivateChatManager(Activity context, RVChatDetailAdapter rvChatDetailAdapter) {
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
    }
    /**
     * onreTryClickListener is attached to failed-send icons in setMsgStatus, so until this is
     * called those icons get a null listener and do nothing.
     */
    public void setListeners(View.OnClickListener tv_acceptOnClickListener
            , View.OnClickListener tv_acceptShipOnClickListener, View.OnClickListener tv_sendReqOnClickListener, View.OnClickListener onreTryClickListener) {
        this.tv_acceptOnClickListener = tv_acceptOnClickListener;
        this.tv_acceptShipOnClickListener = tv_acceptShipOnClickListener;
        this.tv_sendReqOnClickListener = tv_sendReqOnClickListener;
        this.onreTryClickListener = onreTryClickListener;
    }

    /**
     * The listeners below read these four keyed tags back with casts. A view wired to them without
     * going through this method gives null, and the (int) unboxing in the long-click listeners
     * would then throw.
     */
    public void setTag(View convertView, int position, DBUser chatImageViewer, RecyclerView.ViewHolder viewHolder, ChatMessage item) {
        convertView.setTag(R.id.tag_user_private, chatImageViewer);
        convertView.setTag(R.id.tag_position_private, position);
        convertView.setTag(R.id.tag_item_private, item);
        convertView.setTag(R.id.tag_viewHolder_private, viewHolder);
    }

    /**
     * The numeric user id is turned into a string with +"" before it is passed on. A view without
     * the user tag is ignored.
     */
    public View.OnClickListener toUserActListener = view -> {
        DBUser dbUser = (DBUser)view.getTag(R.id.tag_user_private);
        if (dbUser != null)
            toUserCenterAct(dbUser.getUser_id()+"");
    };

    /**
     * This reads tag_user_center_id_private, which setTag does not set, so the adapter must put
     * that tag on the view itself.
     */
    public View.OnClickListener toUserCenterTransActListener = view -> {
        String userId = (String)view.getTag(R.id.tag_user_center_id_private);
        if (!TextUtil.isEmpty(userId))
            toUserCenterAct(userId);
    };

    /**
     * The post uuid tag is also set outside setTag. The listener opens the post with isShowCom
     * false.
     */
    public View.OnClickListener toPostDetailActListener = view -> {
        String uUid = (String)view.getTag(R.id.tag_uuid_private);
        if (!TextUtil.isEmpty(uUid))
            toPostDetailAct(uUid, false);
    };

    /**
     * The cover image tag may be absent; openVideo only passes it on for network URLs.
     */
    public View.OnClickListener toVideoViewActListener = view -> {
        String url = (String) view.getTag(R.id.tag_video_url_private);
        String shotUrl = (String) view.getTag(R.id.tag_img_url_private);

        if (!TextUtil.isEmpty(url))
            openVideo(context, url, shotUrl);
    };

    /**
     * Only the type is required; the value may be null or empty and is passed through unchanged.
     */
    public View.OnClickListener toServiceNotifyActListener = view -> {
        String type = (String) view.getTag(R.id.tag_notify_type_private);
        String value = (String) view.getTag(R.id.tag_notify_value_private);

        if (!TextUtil.isEmpty(type))
            AndroidUtil.judgeJump(context, type, value);
    };

    /**
     * An ordered queue of voice messages for automatic continuation. It is created lazily by its
     * getter, so playComplete never sees null.
     */
    List<ChatMessage> updateWillPlayList;

    public List<ChatMessage> getUpdateWillPlayList() {
        if (updateWillPlayList == null){
            updateWillPlayList = new ArrayList<>();
        }
        return updateWillPlayList;
    }

    public void setUpdateWillPlayList(List<ChatMessage> updateWillPlayList) {
        this.updateWillPlayList = updateWillPlayList;
    }

    public static void openVideo(Activity context, String mURL, String mIMAGE) {
        Intent intent = new Intent(context, VideoViewActivity.class);
        if (mURL != null && mURL.toLowerCase().contains("http")){
            intent.putExtra(VideoViewActivity.IS_NET_URL_KEY, true);
            intent.putExtra(VideoViewActivity.MIMAGE_KEY, mIMAGE);
        }
        else
            intent.putExtra(VideoViewActivity.IS_NET_URL_KEY, false);

        intent.putExtra(VideoViewActivity.MURL_KEY, mURL);
        context.startActivity(intent);
    }

    public View.OnClickListener openMLargePicClickListener = view -> {
        // The picture may be any object; its toString form is what gets compared with the
        // adapter's pictures.
        ChatMessage chatMessage = (ChatMessage) view.getTag(R.id.tag_item_private);
        if (chatMessage.getPicture() != null)
            openMLargePic(chatMessage.getPicture().toString());
    };

    /**
     * Builds a gallery of every picture in adapter order and opens the preview at the tapped one.
     * For example, with pictures A, B and C and a tap on B, position becomes 1. If the URL is not
     * found, position stays 0. If the adapter has no pictures, the gallery holds only the tapped
     * URL.
     */
    public synchronized void openMLargePic(String currentPicUrl) {
        List<String> list = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < rvChatDetailAdapter.getDatas().size(); i++){
            ChatMessage item = rvChatDetailAdapter.getDatas().get(i);
            if (item.getPicture() != null){
                // position is read before the add, so it equals the index this picture is about to
                // take. If the URL occurs twice, the later match wins.
                if (currentPicUrl.equalsIgnoreCase(item.getPicture().toString()))
                    position = list.size();
                list.add(item.getPicture().toString());
            }
        }
        if (list.size() == 0){
            list.add(currentPicUrl);
        }
        ImagePreview.getInstance()
                .setShowDownButton(false)
                .setContext(context)
                .setIndex(position)
                .setImageList(list)
                .start();
    }

    /**
     * Maps send status to the status icon: a loading image while sending, a failure image that
     * retries on tap, and hidden once sent. Any other status leaves the icon as it was, which
     * matters because row holders are recycled.
     */
    public void setMsgStatus(final ImageView imageView, ChatMessage item) {
        if (item.getMessage().getSentStatus() == Message.SentStatus.SENDING){
            Glide.with(context).load(R.mipmap.loading).into(imageView);
            imageView.setVisibility(View.VISIBLE);
            // The listener is cleared so a recycled holder that once showed a failure does not
            // keep the retry action.
            imageView.setOnClickListener(null);
        }
        else if (item.getMessage().getSentStatus() == Message.SentStatus.FAILED){
            // The message is stored as the view's plain, unkeyed tag, separate from the keyed tags
            // used by the other listeners.
            imageView.setTag(item);
            imageView.setImageResource(R.mipmap.loading_fail_image);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(onreTryClickListener);
        }
        else if (item.getMessage().getSentStatus() == Message.SentStatus.SENT){
            imageView.setOnClickListener(null);
            imageView.setVisibility(View.GONE);
        }
    }
    public View.OnClickListener toLocationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    public void toUserCenterAct(String uuid) {
        // ChatRoomActivity.TAG serves as the extra key that carries the user id.
        Intent userCenterIntent = new Intent(context,UserCenterActivity.class);
        userCenterIntent.putExtra(ChatRoomActivity.TAG,uuid);
        context.startActivity(userCenterIntent);
    }

    public void toPostDetailAct(String uuid, boolean isShowCom) {
        Intent intent = new Intent(context, NativeDetailACtivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("isNotShowCom", isShowCom);
        context.startActivity(intent);
    }


    /**
     * Rejecting a friend request starts a socket thread to delete the message, removes it from the
     * adapter's list, then asks for a refresh on the main thread.
     */
    public View.OnClickListener tv_rejectOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AnalyticsUtil.getInstance().eventForLabel_10087();//私聊 拒绝加好友
            ChatMessage item = (ChatMessage) view.getTag(R.id.tag_item_private);
            new SocketDeleteMessageThread(item.getMessage().getTargetId(), new Message[]{item.getMessage()}).start();
            rvChatDetailAdapter.getData().remove(item);
            HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(rvChatDetailAdapter);
        }
    };
    /**
     * Rejecting an invitation removes the message the same way and also sends a refusal to the
     * server for the sender.
     */
    public View.OnClickListener tv_rejectShipOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AnalyticsUtil.getInstance().eventForLabel_10169();//私聊 拒绝邀请
            ChatMessage item = (ChatMessage) view.getTag(R.id.tag_item_private);
            new SocketDeleteMessageThread(item.getMessage().getTargetId(), new Message[]{item.getMessage()}).start();
            rvChatDetailAdapter.getData().remove(item);
            HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(rvChatDetailAdapter);

            // The relationship id is -1 unless the message content is an
            // AffinityFriendRequestMessage that carries one.
            int relationId = -1;
            if (item.getMessage() != null && item.getMessage().getContent() != null
                    && item.getMessage().getContent() instanceof AffinityFriendRequestMessage)
                relationId = ((AffinityFriendRequestMessage)item.getMessage().getContent()).getRelationship_id();

            // The sender id string is parsed as an int, so it must be numeric or parseInt throws.
            NetReq.getInstance().netFriendShipRefuse(Integer.parseInt(item.getMessage().getSenderUserId()), relationId, null);
        }
    };

    public View.OnClickListener voiceOnClickListener = view -> {
        ChatMessage item = (ChatMessage) view.getTag(R.id.tag_item_private);
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag(R.id.tag_viewHolder_private);
        playVoice(item, viewHolder);
    };


    /**
     * continuePlay is true only when the clip was unread before this tap, so automatic advance
     * runs only along a chain of unread clips. The clip is marked read both in memory and in the
     * local database before playback starts.
     */
    private void playVoice(ChatMessage item, RecyclerView.ViewHolder viewHolder) {
        boolean continuePlay = false;
        if (item.getIsRead() != 1){
            continuePlay = true;
        }
        item.setIsRead(1);
        //更新界面显示
        if (viewHolder instanceof LeftVoiceViewHolder){
            LeftVoiceViewHolder leftV = (LeftVoiceViewHolder)viewHolder;
            setMsgStatus(leftV.iv_status, item);
        }

        //本地保存
        DBMessage dbMessage = LitePal.where("messageId = ?", item.getMessage().getMessageId()+"").findLast(DBMessage.class);
        if (dbMessage == null){
            dbMessage = new DBMessage();
            dbMessage.setIsRead(1);
            dbMessage.setMessageId(item.getMessage().getMessageId());
            dbMessage.save();
        }
        else{
            dbMessage.setIsRead(1);
            dbMessage.update(dbMessage.getId());
        }
        boolean finalContinuePlay = continuePlay;
        // The stop callback is registered on every tap with continuePlay false, so a manual stop
        // never advances the queue. The previous animation is reset to its first frame before
        // anything new starts.
        MediaManager.setStopCallBack(() -> playComplete(item, false));   if (voiceAnim != null) {
            voiceAnim.selectDrawable(0);
            voiceAnim.stop();
        }
        // Tapping the clip that is already playing stops it instead of restarting it.
        if (isPlayingMessageId != -1 && isPlayingMessageId == item.getMessage().getMessageId()){
            MediaManager.stop();
        }
        else{
            // For either side, the play button is hidden and the holder's view_recorderAnim
            // background becomes the shared animation; that background must be an
            // AnimationDrawable or the cast fails.
            if (viewHolder instanceof LeftVoiceViewHolder){
                LeftVoiceViewHolder leftV = (LeftVoiceViewHolder)viewHolder;
                leftV.dpv_btn.setVisibility(View.INVISIBLE);
                voiceAnim = (AnimationDrawable) leftV.view_recorderAnim.getBackground();
            }
            else if (viewHolder instanceof RightVoiceViewHolder){
                RightVoiceViewHolder rightV = (RightVoiceViewHolder)viewHolder;
                rightV.dpv_btn.setVisibility(View.INVISIBLE);
                voiceAnim = (AnimationDrawable) rightV.view_recorderAnim.getBackground();
            }
            voiceAnim.start();
            isPlayingMessageId = item.getMessage().getMessageId();
            // The completion callback carries continuePlay, while the stop callback above does
            // not, so only a natural finish can move on to the next clip.
            MediaManager.playSound(item.getFilePath(), mediaPlayer -> playComplete(item, finalContinuePlay));
        }

    }

    /**
     * Finds the entry after item in the queue by identity and plays it. For example, with queue
     * [A, B, C] and unread A finishing, B plays next. B's own read state then decides whether C
     * follows. If item is last or not in the queue, playback stops here.
     */
    private void playComplete(ChatMessage item, boolean continuePlay) {
        if (voiceAnim != null) {
            voiceAnim.stop();
        }
        isPlayingMessageId = -1;
        if (continuePlay && getUpdateWillPlayList().size() > 0){
            ChatMessage messageWillPlay = null;
            boolean next = false;
            for (ChatMessage message : getUpdateWillPlayList()) {
                // The match uses reference equality, so a different ChatMessage object with the
                // same content is not treated as the current clip.
                if (message == item) {
                    next = true;
                } else {
                    if (next) {
                        messageWillPlay = message;
                        break;
                    }
                }
            }
            if (messageWillPlay == null){
                return;
            }
            // Removing the finished clip keeps it from being matched again in later passes through
            // the queue.
            getUpdateWillPlayList().remove(item);
            getUpdateWillPlayList().remove(item);

            // The next clip's holder is looked up in the adapter's map, which is keyed by message.
            playVoice(messageWillPlay, (RecyclerView.ViewHolder) rvChatDetailAdapter.getVoiceWillPlayMap().get(messageWillPlay));
        }
    }


    /**
     * The boolean plain tag on tv_content records whether the translation is showing. Each tap
     * swaps the displayed text and relabels tv_translate. The tag must already hold a Boolean or
     * the unboxing cast fails.
     */
    public View.OnClickListener tv_translateOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ChatMessage item = (ChatMessage) view.getTag(R.id.tag_item_private);
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag(R.id.tag_viewHolder_private);
            if (viewHolder instanceof LeftTextViewHolder){
                LeftTextViewHolder leftT = (LeftTextViewHolder)viewHolder;
                boolean flag = (boolean) leftT.tv_content.getTag();
                if (flag){
                    CharSequence cs = EmoJIUtil.getInstance().getEmotionContent(1, context, leftT.tv_content, item.getContent());
                    leftT.tv_content.setText(cs);
                    leftT.tv_content.setTag(false);
                    leftT.tv_translate.setText(ParserJson.getValMap("translate"));
                }
                else{
                    CharSequence cs = EmoJIUtil.getInstance().getEmotionContent(1, context, leftT.tv_content, item.getTransLate());
                    leftT.tv_content.setText(cs);
                    leftT.tv_content.setTag(true);
                    leftT.tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + item.getTranslateFrom());
                }

            }
        }
    };

    /**
     * The text is captured when the listener is created, so later changes to the view do not
     * change what gets copied.
     */
    public View.OnClickListener getCopyListener(String content){
        return view -> {
            ClipboardManager myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip  = ClipData.newPlainText(null, content);
            myClipboard.setPrimaryClip(myClip);
        };
    }
    /**
     * Deletes the message on the server through a socket thread, removes it from the adapter list,
     * then refreshes.
     */
    public View.OnClickListener getDelListener(ChatMessage chatMessage){
        return view -> {
            new SocketDeleteMessageThread(chatMessage.getMessage().getTargetId(), new Message[]{chatMessage.getMessage()}).start();
            rvChatDetailAdapter.getDatas().remove(chatMessage);
            HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(rvChatDetailAdapter);
        };
    }

    /**
     * Translates whatever tv_content currently shows. The result callback switches to the UI
     * thread before saving the translation, updating the message and changing both views.
     */
    public View.OnClickListener getTranslateListener(TextView tv_content, TextView tv_translate, ChatMessage chatMessage){

        return v -> {
            new SocketTranslateThread(tv_content.getText().toString(), (original, translated, countryCode) -> {
                context.runOnUiThread(() -> {
                    new SocketSaveThread(chatMessage.getMessage(), translated, countryCode, true).start();

                    chatMessage.setTransLate(translated);
                    // A missing map entry gives null, and +"" turns that into the string "null".
                    // For example, code "xx" with no entry stores "xx" itself as the source name.
                    String countryPinyin = CountryNameMap.getInstance().getCountryByCountry().get(countryCode)+"";
                    if (!countryPinyin.equalsIgnoreCase("null"))
                        chatMessage.setTranslateFrom(countryPinyin);
                    else
                        chatMessage.setTranslateFrom(countryCode);
                    CharSequence cs = EmoJIUtil.getInstance().getEmotionContent(1, context, tv_content, translated);
                    tv_content.setText(cs);

                    tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + chatMessage.getTranslateFrom());
                });
            }).start();
        };
    }

    public View.OnClickListener getCollectListener(ChatMessage chatMessage){
        return view -> {
            new Thread(() -> {
                AnalyticsUtil.getInstance().eventForLabel_10201();
                String path = chatMessage.getPicture().toString().replace("file:///", "/");
                if (path.toLowerCase().startsWith("http")) {
                    ImageUtil.downloadImageNoThread(path, (file, finalHeight, finalWidth, isSuccess) -> {
                        if (MyEmotionActivity.addImage(file.getAbsolutePath()))
                            Utils.toast(ParserJson.getValMap("added"));
                    });
                } else {
                    if (MyEmotionActivity.addImage(path)){
                        Utils.toast(ParserJson.getValMap("added"));
                    }
                }
            }).start();
            // The refresh is requested right away on the clicking thread and does not wait for the
            // worker to finish.
            HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(rvChatDetailAdapter);
        };
    }
    /**
     * Received text offers translate, copy and delete; sent text offers copy and delete. Collect
     * is never offered for text.
     */
    public View.OnLongClickListener tvContentonLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            int position = (int) view.getTag(R.id.tag_position_private);
            ChatMessage chatMessage = (ChatMessage) view.getTag(R.id.tag_item_private);
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder)view.getTag(R.id.tag_viewHolder_private);

            boolean showCopy = false;
            boolean showTranslate = false;

            View.OnClickListener copyListener = null;
            View.OnClickListener delListener = null;
            View.OnClickListener translateListener = null;
            View.OnClickListener collectListener = null;
            if (viewHolder instanceof LeftTextViewHolder){
                LeftTextViewHolder leftHolder = (LeftTextViewHolder) viewHolder;
                // Translate is offered when the content is not exactly one character and either no
                // source language is recorded yet or the stored translation equals the content.
                // For example, "hi" with translateFrom " " trims to empty, so translate is shown.
                // translateFrom must not be null because trim is called on it.
                if ((chatMessage.getContent().length() != 1
                        && (
                        TextUtils.isEmpty(chatMessage.getTranslateFrom().trim()) || chatMessage.getContent().equalsIgnoreCase(chatMessage.getTransLate()))))
                {
                    translateListener = getTranslateListener(leftHolder.tv_content, leftHolder.tv_translate, chatMessage);
                    showTranslate = true;
                }

            copyListener = getCopyListener(leftHolder.tv_content.getText().toString());
                delListener = getDelListener(chatMessage);
                showCopy = true;
            }
            else if (viewHolder instanceof RightTextViewHolder){
                RightTextViewHolder rightHolders = (RightTextViewHolder) viewHolder;
                copyListener = getCopyListener(rightHolders.tv_content.getText().toString());
                delListener = getDelListener(chatMessage);
                showCopy = true;
            }
            new CopyChatDialog(context, showCopy, showTranslate, false, copyListener, delListener, translateListener, collectListener)
                    .show(view);

            return true;
        }
    };

    /**
     * A menu with delete as its only action, for rows that allow nothing else.
     */
    public View.OnLongClickListener delnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ChatMessage chatMessage = (ChatMessage) view.getTag(R.id.tag_item_private);
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder)view.getTag(R.id.tag_viewHolder_private);
            View.OnClickListener translateListener = null;
            View.OnClickListener collectListener = null;
            View.OnClickListener copyListener = null;
            View.OnClickListener delListener = getDelListener(chatMessage);

            new CopyChatDialog(context, false, false, false, copyListener,
                    delListener, translateListener, collectListener)
                    .show(view);

            return true;
        }
    };
    /**
     * Image rows get delete and collect, but no copy or translate.
     */
    public View.OnLongClickListener ivContentonLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = (int) v.getTag(R.id.tag_position_private);
            ChatMessage chatMessage = (ChatMessage) v.getTag(R.id.tag_item_private);
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder)v.getTag(R.id.tag_viewHolder_private);
            // Returning true still consumes the long press, so a stale position shows no menu and
            // causes no other long-press handling.
            if (position >= rvChatDetailAdapter.getItemCount()){
                return true;//防止服务端与本地数据不同步  导致删除出错
            }
            View.OnClickListener delListener = getDelListener(chatMessage);
            View.OnClickListener collectListener = getCollectListener(chatMessage);

            new CopyChatDialog(context, false, false, true, null, delListener, null, collectListener)
                    .show(v);
            return true;
        }
    };
}
