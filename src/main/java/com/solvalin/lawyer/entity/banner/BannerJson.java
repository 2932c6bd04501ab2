/*
 * Holds a list of banner entries, each an id string and an int icon resource id, with no logic
 * beyond get and set.
 */
package com.solvalin.lawyer.entity.banner;

import java.util.List;

public class BannerJson {
    private List<BannerList> data;

    public List<BannerList> getData() { return data; }
    public void setData(List<BannerList> data) { this.data = data; }

    public static class BannerList {
        private String id;
        /**
         * Stays 0 until set, and Android never assigns 0 as a resource id.
         */
        private int iconResId;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public int getIconResId() { return iconResId; }
        public void setIconResId(int iconResId) { this.iconResId = iconResId; }
    }
}
