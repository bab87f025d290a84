/*
 * Serializable holder of four public strings for one yearly income item, with toString for
 * logging.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 年收入
 */
public class AnnualIncomeNew implements Serializable {


    private static final long serialVersionUID = 1951874378226459631L;
    public String content;
    public String title;
    public String ttreatmentid;
    public String amount;

    @Override
    public String toString() {
        // amount is left out of this string, so logged output never shows it.
        return "AnnualIncomeNew [content=" + content + ", title=" + title + ", ttreatmentid=" + ttreatmentid + "]";
    }
}
