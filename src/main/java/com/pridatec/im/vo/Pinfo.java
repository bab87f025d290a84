package com.pridatec.im.vo;

/**
 * All fields default to "", so none is null unless assigned. Numeric-looking ones such as age,
 * sexcode and stafftype are strings, so compare them as text or parse first.
 */
public class Pinfo {


    public String accountid = "";          //账号Id
    public String address="";                //住址
    public String age ="";                //age 年龄
    public String email = "";				//邮箱
    public String name = "";				//名字 名称
    public String prof = "";				//主诉
    public String sexcode = "";					//性别 1 男 2 女
    public String comment = "";				//评论
    public String userhead = "";					//用户头像
    public String usermobile = "";					// 手机
    public String username = "";					//用户名
    public String userstatus = "";					//用户状态
    public String stafftype = "";					//员工类型 3 实习护士 4 护士 8专科 6 普通医生 7专家
    public String doctorid = "";					//医生ID
    public String nurseid = "";					//护士ID
    @Override
    public String toString() {
        return "Pinfo [accountid=" + accountid + ", address=" + address + ", age=" + age + ", email=" + email + ", name=" + name
                + ", prof=" + prof + ", sexcode=" + sexcode + ", comment=" + comment + ", userhead=" + userhead
                + ", usermobile=" + usermobile + ", username=" + username + ", userstatus=" + userstatus + ", stafftype="
                + stafftype + ", doctorid=" + doctorid + ", nurseid=" + nurseid + "]";
    }
}
