package com.solvalin.lawyer.entity.lawyer.comment;

import java.util.List;

public class CommentJson {
    private CommentData data;

    public CommentData getData() { return data; }
    public void setData(CommentData data) { this.data = data; }

    public static class CommentData {
        private List<Object> list;

        public List<Object> getList() { return list; }
        public void setList(List<Object> list) { this.list = list; }
    }
}
