/*
 * Carries a list of untyped entries; the list is null until set, not empty.
 */
package com.solvalin.lawyer.entity.common;

import java.util.List;

public class ConsultCaseNoticeJson {
    private List<Object> data;

    public List<Object> getData() { return data; }
    public void setData(List<Object> data) { this.data = data; }
}
