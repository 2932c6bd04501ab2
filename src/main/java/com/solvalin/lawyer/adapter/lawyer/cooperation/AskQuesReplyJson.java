/*
 * Holds an answer's data as an untyped list, read and replaced through its accessors.
 */
package com.solvalin.lawyer.adapter.lawyer.cooperation;

import java.util.List;

public class AskQuesReplyJson {
    private List<Object> data;

    public List<Object> getData() { return data; }
    public void setData(List<Object> data) { this.data = data; }
}
