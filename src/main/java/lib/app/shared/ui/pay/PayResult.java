package lib.app.shared.ui.pay;

/** What the pay service answered for one payment. */
public class PayResult {
    public boolean pay_success;
    /** The pay service's own status text. */
    public String result_status;

    public PayResult(boolean paySuccess, String resultStatus) {
        pay_success = paySuccess;
        result_status = resultStatus;
    }
}
