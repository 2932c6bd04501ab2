/*
 * Keeps one app-wide LiveData of the user's info; save replaces it through setValue, which must
 * run on the main thread.
 */
package lib.app.shared.store;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

/** Holds the signed-in user's info for every screen. */
public final class UserStore {
    private static final MutableLiveData<UserInfo> USER = new MutableLiveData<>();

    public static LiveData<UserInfo> userInfo() {
        return USER;
    }

    public static void save(UserInfo info) {
        USER.setValue(info);
    }
}
