// Stand-in for RxPermissions 0.9.4 (com.tbruyelle.rxpermissions), not served by any registry: only what the app calls.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Asks for runtime permissions through the framework and reports the answer as an Observable.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * On subscription, asks for the permissions not yet granted; emits true once when all of them
     * are granted, false otherwise.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            if (isGranted(permissions)) {
                return Observable.just(true);
            }
            PublishSubject<Boolean> subject = PublishSubject.create();
            requestFragment().request(permissions, subject);
            return subject;
        });
    }

    private boolean isGranted(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A view-less fragment in the activity that receives the permission answer. */
    private RequestFragment requestFragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private PublishSubject<Boolean> mSubject;

        void request(String[] permissions, PublishSubject<Boolean> subject) {
            mSubject = subject;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mSubject == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = mSubject;
            mSubject = null;
            subject.onNext(granted);
            subject.onCompleted();
        }
    }
}
