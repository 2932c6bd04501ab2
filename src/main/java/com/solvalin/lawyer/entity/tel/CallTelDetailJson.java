/*
 * Holds one record in data whose fields, including stars, paymoney and the three times, are all
 * strings stored as given. Callers parse numbers and times themselves and must expect null for any
 * field never set. Nothing here derives or validates one field from another.
 */
package com.solvalin.lawyer.entity.tel;

public class CallTelDetailJson {
    private CallTelDetailData data;

    public CallTelDetailData getData() { return data; }
    public void setData(CallTelDetailData data) { this.data = data; }

    /**
     * A plain holder with one getter and setter per field and no logic between them.
     */
    public static class CallTelDetailData {
        /**
         * Kept as a string like every field here, so callers compare or parse its value
         * themselves.
         */
        private String isdel;
        /**
         * Stars arrives as text. Turning it into a rating means parsing it and handling null or
         * blank values.
         */
        private String stars;
        private String avatar;
        private String name;
        private String callstatus;
        /**
         * The amount is a string. Arithmetic on it needs parsing first.
         */
        private String paymoney;
        private String paytime;
        private String createtime;
        private String updatetime;

        public String getIsdel() { return isdel; }
        public void setIsdel(String isdel) { this.isdel = isdel; }
        public String getStars() { return stars; }
        public void setStars(String stars) { this.stars = stars; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCallstatus() { return callstatus; }
        public void setCallstatus(String callstatus) { this.callstatus = callstatus; }
        public String getPaymoney() { return paymoney; }
        public void setPaymoney(String paymoney) { this.paymoney = paymoney; }
        public String getPaytime() { return paytime; }
        public void setPaytime(String paytime) { this.paytime = paytime; }
        public String getCreatetime() { return createtime; }
        public void setCreatetime(String createtime) { this.createtime = createtime; }
        public String getUpdatetime() { return updatetime; }
        public void setUpdatetime(String updatetime) { this.updatetime = updatetime; }
    }
}
