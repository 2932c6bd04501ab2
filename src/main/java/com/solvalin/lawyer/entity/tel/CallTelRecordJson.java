/*
 * Holds a flat list of entries in data, each with byetype, duration and starttime kept as strings
 * exactly as given. Callers parse duration and starttime themselves.
 */
package com.solvalin.lawyer.entity.tel;

import java.util.List;

public class CallTelRecordJson {
    private List<CallTelRecordList> data;

    public List<CallTelRecordList> getData() { return data; }
    public void setData(List<CallTelRecordList> data) { this.data = data; }

    public static class CallTelRecordList {
        /**
         * A string with no defined set of values here, so callers compare it as text.
         */
        private String byetype;
        /**
         * Duration is text. Summing durations means parsing each one and handling null or blank
         * values.
         */
        private String duration;
        private String starttime;

        public String getByetype() { return byetype; }
        public void setByetype(String byetype) { this.byetype = byetype; }
        public String getDuration() { return duration; }
        public void setDuration(String duration) { this.duration = duration; }
        public String getStarttime() { return starttime; }
        public void setStarttime(String starttime) { this.starttime = starttime; }
    }
}
