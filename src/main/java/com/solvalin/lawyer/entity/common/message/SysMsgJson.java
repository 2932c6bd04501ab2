/*
 * Wraps a nested object whose list holds message rows; each row carries its create time, message
 * text, a user avatar and a laywer avatar as strings, plus an int item type for the list adapter.
 */
package com.solvalin.lawyer.entity.common.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SysMsgJson {
    private SysMsgData data;

    public SysMsgData getData() { return data; }
    public void setData(SysMsgData data) { this.data = data; }

    /**
     * Implementing MultiItemEntity lets the BaseRecyclerViewAdapterHelper multi-type adapter read
     * getItemType to choose each row's layout.
     */
    public static class SysMsgList implements MultiItemEntity {
        /**
         * Defaults to 0 until set, so rows with no assigned type all map to whatever layout is
         * registered for 0.
         */
        private int itemType;
        /**
         * Kept as the raw string given, with no parsing into a date.
         */
        private String createtime;
        private String message;
        private String user_avatar;
        private String laywer_avatar;
        private String ans_nu;
        private String laywer_levelid;

        public int getItemType() { return itemType; }
        public void setItemType(int itemType) { this.itemType = itemType; }
        public String getCreatetime() { return createtime; }
        public void setCreatetime(String createtime) { this.createtime = createtime; }
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        public String getUser_avatar() { return user_avatar; }
        public void setUser_avatar(String user_avatar) { this.user_avatar = user_avatar; }
        public String getLaywer_avatar() { return laywer_avatar; }
        public void setLaywer_avatar(String laywer_avatar) { this.laywer_avatar = laywer_avatar; }
        public String getAns_nu() { return ans_nu; }
        public void setAns_nu(String ans_nu) { this.ans_nu = ans_nu; }
        public String getLaywer_levelid() { return laywer_levelid; }
        public void setLaywer_levelid(String laywer_levelid) { this.laywer_levelid = laywer_levelid; }
    }

    /**
     * The row list stays null until set, so an unset page reads as null rather than empty.
     */
    public static class SysMsgData {
        private List<SysMsgList> list;

        public List<SysMsgList> getList() { return list; }
        public void setList(List<SysMsgList> list) { this.list = list; }
    }
}
