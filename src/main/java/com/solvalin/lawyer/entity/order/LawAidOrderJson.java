/*
 * Holds a list of orders in data, each with an avatar, a nickname, a type name, detail, money,
 * city, creation time and status. Every value is a string stored as given, so callers must parse
 * any number or time themselves. The list and each field stay null until set.
 */
package com.solvalin.lawyer.entity.order;

import java.util.List;

public class LawAidOrderJson {
    private List<LawAidOrderList> data;

    public List<LawAidOrderList> getData() { return data; }
    public void setData(List<LawAidOrderList> data) { this.data = data; }

    /**
     * One entry of data. Nothing here validates or defaults its fields.
     */
    public static class LawAidOrderList {
        private String avatar;
        /**
         * The underscore is kept in the field and in its getter and setter names, so the property
         * name matches the field exactly as written.
         */
        private String lawyer_nickname;
        private String typename;
        private String detail;
        /**
         * Money is held as text, not as a number. Any sum or comparison has to parse it first and
         * handle blank or malformed values.
         */
        private String money;
        private String city;
        private String createtime;
        private String status;

        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getLawyer_nickname() { return lawyer_nickname; }
        public void setLawyer_nickname(String lawyer_nickname) { this.lawyer_nickname = lawyer_nickname; }
        public String getTypename() { return typename; }
        public void setTypename(String typename) { this.typename = typename; }
        public String getDetail() { return detail; }
        public void setDetail(String detail) { this.detail = detail; }
        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getCreatetime() { return createtime; }
        public void setCreatetime(String createtime) { this.createtime = createtime; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
    }
}
