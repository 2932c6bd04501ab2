/*
 * Holds one untyped data value; any structure is read by the caller.
 */
package com.solvalin.lawyer.entity.lawyer.info;

public class LawyerCardInfoJson {
    private Object data;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
