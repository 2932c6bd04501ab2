/*
 * Carries one untyped data payload that callers cast or inspect themselves.
 */
package com.solvalin.lawyer.entity.common;

public class CodeValueJson {
    private Object data;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
