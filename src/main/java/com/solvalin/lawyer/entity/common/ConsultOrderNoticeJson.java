/*
 * Holds a list of notice entries, each naming a lawyer by id and carrying both the user's and the
 * lawyer's nicknames as strings.
 */
package com.solvalin.lawyer.entity.common;

import java.util.List;

public class ConsultOrderNoticeJson {
    private List<ConsultOrderNoticeList> data;

    public List<ConsultOrderNoticeList> getData() { return data; }
    public void setData(List<ConsultOrderNoticeList> data) { this.data = data; }

    /**
     * Every field is a string and none is checked, so an entry may carry a lawyerId with null
     * nicknames.
     */
    public static class ConsultOrderNoticeList {
        private String lawyerId;
        private String userNickname;
        private String lawyerNickname;

        public String getLawyerId() { return lawyerId; }
        public void setLawyerId(String lawyerId) { this.lawyerId = lawyerId; }
        public String getUserNickname() { return userNickname; }
        public void setUserNickname(String userNickname) { this.userNickname = userNickname; }
        public String getLawyerNickname() { return lawyerNickname; }
        public void setLawyerNickname(String lawyerNickname) { this.lawyerNickname = lawyerNickname; }
    }
}
