/*
 * Nests the entries one level down: data holds an AtMeQuesData whose list carries untyped items,
 * so reaching an item needs two null checks.
 */
package com.solvalin.lawyer.entity.lawyer.ques;

import java.util.List;

public class AtMeQuesJson {
    private AtMeQuesData data;

    public AtMeQuesData getData() { return data; }
    public void setData(AtMeQuesData data) { this.data = data; }

    public static class AtMeQuesData {
        private List<Object> list;

        public List<Object> getList() { return list; }
        public void setList(List<Object> list) { this.list = list; }
    }
}
