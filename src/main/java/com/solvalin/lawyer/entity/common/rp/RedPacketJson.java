package com.solvalin.lawyer.entity.common.rp;

/**
 * Holds one untyped data value that readers cast to its real shape.
 */
public class RedPacketJson {
    private Object data;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
