/*
 * Holds a list of withdrawal records directly under data, each with create time, money and status
 * strings.
 */
package com.solvalin.lawyer.entity.common.wallet;

import java.util.List;

public class WithdrawCashBillJson {
    private List<WithdrawCashBillList> data;

    public List<WithdrawCashBillList> getData() { return data; }
    public void setData(List<WithdrawCashBillList> data) { this.data = data; }

    /**
     * All three fields are plain strings, so money and status are stored exactly as given and must
     * be parsed by the reader.
     */
    public static class WithdrawCashBillList {
        private String createtime;
        private String money;
        private String status;

        public String getCreatetime() { return createtime; }
        public void setCreatetime(String createtime) { this.createtime = createtime; }
        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
    }
}
