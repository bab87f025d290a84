/*
 * Holds version strings, a download address, a comment and a forceUpdate flag, with a fixed
 * serialVersionUID.
 */
package com.brameria.hhylyh.main.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {
    private static final long serialVersionUID = 1822156117641144887L;

    public String version;
    public String downloadaddr;
    public String comment;
    public boolean forceUpdate;
    public String forceversion;
    public String updatestatus;

    @Override
    public String toString() {
        return "VersionBean{" +
                "version='" + version + '\'' +
                ", downloadaddr='" + downloadaddr + '\'' +
                ", comment='" + comment + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", forceversion='" + forceversion + '\'' +
                ", updatestatus='" + updatestatus + '\'' +
                '}';
    }
}
