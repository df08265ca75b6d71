package urlutils;

/**
 * The same notification as NativeNotifyUtil, for messages that arrive as IM pushes.
 */
public class RemoteNotifyUtil extends NativeNotifyUtil {
}
