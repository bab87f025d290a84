/*
 * Response holding a single area code string on top of the BaseResponse fields.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class CityCodeResponse extends BaseResponse {

	private static final long serialVersionUID = 8212220861311671780L;

	/**城市code String*/
    public String areacode;
    
	@Override
	public String toString() {
		// Prints the fixed text "SubBaseResponse []" and never includes areacode.
		return "SubBaseResponse [" +
				"]";
	}

}
