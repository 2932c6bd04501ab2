/*
 * Holds a list of labels, each an id and a display name, both strings.
 */
package com.solvalin.lawyer.entity.common.comment;

import java.util.List;

public class EvaluateLabelJson {
    private List<EvaluateLabel> data;

    public List<EvaluateLabel> getData() { return data; }
    public void setData(List<EvaluateLabel> data) { this.data = data; }

    /** A tag a review may carry. */
    public static class EvaluateLabel {
        /**
         * Id and name are independent strings with no checks, so duplicates or nulls pass through
         * unchanged.
         */
        private String id;
        private String name;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
