// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry): request()
// answers true at once when every permission is already granted; otherwise it asks the user through
// a headless fragment of the activity and answers whether all are granted afterwards.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxPermissions {

    private static final String TAG = "RxPermissionsRequest";

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }

    /** Emits once: true when all the permissions are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            return Observable.<Boolean>create(emitter -> {
                FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
                RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new RequestFragment();
                    fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
                }
                fragment.ask(permissions, () -> {
                    emitter.onNext(allGranted(permissions));
                    emitter.onComplete();
                });
            }).subscribeOn(AndroidSchedulers.mainThread());
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Headless fragment that asks the system for the permissions and reports when it answered. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;
        private Runnable mOnResult;

        void ask(String[] permissions, Runnable onResult) {
            mOnResult = onResult;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == REQUEST_CODE && mOnResult != null) {
                Runnable onResult = mOnResult;
                mOnResult = null;
                onResult.run();
            }
        }
    }
}
