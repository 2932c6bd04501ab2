/*
 * Holds one untyped data value. Callers cast or convert what getData returns.
 */
package com.solvalin.lawyer.entity.lawyer.ques;

public class ReplyNumJson {
    private Object data;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
