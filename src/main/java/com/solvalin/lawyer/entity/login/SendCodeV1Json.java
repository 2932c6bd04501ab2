/*
 * Holds a single string, checkFactor, inside data. Both data and the string are null until their
 * setters run.
 */
package com.solvalin.lawyer.entity.login;

public class SendCodeV1Json {
    private SendCodeV1Data data;

    public SendCodeV1Data getData() { return data; }
    public void setData(SendCodeV1Data data) { this.data = data; }

    public static class SendCodeV1Data {
        private String checkFactor;

        public String getCheckFactor() { return checkFactor; }
        public void setCheckFactor(String checkFactor) { this.checkFactor = checkFactor; }
    }
}
