/*
 * Single-method callback, AnimotorCancel, that implementers run when the language-switch data
 * condition changes.
 */
package interfaces;

public interface SwitchLanguageInterface {
    /**
     * 切换数据条件改变时触发此方法
     */
    public void AnimotorCancel();
}
