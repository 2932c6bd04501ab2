package com.solvalin.lawyer.entity.order;

public class OrderIdJson {
    private Object data;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
