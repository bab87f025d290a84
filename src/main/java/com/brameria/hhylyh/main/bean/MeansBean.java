/*
 * Holds a code, a message and a list of staff credential records, each with certificate dates and
 * level, a credential name and ids, a staff type and a list of file paths.
 */
package com.brameria.hhylyh.main.bean;

import java.util.List;

public class MeansBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String certificateEndTime;
        public String certificateLevel;
        public String certificateTime;
        public String credentialName;
        public String credentialid;
        /**
         * Each int code here has a text companion: filecode goes with filedesc, practiceCategory
         * with practiceCategoryDesc, and practiceScope with practiceScopeDesc.
         */
        public int filecode;
        public String filedesc;
        public int practiceCategory;
        public String practiceCategoryDesc;
        public int practiceScope;
        public String practiceScopeDesc;
        public String qualificationCertificateTime;
        public String staffid;
        public int stafftype;
        public List<String> filepaths;
    }
}
