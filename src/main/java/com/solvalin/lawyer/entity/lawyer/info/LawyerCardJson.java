/*
 * Wraps one lawyer's card: avatar, real name, organization, level id, profile and work address as
 * strings, plus a list of cases whose element type is the nested LawyerCaseList from
 * LawyerCaseJson, so both classes share that shape.
 */
package com.solvalin.lawyer.entity.lawyer.info;

import com.solvalin.lawyer.entity.lawyer.info.cases.LawyerCaseJson;

import java.util.List;

public class LawyerCardJson {
    private LawyerCardData data;

    public LawyerCardData getData() { return data; }
    public void setData(LawyerCardData data) { this.data = data; }

    /**
     * Every field is independent and unchecked, so a card can carry a name with no avatar or a
     * null case list.
     */
    public static class LawyerCardData {
        private String lawyerAvatar;
        private String lawyerRealname;
        private String practiceOrganization;
        /**
         * The level id is a string, so comparing it with numbers needs parsing first.
         */
        private String levelid;
        private String personalProfile;
        private String lawyerWorkAddress;
        /**
         * Reuses LawyerCaseJson's row type rather than a local one, so a change to LawyerCaseList
         * changes what this card holds too.
         */
        private List<LawyerCaseJson.LawyerCaseList> lawyerCase;

        public String getLawyerAvatar() { return lawyerAvatar; }
        public void setLawyerAvatar(String lawyerAvatar) { this.lawyerAvatar = lawyerAvatar; }
        public String getLawyerRealname() { return lawyerRealname; }
        public void setLawyerRealname(String lawyerRealname) { this.lawyerRealname = lawyerRealname; }
        public String getPracticeOrganization() { return practiceOrganization; }
        public void setPracticeOrganization(String practiceOrganization) { this.practiceOrganization = practiceOrganization; }
        public String getLevelid() { return levelid; }
        public void setLevelid(String levelid) { this.levelid = levelid; }
        public String getPersonalProfile() { return personalProfile; }
        public void setPersonalProfile(String personalProfile) { this.personalProfile = personalProfile; }
        public String getLawyerWorkAddress() { return lawyerWorkAddress; }
        public void setLawyerWorkAddress(String lawyerWorkAddress) { this.lawyerWorkAddress = lawyerWorkAddress; }
        public List<LawyerCaseJson.LawyerCaseList> getLawyerCase() { return lawyerCase; }
        public void setLawyerCase(List<LawyerCaseJson.LawyerCaseList> lawyerCase) { this.lawyerCase = lawyerCase; }
    }
}
