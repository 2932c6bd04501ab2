/*
 * Carries one untyped data payload that readers must cast to its real type.
 */
package com.solvalin.lawyer.entity.common;

public class PlatformConfigPriceJson {
    private Object data;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
