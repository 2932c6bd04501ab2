/*
 * Nests untyped entries under data.anscntlist. Both levels stay null until set, so readers check
 * data before the list.
 */
package com.solvalin.lawyer.entity.user.consult;

import java.util.List;

public class ConsultReplyJson {
    private ConsultReplyData data;

    public ConsultReplyData getData() { return data; }
    public void setData(ConsultReplyData data) { this.data = data; }

    public static class ConsultReplyData {
        private List<Object> anscntlist;

        public List<Object> getAnscntlist() { return anscntlist; }
        public void setAnscntlist(List<Object> anscntlist) { this.anscntlist = anscntlist; }
    }
}
