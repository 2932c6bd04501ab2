package com.solvalin.lawyer.entity.common.wallet;

import java.util.List;

/**
 * Wraps a nested object whose list holds bill rows, each with create time, message, money, type
 * and from_user, all kept as strings.
 */
public class WalletBillJson {
    private WalletBillData data;

    public WalletBillData getData() { return data; }
    public void setData(WalletBillData data) { this.data = data; }

    public static class WalletBillList {
        private String createtime;
        private String message;
        /**
         * Money is a string, so arithmetic or sorting needs parsing first, and an unparsable value
         * fails there rather than here.
         */
        private String money;
        /**
         * Type is an unchecked string; its meaning is set by whoever reads it.
         */
        private String type;
        private String from_user;

        public String getCreatetime() { return createtime; }
        public void setCreatetime(String createtime) { this.createtime = createtime; }
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getFrom_user() { return from_user; }
        public void setFrom_user(String from_user) { this.from_user = from_user; }
    }

    /**
     * The list stays null until set.
     */
    public static class WalletBillData {
        private List<WalletBillList> list;

        public List<WalletBillList> getList() { return list; }
        public void setList(List<WalletBillList> list) { this.list = list; }
    }
}
