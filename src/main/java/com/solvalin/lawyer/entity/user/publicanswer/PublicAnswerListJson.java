/*
 * Holds a flat list of question summaries in data. Each summary shares avatar, nickname, question,
 * typeName and updateTime with PublicAnswerInfoData, but adds questionId and carries no answers.
 * All values are strings and stay null until set.
 */
package com.solvalin.lawyer.entity.user.publicanswer;

import java.util.List;

public class PublicAnswerListJson {
    private List<PublicAnswerListInfo> data;

    public List<PublicAnswerListInfo> getData() { return data; }
    public void setData(List<PublicAnswerListInfo> data) { this.data = data; }

    /**
     * One summary entry with paired getters and setters and no logic.
     */
    public static class PublicAnswerListInfo {
        private String avatar;
        private String nickname;
        private String question;
        private String typeName;
        private String updateTime;
        /**
         * The only field here that PublicAnswerInfoData lacks. It is kept as a string.
         */
        private String questionId;

        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getQuestion() { return question; }
        public void setQuestion(String question) { this.question = question; }
        public String getTypeName() { return typeName; }
        public void setTypeName(String typeName) { this.typeName = typeName; }
        public String getUpdateTime() { return updateTime; }
        public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
        public String getQuestionId() { return questionId; }
        public void setQuestionId(String questionId) { this.questionId = questionId; }
    }
}
