/*
 * Nests three levels: a title, then a list of DataBean, each holding a list of PicBean with one
 * image_path apiece.
 */
package com.brameria.hhylyh.main.bean;

import java.util.List;

public class CertificateBean {

    public String title;
    public List<DataBean> data;

    public static class DataBean {
        public List<PicBean> pic;

        public static class PicBean {

            public String image_path;
        }
    }
}
