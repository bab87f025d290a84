/*
 * Turns a login or personal-info reply into a PersonInfoResponse and also persists state: the
 * whole reply string goes to SharedPrefHelper, and the user's mobile, head image and name go to
 * UserInfoSP. The two static readers parse that stored string again, so what they return depends
 * on the last qualifying call to parse. A "result" object yields the UserInfo. A "resultdata"
 * object yields the account id, with the AccountInfo itself attached only when "result" is present
 * as well.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.chat.sp.UserInfoSP;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.bean.AccountInfo;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.login.response.PersonInfoResponse;
import com.brameria.hhylyh.mainc_community.bean.Pinfo;
import com.brameria.hhylyh.util.StringUtil;

/**
 * 登录成功返回的结果
 * 
 */
public class PersonInfoParser extends BaseParser<PersonInfoResponse> {

	@Override
	public PersonInfoResponse parse(String json) {
		// The raw response is stored only when it holds a "result" or "resultdata" object, so an
		// error reply does not replace what parseAccountInfo and parseUserInfo later read.
		PersonInfoResponse response = new PersonInfoResponse();
		try {
			JSONObject object = JSONObject.parseObject(json);
			if (object.getJSONObject("result") != null || object.getJSONObject("resultdata") != null) {
				SharedPrefHelper.getInstance().setUserInfo(json);
			}
			// getIntValue gives 0 when the code key is missing, so a reply without it reads as
			// code 0.
			response.code = object.getIntValue(ERROR_CODE);
			response.firstflag=object.getString("firstflag");
			// A missing msg becomes the empty string; the other string fields copied here stay
			// null when their key is absent.
			response.msg=object.getString("msg")==null?"":object.getString("msg");
			response.hxaccount=object.getString("hxaccount");
			response.hxpassword=object.getString("hxpassword");
			response.tencentImAppId = object.getString("tencentImAppId");
			response.tencentImUserId = object.getString("tencentImUserId");
			response.tencentImUserSign = object.getString("tencentImUserSign");
			if (object.getJSONObject("result")!=null) {
				UserInfo userInfo = JSON.parseObject(object.getJSONObject("result").toJSONString(),
						UserInfo.class);
				response.userInfo = userInfo;
				
				/**
				 * 本地保存个人信息
				 */
				Pinfo pinfo = new Pinfo();
				// Each of the three saved fields falls back to the empty string when the
				// deserialized UserInfo is null.
				pinfo.usermobile = userInfo==null?"":userInfo.mobile;
				pinfo.userhead = userInfo==null?"":userInfo.head_url;
				pinfo.username = userInfo==null?"":userInfo.name;
				UserInfoSP.getInstance(null).saveUserInfo(pinfo);
			}
			// The token is copied only when StringUtil.isNotNull accepts it; otherwise
			// response.token keeps its default.
			if (StringUtil.isNotNull(object.getString("token"))) {
				response.token = object.getString("token");
			}
			if (object.getJSONObject("resultdata") != null) {
				AccountInfo accountInfo = JSON.parseObject(object.getJSONObject("resultdata").toJSONString(),
						AccountInfo.class);
				response.accountid=accountInfo.accountid;
				// When both objects are present, the same "result" block is deserialized and saved
				// to UserInfoSP a second time here, and this is the only place accountInfo is set
				// on the response.
				if (object.containsKey("result")) {
					if (object.getJSONObject("result") != null) {
						UserInfo userInfo = JSON.parseObject(object.getJSONObject("result").toJSONString(),
								UserInfo.class);
						response.accountInfo = accountInfo;
						response.userInfo = userInfo;
						
						/**
						 * 本地保存个人信息
						 */
						Pinfo pinfo = new Pinfo();
						pinfo.usermobile = userInfo==null?"":userInfo.mobile;
						pinfo.userhead = userInfo==null?"":userInfo.head_url;
						pinfo.username = userInfo==null?"":userInfo.name;
						UserInfoSP.getInstance(null).saveUserInfo(pinfo);
					}
				}
			}
		} catch (JSONException e) {
			// Only JSONException is caught; the response is then returned with whatever fields
			// were filled before the failure.
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 
	 * @return 解析本地存储的用户信息
	 */
	public static AccountInfo parseAccountInfo(){
		// This reflects the last string passed to parse that held "result" or "resultdata".
		String value = SharedPrefHelper.getInstance().getUserInfo();//从SharedPreferences中获取userInfo字符串型的值
		JSONObject jo = JSONObject.parseObject(value);
		AccountInfo accountInfo;
		// Returns null when nothing parseable is stored or the stored reply has no "resultdata"
		// object.
		if (jo!=null && jo.getJSONObject("resultdata")!=null) {
			accountInfo = JSON.parseObject(jo.getJSONObject("resultdata").toJSONString(), AccountInfo.class);		
			return accountInfo;
		}
		return null;
	}
	
	/**
	 * 
	 * @return 解析本地存储的信息
	 */
	public static UserInfo parseUserInfo(){
		// Reads the same stored string as parseAccountInfo but takes the "result" block, so it
		// returns null when nothing is stored or the stored reply carried only "resultdata".
		String value = SharedPrefHelper.getInstance().getUserInfo();
		JSONObject jo = JSONObject.parseObject(value);
		UserInfo userInfo=null;
		if (jo!=null) {
			if (jo.getJSONObject("result")!=null && jo.getJSONObject("result").toJSONString()!=null) {
				userInfo=JSON.parseObject(jo.getJSONObject("result").toJSONString(), UserInfo.class);
				return userInfo;
			}
		}
		return null;
	}
}
