/*
 * Wraps one nested object holding a single token string, reached as getData().getToken() once data
 * is non-null.
 */
package com.solvalin.lawyer.entity.common;

public class RongTokenJson {
    private RongTokenData data;

    public RongTokenData getData() { return data; }
    public void setData(RongTokenData data) { this.data = data; }

    public static class RongTokenData {
        private String token;

        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
    }
}
