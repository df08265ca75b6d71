/*
 * Two callbacks: one for a completed share, one for a cancelled share.
 */
package util.shareUtil;

public interface AndroidShareListener {
    void shareSuccess();

    void shareCancel();
}
