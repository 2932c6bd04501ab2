package com.solvalin.lawyer.entity.common.comment;

import java.util.List;

public class EvaluateLabelJson {
    private List<Object> data;

    public List<Object> getData() { return data; }
    public void setData(List<Object> data) { this.data = data; }
}
