/*
 * Target of ZhuanTiDetailForWebParser, which fills dissertation and infourl beside the inherited
 * code and msg.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.ZhuanTiDetailForWeb;

public class ZhuanTiDetailForWebResponse extends BaseResponse {

	private static final long serialVersionUID = 6056273989242924268L;

	public ZhuanTiDetailForWeb dissertation;
	public String infourl;
}
