/*
 * Serializable home page feed: a list of cards, each with text, picture urls, an author and a
 * ClassExt of display settings.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 主页面通知 数据的基类 泛型
 */
public class HomePageAllNewsInfoBean implements Serializable {

    private static final long serialVersionUID = -7593814313716412774L;
    public List<CardList> cardList;

    /**
     * CardList is an inner, non-static class, so each instance is tied to an outer
     * HomePageAllNewsInfoBean and cannot be created without one, while Author and ClassExt are
     * static and have no such tie.
     */
    public class CardList implements Serializable {

        public String id;
        public String type;
        public String title;
        public Author author;
        public String detailUrl;
        public String concise;
        public String labe;
        public String content;
        public List<String> pic;
        public ClassExt classExt;
    }

    public static class ClassExt implements Serializable {

        public int delay;//延迟时间
        public String status;//状态 是否显示这个板块的数据 0是 表示 不显示 1是显示
    }

    public static class Author implements Serializable {

        public String name;//姓名
        public String hospital;//医院名字
        public String icon;//头像 是一个qq默认的统一一个人头像
        public String id;//id
    }


}
