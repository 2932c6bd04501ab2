/*
 * Nests a list of packages under data.list. Each package carries an id, a name and money as
 * strings. Data, the list and each field may be null until set.
 */
package com.solvalin.lawyer.entity.tel;

import java.util.List;

public class CallTelPackageJson {
    private CallTelPackageData data;

    public CallTelPackageData getData() { return data; }
    public void setData(CallTelPackageData data) { this.data = data; }

    /**
     * Only the list is carried, and it holds typed CallTelPackageList entries rather than untyped
     * objects.
     */
    public static class CallTelPackageData {
        private List<CallTelPackageList> list;

        public List<CallTelPackageList> getList() { return list; }
        public void setList(List<CallTelPackageList> list) { this.list = list; }
    }

    /** A call package: its id (callid of the order), name and price. */
    public static class CallTelPackageList {
        private String id;
        private String name;
        /**
         * Money is text. Showing it needs no parsing, but totals or comparisons do.
         */
        private String money;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
    }
}
