/*
 * Serializable bank card record with card number, bank names, account type, holder name, default
 * flag and province, city and district names. Most fields are public and also have getters and
 * setters. content is private and is reachable only through getContent and setContent. The region
 * names have no accessors and are used as plain fields.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * Description:[OutMoneyCardidBean ]
 * 
 */
public class OutMoneyCardidBean  implements Serializable{
	private static final long serialVersionUID = 1951874378226459631L;
	public String id;
	public String banknamestr;//':'工行',
	/**
	 * isdefault is an int, unlike the string fields around it, so callers compare it as a number;
	 * it starts at 0 until set.
	 */
	public int isdefault;//':'0',
	public String bankname;//':'icbc',
	public String bankcardstr;//':'',
	public String accounttype;//':'0',
	public String cardno;//':'111111111111111111',
	public String personname;//':'测试姓名'
	/**
	 * Being private, content is read and written only through getContent and setContent.
	 */
	private String content;
	public String cityname;
	public String districtname;
	public String provincename;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBanknamestr() {
		return banknamestr;
	}
	public void setBanknamestr(String banknamestr) {
		this.banknamestr = banknamestr;
	}
	public int getIsdefault() {
		return isdefault;
	}
	public void setIsdefault(int isdefault) {
		this.isdefault = isdefault;
	}
	public String getBankname() {
		return bankname;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public String getBankcardstr() {
		return bankcardstr;
	}
	public void setBankcardstr(String bankcardstr) {
		this.bankcardstr = bankcardstr;
	}
	public String getAccounttype() {
		return accounttype;
	}
	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
	}
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public String getPersonname() {
		return personname;
	}
	public void setPersonname(String personname) {
		this.personname = personname;
	}
	/**
	 * The printed form covers id through personname and leaves out content and the province, city
	 * and district names.
	 */
	@Override
	public String toString() {
		return "OutMoneyCardidBean{id='" + id + "', banknamestr='" + banknamestr
				+ "', isdefault=" + isdefault + ", bankname='" + bankname
				+ "', bankcardstr='" + bankcardstr + "', accounttype='"
				+ accounttype + "', cardno='" + cardno + "', personname='"
				+ personname + "'}";
	}
}
