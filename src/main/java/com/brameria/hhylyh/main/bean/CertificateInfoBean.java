/*
 * Holds a code, a message and a list of entries, each an int id paired with a label.
 */
package com.brameria.hhylyh.main.bean;

import java.util.List;

public class CertificateInfoBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String label;
    }
}
