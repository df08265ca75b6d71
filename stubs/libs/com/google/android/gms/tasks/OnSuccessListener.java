// Stand-in for Play services Tasks (com.google.android.gms.tasks), used only with the Firebase stand-ins (push and analytics services are unreachable here): only what the app calls.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
