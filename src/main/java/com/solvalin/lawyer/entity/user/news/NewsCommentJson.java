/*
 * Nests untyped entries under data.list. Both levels may be null until set.
 */
package com.solvalin.lawyer.entity.user.news;

import java.util.List;

public class NewsCommentJson {
    private NewsCommentData data;

    public NewsCommentData getData() { return data; }
    public void setData(NewsCommentData data) { this.data = data; }

    public static class NewsCommentData {
        private List<Object> list;

        public List<Object> getList() { return list; }
        public void setList(List<Object> list) { this.list = list; }
    }
}
