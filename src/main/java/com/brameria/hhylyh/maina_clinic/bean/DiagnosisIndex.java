/*
 * Serializable row of the diagnosis index table with all seven values held as strings; toString
 * lists them starting from id rather than in declared order.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 诊断-疾病目录索引表
 */
public class DiagnosisIndex implements Serializable {

    private static final long serialVersionUID = 1L;
    public String codeinput;//拼音码
    public String editor;//编辑
    public String encoding;//编码
    public String explanation;//解释
    /**
     * id is a string, unlike the int id in DiagnosisCatalog, so matching uses equals.
     */
    public String id;//主键id
    public String indextype;//索引类型
    public String name;//名称

    @Override
    public String toString() {
        return "DiagnosisIndex [id=" + id + ", indextype=" + indextype + ", encoding=" + encoding + ", name=" + name
                + ", explanation=" + explanation + ", editor=" + editor + ", codeinput=" + codeinput + "]";
    }

}
