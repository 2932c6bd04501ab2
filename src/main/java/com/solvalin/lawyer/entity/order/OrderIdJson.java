/*
 * Holds one string, orderid, inside data. Both data and orderid are null until set, so callers
 * check both before use.
 */
package com.solvalin.lawyer.entity.order;

public class OrderIdJson {
    private OrderIdData data;

    public OrderIdData getData() { return data; }
    public void setData(OrderIdData data) { this.data = data; }

    public static class OrderIdData {
        private String orderid;

        public String getOrderid() { return orderid; }
        public void setOrderid(String orderid) { this.orderid = orderid; }
    }
}
