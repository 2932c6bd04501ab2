/*
 * Wraps one nested object whose only field, payMonthService, is a string; check data for null
 * before reading it.
 */
package com.solvalin.lawyer.entity.common;

public class ChatSwitchJson {
    private ChatSwitchData data;

    public ChatSwitchData getData() { return data; }
    public void setData(ChatSwitchData data) { this.data = data; }

    public static class ChatSwitchData {
        private String payMonthService;

        public String getPayMonthService() { return payMonthService; }
        public void setPayMonthService(String payMonthService) { this.payMonthService = payMonthService; }
    }
}
