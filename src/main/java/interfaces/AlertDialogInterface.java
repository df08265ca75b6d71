/*
 * Callback contract letting a dialog's owner react to cancel and confirm clicks.
 */
package interfaces;

public interface AlertDialogInterface {
    /**
     * 取消按钮点击后需要处理的东西
     */
    public void cancel();

    /**
     * 确定按钮点击后需要处理的东西
     */
    public void confirm();
}
