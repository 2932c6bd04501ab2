/*
 * Holds a list of cases, each with a content, a result and a type name, all kept as plain strings.
 * The outer list and every string stay null until their setters run, so a reader must check both
 * levels before showing an entry.
 */
package com.solvalin.lawyer.entity.lawyer.info.cases;

import java.util.List;

public class LawyerCaseJson {
    private List<LawyerCaseList> data;

    public List<LawyerCaseList> getData() { return data; }
    public void setData(List<LawyerCaseList> data) { this.data = data; }

    /**
     * One entry of data. Its three strings are stored exactly as given, with no trimming, checks
     * or defaults.
     */
    public static class LawyerCaseList {
        private String caseContent;
        private String caseResult;
        private String caseTypeName;

        public String getCaseContent() { return caseContent; }
        public void setCaseContent(String caseContent) { this.caseContent = caseContent; }
        public String getCaseResult() { return caseResult; }
        public void setCaseResult(String caseResult) { this.caseResult = caseResult; }
        public String getCaseTypeName() { return caseTypeName; }
        public void setCaseTypeName(String caseTypeName) { this.caseTypeName = caseTypeName; }
    }
}
