/*
 * Holds an order id and a paymsg string inside data, both stored as given. Nothing in this class
 * reads, parses or checks paymsg, and data stays null until set.
 */
package com.solvalin.lawyer.entity.pay;

public class AliPayJson {
    private AliPayData data;

    public AliPayData getData() { return data; }
    public void setData(AliPayData data) { this.data = data; }

    /**
     * Both fields are plain strings with no defaults, so either may be null.
     */
    public static class AliPayData {
        private String orderid;
        private String paymsg;

        public String getOrderid() { return orderid; }
        public void setOrderid(String orderid) { this.orderid = orderid; }
        public String getPaymsg() { return paymsg; }
        public void setPaymsg(String paymsg) { this.paymsg = paymsg; }
    }
}
