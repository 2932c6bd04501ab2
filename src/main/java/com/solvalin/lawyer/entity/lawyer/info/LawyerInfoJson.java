/*
 * Wraps one nested object whose uinfo field is untyped, unlike LawyerInfo2Json where uinfo has its
 * own class.
 */
package com.solvalin.lawyer.entity.lawyer.info;

public class LawyerInfoJson {
    private LawyerInfoData data;

    public LawyerInfoData getData() { return data; }
    public void setData(LawyerInfoData data) { this.data = data; }

    public static class LawyerInfoData {
        private Object uinfo;

        public Object getUinfo() { return uinfo; }
        public void setUinfo(Object uinfo) { this.uinfo = uinfo; }
    }
}
