/*
 * Response holding two lists of the same bean type, FirstLevelDeptByClinicBean, one per department
 * level, both null until assigned.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.login.bean.FirstLevelDeptByClinicBean;

import java.util.List;

public class FirstLevelDeptByClinicResponse extends BaseResponse {
	private static final long serialVersionUID = 5667053950901080913L;

	/**一级科室数据	List*/
    public List<FirstLevelDeptByClinicBean> datalist;
    
    /**二级科室数据	List*/
    public List<FirstLevelDeptByClinicBean> datalistarea;
    
}
