/*
 * Wraps a list of untyped entries in data. The list is null until setData assigns one, and nothing
 * here checks its items.
 */
package com.solvalin.lawyer.entity.lawyer.info;

import java.util.List;

public class QuickReplyJson {
    private List<Object> data;

    public List<Object> getData() { return data; }
    public void setData(List<Object> data) { this.data = data; }
}
