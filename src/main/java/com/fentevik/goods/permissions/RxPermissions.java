/*
 * Turns a runtime permission request into an Observable that emits one Boolean and then completes.
 * request checks whether every permission is already held, and emits true at once if so. Otherwise
 * it finds or adds a UI-less PermissionsFragment on the activity and hands it the emitter. The
 * fragment keeps that emitter until the system's result callback arrives, then emits whether all
 * permissions were granted.
 */
package com.fentevik.goods.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 运行时权限申请：request 发出一个 Boolean，全部授予为 true，否则为 false，然后结束。
 * Permissions already held give true at once; otherwise the system asks through a headless
 * fragment added to the activity.
 */
public class RxPermissions {
    /**
     * The same tag is looked up before adding, so repeated requests reuse the fragment already
     * attached to this activity.
     */
    private static final String FRAGMENT_TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * Nothing runs until subscription, and each subscription checks the permissions again.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (isGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
            } else {
                getFragment().request(permissions, emitter);
            }
        });
    }

    private boolean isGranted(String... permissions) {
        // Before Android 6 permissions are granted at install, so the check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            // The first missing permission ends the loop with false.
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment getFragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // commitAllowingStateLoss avoids the exception a plain commit throws after the
            // activity's state is saved.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Runs the add at once, so the fragment is attached before requestPermissions is
            // called on it.
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * Asks the system and passes the answer to the waiting emitter.
     */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private ObservableEmitter<Boolean> mEmitter;

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Only one pending emitter is kept; a later request overwrites it.
            mEmitter = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Results for other request codes, or arriving with no emitter waiting, are ignored.
            if (requestCode != REQUEST_CODE || mEmitter == null) {
                return;
            }
            // An empty result array, as from an interrupted request, gives false; otherwise every
            // entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> emitter = mEmitter;
            // Cleared before emitting, so a repeated callback finds no emitter and returns early.
            mEmitter = null;
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
