/*
 * Uses the same two-level shape as the other question holders: data wraps a GrabAtQuesData whose
 * list holds untyped items, and either level may be null.
 */
package com.solvalin.lawyer.entity.lawyer.ques;

import java.util.List;

public class GrabAtQuesJson {
    private GrabAtQuesData data;

    public GrabAtQuesData getData() { return data; }
    public void setData(GrabAtQuesData data) { this.data = data; }

    public static class GrabAtQuesData {
        private List<Object> list;

        public List<Object> getList() { return list; }
        public void setList(List<Object> list) { this.list = list; }
    }
}
