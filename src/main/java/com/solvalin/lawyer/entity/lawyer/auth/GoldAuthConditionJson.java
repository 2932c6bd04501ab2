/*
 * Wraps a nested object holding a list of untyped entries, reached as getData().getList(); each
 * step is null until set.
 */
package com.solvalin.lawyer.entity.lawyer.auth;

import java.util.List;

public class GoldAuthConditionJson {
    private GoldAuthConditionData data;

    public GoldAuthConditionData getData() { return data; }
    public void setData(GoldAuthConditionData data) { this.data = data; }

    public static class GoldAuthConditionData {
        private List<Object> list;

        public List<Object> getList() { return list; }
        public void setList(List<Object> list) { this.list = list; }
    }
}
