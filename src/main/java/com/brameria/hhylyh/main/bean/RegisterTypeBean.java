/*
 * Holds a code, a message and a list of entries, each with an int code, id, level and sort, plus a
 * name and an icon string.
 */
package com.brameria.hhylyh.main.bean;

import java.util.List;

public class RegisterTypeBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public int code;
        public String icon;
        public int id;
        public int level;
        public String name;
        public int sort;
    }
}
