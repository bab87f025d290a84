/*
 * Serializable row of diagnosis description content, placed by its line number and item sequence.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 诊断-疾病目录归类或描述表
 */
public class DiagnosisReference implements Serializable {

    private static final long serialVersionUID = 1L;
    public String content;//报告内容
    public String itemseq;//itemseq
    /**
     * level is text, so a test for a parent node compares with "0", not the number 0.
     */
    public String level;//级别：0父节点，1子节点
    public String linenum;//行号

    @Override
    public String toString() {
        return "DiagnosisReference [level=" + level + ", itemseq=" + itemseq + ", linenum=" + linenum + ", content="
                + content + "]";
    }

}
