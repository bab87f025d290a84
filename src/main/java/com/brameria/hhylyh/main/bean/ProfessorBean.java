/*
 * Holds a code, a message and a list of entries under a cataName, each pairing an int codeID with
 * a codeValue and a string typeID with a typeName.
 */
package com.brameria.hhylyh.main.bean;

import java.util.List;

public class ProfessorBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String cataName;
        public int codeID;
        public String codeValue;
        public String typeID;
        public String typeName;
    }
}
