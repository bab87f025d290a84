/*
 * Holds a code, a message and a list of service entries, each with a name, icon and link urls, a
 * readMsg marker, timestamps and an int sort key.
 */
package com.brameria.hhylyh.main.bean;

import java.util.List;

public class MyServiceBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String createtime;
        public String iconurl;
        public String id;
        public String jumpurl;
        public String name;
        public String openurl;
        public String readMsg;
        public int sort;
        public String updatetime;
    }
}
