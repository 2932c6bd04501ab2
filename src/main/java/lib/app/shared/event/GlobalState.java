package lib.app.shared.event;

import android.arch.lifecycle.MutableLiveData;

/** App-wide events: returning from the pay app, and a payment that succeeded. */
public final class GlobalState {
    private static final MutableLiveData<Boolean> PAY_RETURN = new MutableLiveData<>();
    private static final MutableLiveData<Boolean> PAY_SUCCESS = new MutableLiveData<>();

    public static MutableLiveData<Boolean> payReturnEvent() {
        return PAY_RETURN;
    }

    public static MutableLiveData<Boolean> paySuccessEvent() {
        return PAY_SUCCESS;
    }
}
