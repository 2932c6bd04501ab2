package lib.app.shared.ui.pay;

import android.app.Activity;
import android.util.Log;

/** Hands a pay service's result back to the screen, which then asks the server about the order. */
public class PayResultHandler {
    public interface Callback {
        void onResult(String resultStatus);
    }

    public void handle(Activity activity, int payType, PayResult result, Callback callback) {
        Log.d("PayResultHandler", "payType " + payType + ": " + result.result_status);
        callback.onResult(result.result_status);
    }
}
