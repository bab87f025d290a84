/*
 * Serializable holder for two string lists, consultation comments and flow steps. The getters and
 * setters store and return the same list instances without copying.
 */
package com.brameria.hhylyh.myhuizhen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 多人会诊流程/会诊内容
 *
 */
public class AlertGroupFlowBean implements Serializable {

    /**
     * Both lists stay null until their setters run.
     */
    private List<String> consultationComment;
    private List<String> consultationFlow;

    public List<String> getConsultationComment() {
        return consultationComment;
    }

    public void setConsultationComment(List<String> consultationComment) {
        this.consultationComment = consultationComment;
    }

    public List<String> getConsultationFlow() {
        return consultationFlow;
    }

    public void setConsultationFlow(List<String> consultationFlow) {
        this.consultationFlow = consultationFlow;
    }
}
