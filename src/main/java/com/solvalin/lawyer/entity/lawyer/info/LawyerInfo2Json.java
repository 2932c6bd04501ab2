/*
 * Wraps one lawyer's details split in two parts under data: a user part with nickname and avatar,
 * and a practice part with institution and introduction.
 */
package com.solvalin.lawyer.entity.lawyer.info;

public class LawyerInfo2Json {
    private LawyerInfo2Data data;

    public LawyerInfo2Data getData() { return data; }
    public void setData(LawyerInfo2Data data) { this.data = data; }

    /**
     * Either part may be null on its own, so readers check uinfo and lawyerInfo separately before
     * use.
     */
    public static class LawyerInfo2Data {
        private Uinfo uinfo;
        private LawyerInfo lawyerInfo;

        public Uinfo getUinfo() { return uinfo; }
        public void setUinfo(Uinfo uinfo) { this.uinfo = uinfo; }
        public LawyerInfo getLawyerInfo() { return lawyerInfo; }
        public void setLawyerInfo(LawyerInfo lawyerInfo) { this.lawyerInfo = lawyerInfo; }
    }

    /** The lawyer as a user: name and avatar. */
    public static class Uinfo {
        /**
         * Stored as given; an empty nickname and a null one are different values here.
         */
        private String nickname;
        private String avatar;

        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
    }

    /** The lawyer's practice: firm and introduction. */
    public static class LawyerInfo {
        /**
         * Institution and introduce are plain strings with no length check.
         */
        private String institution;
        private String introduce;

        public String getInstitution() { return institution; }
        public void setInstitution(String institution) { this.institution = institution; }
        public String getIntroduce() { return introduce; }
        public void setIntroduce(String introduce) { this.introduce = introduce; }
    }
}
