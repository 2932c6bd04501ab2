/*
 * Holds a flat list of untyped entries in data. The list is null until set.
 */
package com.solvalin.lawyer.entity.lawyer.vip;

import java.util.List;

public class VPointsBillJson {
    private List<Object> data;

    public List<Object> getData() { return data; }
    public void setData(List<Object> data) { this.data = data; }
}
