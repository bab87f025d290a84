/*
 * Serializable row of the diagnosis catalogue navigation table, holding a numeric id with code,
 * pinyin input code, type and name.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 诊断-疾病目录导航表
 */
public class DiagnosisCatalog implements Serializable {


    private static final long serialVersionUID = 1L;
    public String catalogtype;//catalogtype
    public String codeinput;//拼音码
    public String encoding;//编码
    /**
     * id is an int here, while DiagnosisIndex keeps its id as a string.
     */
    public int id;//主键id
    public String name;//名称

    @Override
    public String toString() {
        return "DiagnosisCatalog [catalogtype=" + catalogtype + ", codeinput=" + codeinput + ", encoding=" + encoding
                + ", id=" + id + ", name=" + name + "]";
    }

}
