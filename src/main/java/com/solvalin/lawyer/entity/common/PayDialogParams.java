package com.solvalin.lawyer.entity.common;

import java.io.Serializable;

/**
 * What PayDialog shows: the amount, an urgent fee added to it, and whether the super-VIP hint
 * is shown.
 */
public class PayDialogParams implements Serializable {

    private String money;
    private String urgentMoney;
    private boolean checkUserVip;

    public String getMoney() {
        return money;
    }

    public PayDialogParams setMoney(String money) {
        this.money = money;
        return this;
    }

    public String getUrgentMoney() {
        return urgentMoney;
    }

    public PayDialogParams setUrgentMoney(String urgentMoney) {
        this.urgentMoney = urgentMoney;
        return this;
    }

    public boolean isCheckUserVip() {
        return checkUserVip;
    }

    public PayDialogParams setCheckUserVip(boolean checkUserVip) {
        this.checkUserVip = checkUserVip;
        return this;
    }
}
