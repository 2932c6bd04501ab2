/*
 * Nests untyped entries under data.orderlist rather than data.list. Either level stays null until
 * its setter runs, so callers must check both.
 */
package com.solvalin.lawyer.entity.lawyer.ques;

import java.util.List;

public class NewQuesJson {
    private NewQuesData data;

    public NewQuesData getData() { return data; }
    public void setData(NewQuesData data) { this.data = data; }

    public static class NewQuesData {
        private List<Object> orderlist;

        public List<Object> getOrderlist() { return orderlist; }
        public void setOrderlist(List<Object> orderlist) { this.orderlist = orderlist; }
    }
}
