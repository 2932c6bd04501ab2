/*
 * Holds a list of untyped entries directly under data; null until set.
 */
package com.solvalin.lawyer.entity.lawyer.cooperation;

import java.util.List;

public class CooperationEnlistJson {
    private List<Object> data;

    public List<Object> getData() { return data; }
    public void setData(List<Object> data) { this.data = data; }
}
