/*
 * Comment record with a float rating and a tag list, built either empty or through the
 * six-argument constructor.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.util.List;

public class UserAuleComment {

    public String content;
    public String createtime;
    public String iconpath;
    public String id;
    public float leveltype;
    public String name;

    public List<String> tagArray;

    public UserAuleComment() {
    }

    /**
     * leveltype arrives boxed and is unboxed into the float field, so passing null throws
     * NullPointerException. tagArray is not set here and stays null.
     */
    public UserAuleComment(String content, String creaatetime, String iconpath, String id, Float leveltype,
            String name) {
        super();
        this.content = content;
        this.createtime = creaatetime;
        this.iconpath = iconpath;
        this.id = id;
        this.leveltype = leveltype;
        this.name = name;
    }

    @Override
    public String toString() {
        return "UserAuleComment [content=" + content + ", creaatetime=" + createtime
                        + ", iconpath=" + iconpath + ", id=" + id
                        + ", leveltype=" + leveltype + ", name=" + name + "]";
    }
}
