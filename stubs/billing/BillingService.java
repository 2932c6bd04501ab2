package billing;

/**
 * Stand-in for the pay service (the WeChat Pay and Alipay apps): not rebuilt. It takes no money,
 * so every payment it is handed ends unpaid. Only tests replace {@link #payer}.
 */
public final class BillingService {
    public interface Payer {
        boolean pay(String tradeNo, int payType);
    }

    public static Payer payer = (tradeNo, payType) -> false;

    /** Whether the order was paid. */
    public static boolean pay(String tradeNo, int payType) {
        return payer.pay(tradeNo, payType);
    }
}
