/**
 * Stand-in for RxPermissions 0.9 (RxJava 1) (com.tbruyelle.rxpermissions.RxPermissions):
 * request(permissions...) emits true when all are granted. When some are not granted and the
 * context is a support FragmentActivity, it asks for them through a small headless support Fragment
 * and emits the answer from onRequestPermissionsResult (true only if all were granted). Any other
 * context emits whether they are granted now.
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            if (!(mContext instanceof FragmentActivity)) {
                return Observable.just(false);
            }
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            PermissionFragment fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            PublishSubject<Boolean> subject = PublishSubject.create();
            fragment.mSubject = subject;
            // 结果经 Activity 异步回来, 这时订阅者已经挂在 subject 上了
            fragment.requestPermissions(permissions, PermissionFragment.REQUEST_CODE);
            return subject;
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Headless fragment that asks once and removes itself when the answer comes. */
    public static class PermissionFragment extends Fragment {

        static final int REQUEST_CODE = 42;

        PublishSubject<Boolean> mSubject;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (mSubject != null) {
                mSubject.onNext(granted);
                mSubject.onCompleted();
                mSubject = null;
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
