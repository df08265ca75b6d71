// Stand-in for Firebase (com.google.firebase), whose services are unreachable here: only what the app calls.
package com.google.firebase.iid;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Hands out a push token without the push service: a random id made once per install and kept in
 * the app's preferences.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final String PREFS = "com.google.firebase.iid";
    private static final String KEY_TOKEN = "token";

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** A task that has already succeeded with the token. */
    public Task<InstanceIdResult> getInstanceId() {
        String token = token();
        return new DoneTask(() -> token);
    }

    private static synchronized String token() {
        SharedPreferences prefs = application().getSharedPreferences(PREFS, Application.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    /** The running application, as the framework knows it. */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    private static class DoneTask extends Task<InstanceIdResult> {
        private final Handler mMain = new Handler(Looper.getMainLooper());
        private final InstanceIdResult mResult;

        DoneTask(InstanceIdResult result) {
            mResult = result;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public InstanceIdResult getResult() {
            return mResult;
        }

        @Override
        public Exception getException() {
            return null;
        }

        @Override
        public Task<InstanceIdResult> addOnSuccessListener(OnSuccessListener<? super InstanceIdResult> listener) {
            mMain.post(() -> listener.onSuccess(mResult));
            return this;
        }

        @Override
        public Task<InstanceIdResult> addOnCompleteListener(OnCompleteListener<InstanceIdResult> listener) {
            mMain.post(() -> listener.onComplete(this));
            return this;
        }
    }
}
