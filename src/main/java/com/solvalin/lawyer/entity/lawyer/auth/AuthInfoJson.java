/*
 * Carries one untyped data payload, read back exactly as it was set.
 */
package com.solvalin.lawyer.entity.lawyer.auth;

public class AuthInfoJson {
    private Object data;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
