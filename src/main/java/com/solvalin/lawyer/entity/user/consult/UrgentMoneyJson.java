/*
 * Holds one string, num, inside data. Even if it carries an amount it stays text, so callers parse
 * it and handle null.
 */
package com.solvalin.lawyer.entity.user.consult;

public class UrgentMoneyJson {
    private UrgentMoneyData data;

    public UrgentMoneyData getData() { return data; }
    public void setData(UrgentMoneyData data) { this.data = data; }

    public static class UrgentMoneyData {
        private String num;

        public String getNum() { return num; }
        public void setNum(String num) { this.num = num; }
    }
}
