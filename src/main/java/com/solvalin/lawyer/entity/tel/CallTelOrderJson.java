/*
 * Holds a list of entries in data. Each entry carries strings as given plus an int itemType, which
 * the multi-type list adapter from the imported BaseRecyclerViewAdapterHelper library reads to
 * pick a layout for each row. All strings stay null until set.
 */
package com.solvalin.lawyer.entity.tel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CallTelOrderJson {
    private List<CallTelOrderList> data;

    public List<CallTelOrderList> getData() { return data; }
    public void setData(List<CallTelOrderList> data) { this.data = data; }

    /**
     * Implementing MultiItemEntity lets an entry go straight into a multi-type adapter.
     * getItemType simply returns whatever setItemType stored.
     */
    public static class CallTelOrderList implements MultiItemEntity {
        /**
         * Defaults to 0 when never set, so every such entry uses the view type registered for 0.
         * Set it before handing the list to the adapter.
         */
        private int itemType;
        private String orderid;
        /**
         * Spelled laywerid here, and the getter and setter follow that spelling.
         */
        private String laywerid;
        private String avatar;
        private String callstatus;
        private String createtime;
        private String name;
        private String updatetime;

        public int getItemType() { return itemType; }
        public void setItemType(int itemType) { this.itemType = itemType; }
        public String getOrderid() { return orderid; }
        public void setOrderid(String orderid) { this.orderid = orderid; }
        public String getLaywerid() { return laywerid; }
        public void setLaywerid(String laywerid) { this.laywerid = laywerid; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getCallstatus() { return callstatus; }
        public void setCallstatus(String callstatus) { this.callstatus = callstatus; }
        public String getCreatetime() { return createtime; }
        public void setCreatetime(String createtime) { this.createtime = createtime; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getUpdatetime() { return updatetime; }
        public void setUpdatetime(String updatetime) { this.updatetime = updatetime; }
    }
}
