/*
 * Holds a flat list of untyped entries in data. The list stays null until setData is called.
 */
package com.solvalin.lawyer.entity.lawyer.record;

import java.util.List;

public class BrowseRecordJson {
    private List<Object> data;

    public List<Object> getData() { return data; }
    public void setData(List<Object> data) { this.data = data; }
}
