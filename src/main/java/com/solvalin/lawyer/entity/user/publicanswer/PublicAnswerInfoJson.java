/*
 * Holds one question in data: the asker's avatar and nickname, a type name, an update time, the
 * question text and a list of answers. Each answer carries the answerer's answer text, authLevel,
 * avatar, law firm, levelId, nickname, update time and lawyerId. Every value is a string stored as
 * given, so levels and times are parsed by callers. The answer class is declared before the data
 * class that holds the list. Data, answers and each field stay null until set.
 */
package com.solvalin.lawyer.entity.user.publicanswer;

import java.util.List;

public class PublicAnswerInfoJson {
    private PublicAnswerInfoData data;

    public PublicAnswerInfoData getData() { return data; }
    public void setData(PublicAnswerInfoData data) { this.data = data; }

    /**
     * One answer in PublicAnswerInfoData.answers. It only pairs getters and setters, so an unset
     * field reads as null.
     */
    public static class PublicAnswerList {
        private String answer;
        /**
         * authLevel and levelId are separate strings with no rule tying them together here.
         * Callers interpret each one on its own.
         */
        private String authLevel;
        private String avatar;
        private String lawFirm;
        private String levelId;
        private String nickname;
        private String updateTime;
        /**
         * The answerer's id is kept as a string, like every other value in this file.
         */
        private String lawyerId;

        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
        public String getAuthLevel() { return authLevel; }
        public void setAuthLevel(String authLevel) { this.authLevel = authLevel; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getLawFirm() { return lawFirm; }
        public void setLawFirm(String lawFirm) { this.lawFirm = lawFirm; }
        public String getLevelId() { return levelId; }
        public void setLevelId(String levelId) { this.levelId = levelId; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getUpdateTime() { return updateTime; }
        public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
        public String getLawyerId() { return lawyerId; }
        public void setLawyerId(String lawyerId) { this.lawyerId = lawyerId; }
    }

    /**
     * Carries the question fields beside its answers. An empty list and a null list are both
     * possible and are not told apart here.
     */
    public static class PublicAnswerInfoData {
        private String avatar;
        private String nickname;
        private String typeName;
        private String updateTime;
        private String question;
        /**
         * Typed as PublicAnswerList, so each element can be read without a cast. Callers still
         * check for null before iterating.
         */
        private List<PublicAnswerList> answers;

        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getTypeName() { return typeName; }
        public void setTypeName(String typeName) { this.typeName = typeName; }
        public String getUpdateTime() { return updateTime; }
        public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
        public String getQuestion() { return question; }
        public void setQuestion(String question) { this.question = question; }
        public List<PublicAnswerList> getAnswers() { return answers; }
        public void setAnswers(List<PublicAnswerList> answers) { this.answers = answers; }
    }
}
