/*
 * Request parameters carried as public fields and filled by one of two constructors: one sets
 * accountid and stafftype, the other sets only doctorid.
 */
package com.brameria.hhylyh.maina_clinic.request;

import com.brameria.hhylyh.request.BaseRequest;

public class YiShengDateRequest extends BaseRequest {

	public String accountid;
	public String stafftype;
	public String doctorid;

	@Override
	public String toString() {
		// doctorid is left out of this text.
		return "YiShengDateRequest [accountid=" + accountid + ", stafftype="
				+ stafftype + "]";
	}

	public YiShengDateRequest(String accountid, String stafftype) {
		super();
		this.accountid = accountid;
		this.stafftype = stafftype;
	}
	
	public YiShengDateRequest (String docId ) {
		
		this.doctorid = docId;
	}

}
