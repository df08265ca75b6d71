/*
 * Callback contract: results and failures arrive with an int tag, plus a validity check.
 */
package network;

public interface AppCallback {
    public abstract void onSuccess(int tag, Object obj);
    public abstract void onException(int tag, Throwable obj);
    public abstract boolean isValidate();
}
