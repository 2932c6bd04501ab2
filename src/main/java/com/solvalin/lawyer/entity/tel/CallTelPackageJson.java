package com.solvalin.lawyer.entity.tel;

import java.util.List;

public class CallTelPackageJson {
    private CallTelPackageData data;

    public CallTelPackageData getData() { return data; }
    public void setData(CallTelPackageData data) { this.data = data; }

    public static class CallTelPackageData {
        private List<Object> list;

        public List<Object> getList() { return list; }
        public void setList(List<Object> list) { this.list = list; }
    }
}
