/*
 * Holds a list of lawyer rows under data.uinfo, each with id, avatar, nickname, practice years,
 * institution, level and level id, score, accept_nu, service time, comment count, advText,
 * isOnline and a list of FieldEntity values.
 */
package com.solvalin.lawyer.entity.lawyer.info;

import com.solvalin.lawyer.entity.common.field.FieldEntity;

import java.util.List;

public class LawyerJson {
    private LawyerData data;

    public LawyerData getData() { return data; }
    public void setData(LawyerData data) { this.data = data; }

    /**
     * Every scalar field, including numeric-looking ones such as practice_years, score and
     * commentCount, is a string, so readers parse before comparing or summing.
     */
    public static class LawyerList {
        /**
         * The id is a string and nothing here checks that it is unique across rows.
         */
        private String id;
        private String avatar;
        private String nickname;
        private String practice_years;
        private String institution;
        /**
         * level and levelid are separate strings, and nothing here keeps them consistent with each
         * other.
         */
        private String level;
        private String levelid;
        private String score;
        private String accept_nu;
        private String serviceTime;
        private String commentCount;
        private String advText;
        /**
         * isOnline is a string, not a boolean, so any test against it depends on the exact text
         * stored.
         */
        private String isOnline;
        /**
         * Each FieldEntity carries one string value; the list may be null or empty.
         */
        private List<FieldEntity> field;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getPractice_years() { return practice_years; }
        public void setPractice_years(String practice_years) { this.practice_years = practice_years; }
        public String getInstitution() { return institution; }
        public void setInstitution(String institution) { this.institution = institution; }
        public String getLevel() { return level; }
        public void setLevel(String level) { this.level = level; }
        public String getLevelid() { return levelid; }
        public void setLevelid(String levelid) { this.levelid = levelid; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
        public String getAccept_nu() { return accept_nu; }
        public void setAccept_nu(String accept_nu) { this.accept_nu = accept_nu; }
        public String getServiceTime() { return serviceTime; }
        public void setServiceTime(String serviceTime) { this.serviceTime = serviceTime; }
        public String getCommentCount() { return commentCount; }
        public void setCommentCount(String commentCount) { this.commentCount = commentCount; }
        public String getAdvText() { return advText; }
        public void setAdvText(String advText) { this.advText = advText; }
        public String getIsOnline() { return isOnline; }
        public void setIsOnline(String isOnline) { this.isOnline = isOnline; }
        public List<FieldEntity> getField() { return field; }
        public void setField(List<FieldEntity> field) { this.field = field; }
    }

    /**
     * The list sits under a field named uinfo even though it holds LawyerList rows, and it stays
     * null until set.
     */
    public static class LawyerData {
        private List<LawyerList> uinfo;

        public List<LawyerList> getUinfo() { return uinfo; }
        public void setUinfo(List<LawyerList> uinfo) { this.uinfo = uinfo; }
    }
}
