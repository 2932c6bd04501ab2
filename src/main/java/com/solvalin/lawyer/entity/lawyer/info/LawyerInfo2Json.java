package com.solvalin.lawyer.entity.lawyer.info;

public class LawyerInfo2Json {
    private LawyerInfo2Data data;

    public LawyerInfo2Data getData() { return data; }
    public void setData(LawyerInfo2Data data) { this.data = data; }

    public static class LawyerInfo2Data {
        private Object uinfo;
        private Object lawyerInfo;

        public Object getUinfo() { return uinfo; }
        public void setUinfo(Object uinfo) { this.uinfo = uinfo; }
        public Object getLawyerInfo() { return lawyerInfo; }
        public void setLawyerInfo(Object lawyerInfo) { this.lawyerInfo = lawyerInfo; }
    }
}
