/*
 * Has the same shape as AliPayJson, an orderid and a paymsg inside data, but is a separate type. A
 * change to one does not carry over to the other.
 */
package com.solvalin.lawyer.entity.pay;

public class WeiXinPayJson {
    private WeiXinPayData data;

    public WeiXinPayData getData() { return data; }
    public void setData(WeiXinPayData data) { this.data = data; }

    /**
     * Both strings are stored as given and stay null until set.
     */
    public static class WeiXinPayData {
        private String orderid;
        private String paymsg;

        public String getOrderid() { return orderid; }
        public void setOrderid(String orderid) { this.orderid = orderid; }
        public String getPaymsg() { return paymsg; }
        public void setPaymsg(String paymsg) { this.paymsg = paymsg; }
    }
}
