/*
 * Defines payload classes posted through EventBus, where subscribers are chosen by the event's
 * class. Each nested static subclass of Event is one kind of notification. Types with no fields
 * are pure signals whose class alone is the message. The others carry plain values set through
 * setters or constructors. Receivers read them back with the getters.
 */
package event;

import bean.PostVote;

import io.rong.imlib.model.Message;

import java.util.List;

/**
 * 设置EventBus 的事件
 */
public abstract class Event {
    /**
     *     当前是否是帖子收藏模式
     */
    public static class MyFollowPostEvent extends Event{
    }

    /**
     * Signal with no payload; only the class is delivered.
     */
    public static class MyFollowTopicEvent extends Event{
    }

    /**
     *    权限申请向详情页发送权限
     */
    public static class PermissionEvent extends Event{
        /**
         * Defaults to false, so an event posted without setPermission reports no permission.
         */
        private boolean permission=false;
        public boolean isPermission() {
            return permission;
        }
        public void setPermission(boolean permission) {
            this.permission = permission;
        }
    }

    /**
     *    当发帖成功后，则刷新页面
     */
    public static class   PostSuccessEvent extends Event{
       /**
        * Identifies the post that was just published, so receivers can refresh around it.
        */
       private String post_uuid;

        public String getPost_uuid() {
            return post_uuid;
        }

        public void setPost_uuid(String post_uuid) {
            this.post_uuid = post_uuid;
        }
    }

    public static class   PostLikeStatus extends Event{
        /**
         * A long count, set by the sender after construction.
         */
        private long postNum;

        public long getPostNum() {
            return postNum;
        }

        public void setPostNum(long postNum) {
            this.postNum = postNum;
        }
    }

    public static class  UserState extends  Event{
         /**
          * Defaults to offline; user_id stays 0 until set.
          */
         boolean  isOnLine=false;
        int  user_id;

        public boolean isOnLine() {
            return isOnLine;
        }

        public void setOnLine(boolean onLine) {
            isOnLine = onLine;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Signal with no payload.
     */
    public static class   BindService extends Event{

    }
    /**
     *    接收消息之后，展示界面会有变化
     */
    public static class   WSM extends Event{

         /**
          * Carries chat message state: the Rong message, a text message, a room ID, counters and
          * flags, each set separately by the sender.
          */
         boolean   isRefrashChat;

        public boolean isRefrashChat() {
            return isRefrashChat;
        }

        public void setRefrashChat(boolean refrashChat) {
            isRefrashChat = refrashChat;
        }

        public Message getMessageRong() {
            return messageRong;
        }

        public void setMessageRong(Message messageRong) {
            this.messageRong = messageRong;
        }

        Message messageRong;
        String message;
        String roomID;
        /**
         * Defaults to 0; receivers decide what each value means.
         */
        int type=0;
        int  userId;


        /**
         * Unread counters all start at 0 and are set one by one, so receivers see 0 for any the
         * sender skipped.
         */
        int totalMsgNum;
        int totalLikeMsgNum;

        public int getTotalLikeMsgNum() {
            return totalLikeMsgNum;
        }

        public void setTotalLikeMsgNum(int totalLikeMsgNum) {
            this.totalLikeMsgNum = totalLikeMsgNum;
        }

        public int getTotalCommentMsgNum() {
            return totalCommentMsgNum;
        }

        public void setTotalCommentMsgNum(int totalCommentMsgNum) {
            this.totalCommentMsgNum = totalCommentMsgNum;
        }

        public int getTotalFollowersMsgNum() {
            return totalFollowersMsgNum;
        }

        public void setTotalFollowersMsgNum(int totalFollowersMsgNum) {
            this.totalFollowersMsgNum = totalFollowersMsgNum;
        }

        int totalCommentMsgNum;
        int totalFollowersMsgNum;


        /**
         * Defaults to false when the sender does not call setBackground.
         */
        boolean  isBackground=false;
        boolean   isBroser;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;

        }

        public int getTotalMsgNum() {
            return totalMsgNum;
        }

        public void setTotalMsgNum(int totalMsgNum) {
            this.totalMsgNum = totalMsgNum;
        }

        public boolean isBackground() {
            return isBackground;
        }

        public void setBackground(boolean background) {
            isBackground = background;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isBroser() {
            return isBroser;
        }

        public String getRoomID() {
            return roomID;
        }

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

        public void setBroser(boolean broser) {
            isBroser = broser;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     *  chat room position update
     */
    public static class   TalkChatRoomUpdateEvent extends Event{

        /**
         * Position in the chat room list.
         */
        private  int position;
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }

    /**
     *  聊天室圈子 onstart 后activiyt发送事件更新界面
     */
    public static class   TalkChatRoomEvent extends Event{
        /**
         * Given at construction and replaceable through setMessage.
         */
        private Message message;

        public TalkChatRoomEvent(Message message) {
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }

        public void setMessage(Message message) {
            this.message = message;
        }

    }

    public static class   PushIdEvent extends Event{
        /**
         * Fixed at construction; there is no setter.
         */
        private  String  id;

        public PushIdEvent(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class   MinePathEvent extends Event{
        /**
         * Fixed at construction; there is no setter.
         */
        private  String  path;

        public MinePathEvent(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
    //登录成功
    public static class LoginEvent extends Event {
        /**
         * Fixed at construction.
         */
        private boolean refresh;

        public LoginEvent(boolean refresh) {
            this.refresh = refresh;
        }

        public boolean isRefresh() {
            return refresh;
        }
    }

    //发送通知刷新我的页面
    public static class   MineInfoRefrashEvent extends Event{
    }
    //发送通知刷新我的某个页面
    public static class MineEvent extends Event{
        /**
         * The refresh flag comes from the constructor, while type defaults to 0 until setType is
         * called.
         */
        private boolean refresh;
        private int  type;//0 表示 未登录状态  1 表示 已经登录状态

        public MineEvent(boolean refresh) {
            this.refresh = refresh;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isRefresh() {
            return refresh;
        }
    }

    /**
     * Signal with no payload.
     */
    public static class HomeReloadEvent extends Event{

    }

    /**
     * A vote on a post: its position in the feed, the new total and the options with their
     * counts.
     */
    public static class MyVoteEvent extends Event {
        /**
         * Position in the feed; the other fields default to false, 0 and null until the sender
         * sets them.
         */
        private int position;
        private boolean voted;
        private int totalCount;
        private List<PostVote> vote_info;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isVoted() {
            return voted;
        }

        public void setVoted(boolean voted) {
            this.voted = voted;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<PostVote> getVote_info() {
            return vote_info;
        }

        public void setVote_info(List<PostVote> vote_info) {
            this.vote_info = vote_info;
        }
    }

    /**
     * My nickname in a group was changed.
     */
    public static class MyGroupNikeNameEvent extends Event {
        private String groupNikeName;

        public String getGroupNikeName() {
            return groupNikeName;
        }

        public void setGroupNikeName(String groupNikeName) {
            this.groupNikeName = groupNikeName;
        }
    }

    /**
     * Marker event: the collected emoji list changed.
     */
    public static class MyCollectEmoEvent extends Event {
    }

    /**
     * Marker event: an avatar was changed.
     */
    public static class HeaderUpgradeEvent extends Event {
    }
}
