/*
 * Response holding a list of LoginMilldeListBean entries in datalist, alongside the fields
 * inherited from BaseResponse.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.login.bean.LoginMilldeListBean;

import java.util.List;

public class LoginMilldeListResponse extends BaseResponse {

	private static final long serialVersionUID = 6417485345918268643L;

	/**地区列表	List*/
    public List<LoginMilldeListBean> datalist;
}
