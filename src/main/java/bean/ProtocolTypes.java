/*
 * Defines integer message-type codes as interface constants, which are implicitly public, static
 * and final. All values are distinct, so switch labels built from them cannot collide.
 */
package bean;

public interface ProtocolTypes {

    int MESSAGE_BODY_INVALID = 100;
    /**
     * 创建聊天房间
     */
    int CREATE_ROOM = 1001;
    /**
     * 普通消息发送
     */
    int SEND_CONTENT = 1002;
    /**
     * 发送图片消息
     */
    int SEND_QINIU_IMAGE = 1003;
    /**
     * 发送文件消息
     */
    int SEND_FILE = 1004;
    /**
     * 新用户加入广播
     */
    int NEW_USER_BROCAST = 1005;
    /**
     * 心跳消息
     */
    int HEART_BEAT = 1006;
    /**
     * 当前app是否在后台运行
     */
    int IS_BACKGROUND = 1007;
    /**
     * 用户的状态变化
     */
    int USER_STATE = 1008;
    /**
     * 其他端登录
     */
    int OTHER_MYSELF = 1009;
}
