/*
 * One selectable item with an id, a name and a deptId; isSelect starts at false, the same as the
 * boolean default.
 */
package com.brameria.hhylyh.main.bean;

import java.io.Serializable;

public class AllOfficesChild implements Serializable {
    public String id;
    public String name;
    public String deptId;
    public boolean isSelect = false;


}
