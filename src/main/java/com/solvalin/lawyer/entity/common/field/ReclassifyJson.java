/*
 * Two levels of lists: the top list holds groups, and each group holds its own list of name and
 * code pairs.
 */
package com.solvalin.lawyer.entity.common.field;

import java.util.List;

public class ReclassifyJson {
    private List<ReclassifyData> data;

    public List<ReclassifyData> getData() { return data; }
    public void setData(List<ReclassifyData> data) { this.data = data; }

    /**
     * A leaf entry pairing a name with a code, both strings, reached as
     * getData().get(i).getData().get(j).
     */
    public static class ReclassifyList {
        private String name;
        private String code;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
    }

    public static class ReclassifyData {
        private List<ReclassifyList> data;

        public List<ReclassifyList> getData() { return data; }
        public void setData(List<ReclassifyList> data) { this.data = data; }
    }
}
