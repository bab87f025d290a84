/*
 * Parses the home page reply into a HomeServiceDateReponse. It fills code, msg, the "guideimages1"
 * list of GuideImageListviewInfoBean and the "menulist" list of HomePageMenuInfoBean, and it
 * prints and swallows exceptions.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.GuideImageListviewInfoBean;
import com.brameria.hhylyh.maina_clinic.bean.HomePageMenuInfoBean;
import com.brameria.hhylyh.maina_clinic.response.HomeServiceDateReponse;

import java.util.ArrayList;

public class HomeServiceDateParser extends BaseParser<HomeServiceDateReponse>{

	@Override
	public HomeServiceDateReponse parse(String json) {
		HomeServiceDateReponse response = null;
		try 
		{
			response = new HomeServiceDateReponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getInteger(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			
			// Each list is read as raw text and passed to parseArray. The two steps run in order,
			// so a failure on the guide images also leaves menulist unset.
			response.guideimages1 = JSON.parseArray(jsonObject.getString("guideimages1"), GuideImageListviewInfoBean.class);
			response.menulist = (ArrayList<HomePageMenuInfoBean>) JSON.parseArray(jsonObject.getString("menulist"), HomePageMenuInfoBean.class);	

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return response;
	}

}
