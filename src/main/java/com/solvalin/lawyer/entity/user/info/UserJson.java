/*
 * Holds one untyped value, uinfo, inside data. Callers check that data is not null, then cast
 * uinfo.
 */
package com.solvalin.lawyer.entity.user.info;

public class UserJson {
    private UserData data;

    public UserData getData() { return data; }
    public void setData(UserData data) { this.data = data; }

    public static class UserData {
        private Object uinfo;

        public Object getUinfo() { return uinfo; }
        public void setUinfo(Object uinfo) { this.uinfo = uinfo; }
    }
}
