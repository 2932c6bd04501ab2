/*
 * Nests untyped entries under data.list. Both data and the list stay null until set, so readers
 * check each level.
 */
package com.solvalin.lawyer.entity.user.vip;

import java.util.List;

public class VipPackageJson {
    private VipPackageData data;

    public VipPackageData getData() { return data; }
    public void setData(VipPackageData data) { this.data = data; }

    public static class VipPackageData {
        private List<Object> list;

        public List<Object> getList() { return list; }
        public void setList(List<Object> list) { this.list = list; }
    }
}
