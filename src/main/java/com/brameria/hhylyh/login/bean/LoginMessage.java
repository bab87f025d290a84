/*
 * Data holder for a login status payload shaped like the commented JSON, where an outer object
 * carries a nested loginmessage holding the bookstatus and consultstatus strings.
 */
package com.brameria.hhylyh.login.bean;

public class LoginMessage {

//	"result":{"loginmessage":{"bookstatus":"4","consultstatus":"4"}}
	public String bookstatus;
	public String consultstatus;
	public LoginMessage loginmessage;
	
	/**
	 * Returns a new, empty instance on every call, because the local starts as null and the check
	 * always passes.
	 */
	public static LoginMessage getInstentShuJu() {
		LoginMessage instentShuJu = null;
		 if (instentShuJu==null) {
			 instentShuJu = new LoginMessage();
		}
		 return instentShuJu;
	}

	public String getBookstatus() {
		return bookstatus;
	}

	public void setBookstatus(String bookstatus) {
		this.bookstatus = bookstatus;
	}

	public String getConsultstatus() {
		return consultstatus;
	}

	public void setConsultstatus(String consultstatus) {
		this.consultstatus = consultstatus;
	}

	public LoginMessage getLoginmessage() {
		return loginmessage;
	}

	public void setLoginmessage(LoginMessage loginmessage) {
		this.loginmessage = loginmessage;
	}

	
}
