/*
 * Holds one splash-page entry as fastjson binds it from the server's list. Of its fields,
 * getSplashPic reads only url, and only from the first entry.
 */
package com.brameria.hhylyh.splash;

import java.io.Serializable;

public class SplashPageBean implements Serializable {
    private static final long serialVersionUID = 8737052923276417961L;
    public String sort;
    public String url;
    public String client;
    public String comment;
    public String createtime;
    public String id;
    public String queryStep;
    public String updatetime;

    @Override
    public String toString() {
        return "SplashPageBean [sort=" + sort + ", url=" + url + ", client="
                + client + ", comment=" + comment + ", createtime=" + createtime
                + ", id=" + id + ", queryStep=" + queryStep + ", updatetime="
                + updatetime + "]";
    }

}
