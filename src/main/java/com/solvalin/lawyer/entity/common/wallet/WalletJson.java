/*
 * Carries one untyped data payload that callers cast themselves.
 */
package com.solvalin.lawyer.entity.common.wallet;

public class WalletJson {
    private Object data;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
