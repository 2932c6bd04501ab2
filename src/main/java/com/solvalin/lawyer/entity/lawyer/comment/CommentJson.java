/*
 * Wraps a nested object whose list holds reviews, each a nickname and a content string.
 */
package com.solvalin.lawyer.entity.lawyer.comment;

import java.util.List;

public class CommentJson {
    private CommentData data;

    public CommentData getData() { return data; }
    public void setData(CommentData data) { this.data = data; }

    /**
     * Reached as getData().getList(); a missing data object and a missing list both read as null.
     */
    public static class CommentData {
        private List<CommentList> list;

        public List<CommentList> getList() { return list; }
        public void setList(List<CommentList> list) { this.list = list; }
    }

    /** A user's review of a lawyer. */
    public static class CommentList {
        /**
         * Nickname and content are stored as given, with no trimming or length limit.
         */
        private String nickname;
        private String content;

        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}
