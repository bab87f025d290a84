/*
 * Plain response holder with public fields: a code, a message and a nested data object.
 */
package com.brameria.hhylyh.bean;

/**
 * 申请加入的机构信息：机构logo、名称和人数。
 */
public class ApplyOrgan {

    public int code;
    public String message;
    public Data data;

    public static class Data {
        public String logo;
        public String name;
        public int count;
    }
}
