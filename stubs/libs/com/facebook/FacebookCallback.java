// Stand-in for the Facebook share SDK (com.facebook), whose service is unreachable here: only what the app calls.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
