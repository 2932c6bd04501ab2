/*
 * Carries a list of strings; an unset list reads as null, not empty.
 */
package com.solvalin.lawyer.entity.common;

import java.util.List;

public class StringListJson {
    private List<String> data;

    public List<String> getData() { return data; }
    public void setData(List<String> data) { this.data = data; }
}
