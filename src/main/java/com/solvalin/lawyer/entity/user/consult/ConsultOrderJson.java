/*
 * Nests a list of orders under data.list, where data is a ConsultOrderData and each entry is a
 * ConsultOrderList. The entry class is declared before the wrapper that uses it. Every entry field
 * is a string stored as given, so money, status, times and counts must be parsed by callers. Data,
 * the list and each field stay null until set.
 */
package com.solvalin.lawyer.entity.user.consult;

import java.util.List;

public class ConsultOrderJson {
    private ConsultOrderData data;

    public ConsultOrderData getData() { return data; }
    public void setData(ConsultOrderData data) { this.data = data; }

    /**
     * One order entry. It has no logic, only paired getters and setters, so an unset field reads
     * as null.
     */
    public static class ConsultOrderList {
        private String avatar;
        private String content;
        private String createtime;
        /**
         * Money is text. Arithmetic on it needs parsing and a plan for blank values.
         */
        private String money;
        private String nickname;
        private String paytype;
        private String status;
        private String laywername;
        private String laywerid;
        /**
         * The underscore stays in the getter and setter names, as in answer_nu. This value is a
         * string even if it holds a count.
         */
        private String answer_nu;
        private String field_name;
        /**
         * Also underscored and kept as a string. Nothing here links it to the other id fields.
         */
        private String urgent_orderid;

        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCreatetime() { return createtime; }
        public void setCreatetime(String createtime) { this.createtime = createtime; }
        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getPaytype() { return paytype; }
        public void setPaytype(String paytype) { this.paytype = paytype; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getLaywername() { return laywername; }
        public void setLaywername(String laywername) { this.laywername = laywername; }
        public String getLaywerid() { return laywerid; }
        public void setLaywerid(String laywerid) { this.laywerid = laywerid; }
        public String getAnswer_nu() { return answer_nu; }
        public void setAnswer_nu(String answer_nu) { this.answer_nu = answer_nu; }
        public String getField_name() { return field_name; }
        public void setField_name(String field_name) { this.field_name = field_name; }
        public String getUrgent_orderid() { return urgent_orderid; }
        public void setUrgent_orderid(String urgent_orderid) { this.urgent_orderid = urgent_orderid; }
    }

    /**
     * Wraps only the list, so data.getList() is the sole path to the entries.
     */
    public static class ConsultOrderData {
        private List<ConsultOrderList> list;

        public List<ConsultOrderList> getList() { return list; }
        public void setList(List<ConsultOrderList> list) { this.list = list; }
    }
}
