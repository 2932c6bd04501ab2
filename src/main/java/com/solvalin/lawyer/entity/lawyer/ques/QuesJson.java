/*
 * Nests untyped entries under data.list. Both data and the list may be null until set, so callers
 * check each level.
 */
package com.solvalin.lawyer.entity.lawyer.ques;

import java.util.List;

public class QuesJson {
    private QuesData data;

    public QuesData getData() { return data; }
    public void setData(QuesData data) { this.data = data; }

    public static class QuesData {
        private List<Object> list;

        public List<Object> getList() { return list; }
        public void setList(List<Object> list) { this.list = list; }
    }
}
