package com.solvalin.lawyer.entity.event;

/**
 * The end of a WeChat payment, posted on EventBus: status 1 paid, 0 not paid; the page is the one
 * given to PayManager.slingWXPay, so each screen takes only its own payments.
 */
public class PayWXEventBus {

    private int payStatus;
    private String payPage;

    public PayWXEventBus(int payStatus, String payPage) {
        this.payStatus = payStatus;
        this.payPage = payPage;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayPage() {
        return payPage;
    }
}
