/*
 * Wraps a nested object holding a list of strings, reached as getData().getList(); either step is
 * null if unset.
 */
package com.solvalin.lawyer.entity.common;

import java.util.List;

public class UploadImageJson {
    private UploadImageData data;

    public UploadImageData getData() { return data; }
    public void setData(UploadImageData data) { this.data = data; }

    public static class UploadImageData {
        private List<String> list;

        public List<String> getList() { return list; }
        public void setList(List<String> list) { this.list = list; }
    }
}
