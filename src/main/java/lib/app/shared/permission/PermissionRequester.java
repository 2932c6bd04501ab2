/*
 * Checks the storage read and write permissions and, when either is missing, adds a view-less
 * fragment that asks for both and answers through a subject. The caller gets a single Boolean:
 * true at once if both were already granted, or, after the system dialog closes, whether both are
 * granted then. The fragment completes the subject and removes itself once it has answered.
 */
package lib.app.shared.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** Asks for runtime permissions; the Observable emits once whether all of them were granted. */
public final class PermissionRequester {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static Observable<Boolean> requestStorage(Activity activity) {
        if (granted(activity, STORAGE)) {
            return Observable.just(true);
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = STORAGE;
        activity.getFragmentManager().beginTransaction().add(fragment, "permission")
                .commitAllowingStateLoss();
        // A PublishSubject replays nothing, so the caller must subscribe before the answer comes;
        // the fragment commit runs later, so subscribing straight away is in time.
        return fragment.result;
    }

    private static boolean granted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A view-less fragment that receives the system's answer to the request. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Request code 1 is the only one sent, and the result handler does not look at it.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grants) {
            // Rechecks the permissions instead of reading the grants array, so the answer is true
            // only if every permission in the list is granted now.
            result.onNext(granted(getActivity(), permissions));
            result.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
