/*
 * Holds one untyped data value. Callers must cast whatever getData returns.
 */
package com.solvalin.lawyer.entity.login;

public class LoginJson {
    private Object data;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
