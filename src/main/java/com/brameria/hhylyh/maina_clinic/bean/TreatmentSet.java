/*
 * Holder for consult and booking status, doctor id, rank and a price, all strings; it does not
 * implement Serializable.
 */
package com.brameria.hhylyh.maina_clinic.bean;

/**
 * 在线咨询
 * 
 */
public class TreatmentSet {

    public String consultstatus;
    public String doctorid;
    public String rank;
    public String bbookprice;
    public String bookstatus;


    /**
     * The printed label reads ZiXunBean rather than TreatmentSet, so log lines from both types
     * look alike.
     */
    @Override
    public String toString() {
        return "ZiXunBean [consultstatus=" + consultstatus + ", doctorid="
                + doctorid + ", rank=" + rank + ", bbookprice=" + bbookprice + ", bookstatus=" + bookstatus + "]";
    }

}
