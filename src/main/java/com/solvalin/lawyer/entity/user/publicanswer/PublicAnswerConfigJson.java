/*
 * Holds a list of code and value string pairs. Finding a value by its code means scanning the
 * list, and nothing here stops two entries from sharing a code, so the first match wins only if
 * the caller stops at it.
 */
package com.solvalin.lawyer.entity.user.publicanswer;

import java.util.List;

public class PublicAnswerConfigJson {
    private List<PublicAnswerConfigInfo> data;

    public List<PublicAnswerConfigInfo> getData() { return data; }
    public void setData(List<PublicAnswerConfigInfo> data) { this.data = data; }

    /**
     * One pair. Both strings are stored as given and may be null.
     */
    public static class PublicAnswerConfigInfo {
        private String code;
        private String value;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
