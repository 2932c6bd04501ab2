/*
 * Carries one untyped data payload; its shape is left to the caller.
 */
package com.solvalin.lawyer.entity.lawyer.cooperation;

public class CooperationReplyJson {
    private Object data;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
