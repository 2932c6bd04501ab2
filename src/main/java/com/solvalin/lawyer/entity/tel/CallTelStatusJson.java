/*
 * Holds one untyped data value. Callers cast or convert what getData returns.
 */
package com.solvalin.lawyer.entity.tel;

public class CallTelStatusJson {
    private Object data;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
