// Stand-in for Play services Tasks (com.google.android.gms.tasks), used only with the Firebase stand-ins (push and analytics services are unreachable here): only what the app calls.
package com.google.android.gms.tasks;

/**
 * The outcome of an asynchronous call; listeners are called on the main thread.
 */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
