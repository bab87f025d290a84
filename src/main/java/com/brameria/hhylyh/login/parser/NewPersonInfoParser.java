/*
 * Parses the personal-information reply into a PersonInfoResponse and keeps the raw reply in
 * shared preferences, so the two static readers can rebuild AccountInfo and UserInfo later without
 * the network. parse reads the top-level code and message, then fields of the "data" object, then
 * builds userInfo either from "data.result" (mapped from UserInfoBean) or, when only
 * "data.resultdata" exists, from AccountInfoBean. When both are present, accountInfo is also set,
 * and a Pinfo with mobile, head and name is saved through UserInfoSP. parseUserInfo repeats the
 * UserInfoBean mapping over the cached text, so the two mappings must change together.
 */
package com.brameria.hhylyh.login.parser;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.chat.sp.UserInfoSP;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.bean.AccountInfo;
import com.brameria.hhylyh.login.bean.AccountInfoBean;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.login.bean.UserInfoBean;
import com.brameria.hhylyh.login.response.PersonInfoResponse;
import com.brameria.hhylyh.mainc_community.bean.Pinfo;
import com.brameria.hhylyh.util.DictionaryUtils;

/**
 * description: 个人信息解析类PersonInfoResponse
 */
public class NewPersonInfoParser extends BaseParser<PersonInfoResponse> {

	@Override
	public PersonInfoResponse parse(String result) {
		// The raw body is cached below only when "data" holds a "result" or "resultdata" object.
		// parseAccountInfo and parseUserInfo read this cached copy.
		PersonInfoResponse response = new PersonInfoResponse();
		// Only JSONException is caught, and everything set before a failure stays on the returned
		// response.
		try {
			JSONObject obj = JSONObject.parseObject(result);
			JSONObject cacheData = obj.getJSONObject("data");
			// The check only asks whether the nested objects exist; a reply without them does not
			// call setUserInfo, so the earlier cached body is left as it was.
			if (cacheData != null && (cacheData.getJSONObject("result") != null || cacheData.getJSONObject("resultdata") != null)) {
				SharedPrefHelper.getInstance().setUserInfo(result);
			}

			// message is first read from the top level, then overwritten below whenever "data" is
			// present, with "" if "data" has no message.
			response.code = obj.getIntValue(ERROR_CODE);
			response.message = obj.getString("message");

			if (obj.getJSONObject("data") != null) {
				JSONObject json1 = obj.getJSONObject("data");
				response.isAccessOther = json1.getIntValue("isAccessOther");
				response.token = json1.getString("token");
				response.firstflag = json1.getString("firstflag");
				// newcode reads the same ERROR_CODE key but from inside "data", so it can differ
				// from the outer code.
				response.newcode = json1.getIntValue(ERROR_CODE);
				response.message = json1.getString("message") == null ? "" : json1.getString("message");
				response.hxaccount = json1.getString("hxaccount");
				response.hxpassword = json1.getString("hxpassword");
				response.tencentImAppId = json1.getString("tencentImAppId");
				response.tencentImUserId = json1.getString("tencentImUserId");
				response.tencentImUserSign = json1.getString("tencentImUserSign");
			}

			if (obj.getJSONObject("data") != null) {
				JSONObject result1 = obj.getJSONObject("data");
				if (result1.getJSONObject("result") != null) {
					UserInfoBean bean = JSON.parseObject(result1.getJSONObject("result").toJSONString(), UserInfoBean.class);
					UserInfo userInfo = new UserInfo();
					userInfo.accountid = bean.getAccountid();
					userInfo.deptid = bean.getDeptid();
					userInfo.clinicid = bean.getClinicid();
					userInfo.name = bean.getName() == null ? "" : bean.getName();
					// Appending "" turns each getter value into text. If a getter returns null,
					// the result is the text "null", unlike name, which is guarded above.
					userInfo.sexcode = bean.getSexcode() + "";
					userInfo.mobile = bean.getMobile() + "";
					userInfo.expertise = bean.getExpertise() + "";
					userInfo.identity = bean.getIdentity() + "";
					userInfo.prof = bean.getProf() + "";
					userInfo.status = bean.getStatus() + "";
					userInfo.hospital = bean.getHospital() + "";
					userInfo.staffid = bean.getStaffid() + "";
					userInfo.stafftype = bean.getStaffType() + "";
					// 按人员类型填 nurseid 或 doctorid（同 RegisterNextActivity 注册后的 doctorid）
					if (DictionaryUtils.hushiType.equals(userInfo.stafftype)) {
						userInfo.nurseid = userInfo.staffid;
					} else {
						userInfo.doctorid = userInfo.staffid;
					}
					userInfo.isVideoDoctor = bean.getIsVideoDoctor() + "";
					userInfo.isparttime = bean.getIsparttime() + "";
					Log.d("splash", "===========UserInfo:" + userInfo.toString());
					response.userInfo = userInfo;
				}
			}

			if (obj.getJSONObject("data") != null) {
				JSONObject result2 = obj.getJSONObject("data");
				if (result2.getJSONObject("resultdata") != null) {
					// accountid is taken from "resultdata" whenever that object exists, whether or
					// not "result" is also present.
					AccountInfo accountInfo = JSON.parseObject(result2.getJSONObject("resultdata").toJSONString(),
							AccountInfo.class);
					response.accountid = accountInfo.accountid;
					try {

						// This branch runs only for a reply without "result", so it never
						// overwrites the userInfo built from "result". Its failures are caught
						// locally, so accountid set above is kept.
						if (result2.containsKey("resultdata") && !result2.containsKey("result")) {
							AccountInfoBean bean = JSON.parseObject(result2.getJSONObject("resultdata").toJSONString(),
									AccountInfoBean.class);
							UserInfo userInfo = new UserInfo();

							userInfo.mobile = bean.getMobile();
							userInfo.name = bean.getName();
							userInfo.password = bean.getPassword();
							userInfo.head_url = bean.getHead();
							// A staff type of 0 is stored as empty text. For example, 0 gives ""
							// and 2 gives "2".
							if (bean.getStafftype() == 0) {
								userInfo.stafftype = "";
							} else {
								userInfo.stafftype = bean.getStafftype() + "";
							}
							userInfo.status = bean.getStatus() + "";
							userInfo.accountid = bean.getAccountid();
							userInfo.invitercode = bean.getInvitercode();
							userInfo.id = bean.getId();
							userInfo.createtime = bean.getCreatetime() + "";
							userInfo.updatetime = bean.getUpdatetime() + "";

							response.userInfo = userInfo;

						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Pinfo is saved only when both "result" and "resultdata" are present. The
					// null checks fall back to "" if userInfo was not built.
					if (result2.containsKey("result") && result2.getJSONObject("result") != null) {
						response.accountInfo = accountInfo;

						Pinfo pinfo = new Pinfo();
						pinfo.usermobile = response.userInfo == null ? "" : response.userInfo.mobile;
						pinfo.userhead = response.userInfo == null ? "" : response.userInfo.head_url;
						pinfo.username = response.userInfo == null ? "" : response.userInfo.name;
						UserInfoSP.getInstance(null).saveUserInfo(pinfo);
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Rebuilds AccountInfo from the body cached by parse, and returns null when the cached body
	 * has no "data.resultdata" object.
	 */
	public static AccountInfo parseAccountInfo() {
		String userinfo = SharedPrefHelper.getInstance().getUserInfo();
		JSONObject jsonObject = JSONObject.parseObject(userinfo);
		JSONObject data = jsonObject.getJSONObject("data");
		if (data != null && data.getJSONObject("resultdata") != null) {
			return JSON.parseObject(data.getJSONObject("resultdata").toJSONString(), AccountInfo.class);
		}
		return null;
	}

	public static UserInfo parseUserInfo() {
		String userinfo = SharedPrefHelper.getInstance().getUserInfo();
		// An empty cache returns null before any parsing. null also comes back when "data.result"
		// is missing.
		if (userinfo.isEmpty()) {
			return null;
		}
		JSONObject jsonObject = JSONObject.parseObject(userinfo);
		UserInfo userInfo = null;
		if (jsonObject != null) {
			if (jsonObject.getJSONObject("data") != null) {
				JSONObject data = jsonObject.getJSONObject("data");

				// Mirrors the result mapping in parse, except that name is copied without the
				// empty-string fallback, so a missing name stays null here.
				if (data.containsKey("result")) {
					if (data.getJSONObject("result") != null) {
						if (data.getJSONObject("result").toJSONString() != null) {
							UserInfoBean userInfoBean = JSON.parseObject(
									data.getJSONObject("result").toJSONString(), UserInfoBean.class);
							Log.d("parseUserInfo", "=============userInfoBean:" + userInfoBean.toString());
							userInfo = new UserInfo();

							userInfo.accountid = userInfoBean.getAccountid();
							userInfo.deptid = userInfoBean.getDeptid();
							userInfo.clinicid = userInfoBean.getClinicid();
							userInfo.name = userInfoBean.getName();
							userInfo.sexcode = userInfoBean.getSexcode() + "";
							userInfo.mobile = userInfoBean.getMobile() + "";
							userInfo.expertise = userInfoBean.getExpertise() + "";
							userInfo.identity = userInfoBean.getIdentity() + "";
							userInfo.prof = userInfoBean.getProf() + "";
							userInfo.status = userInfoBean.getStatus() + "";
							userInfo.hospital = userInfoBean.getHospital() + "";
							userInfo.staffid = userInfoBean.getStaffid() + "";
							userInfo.stafftype = userInfoBean.getStaffType() + "";
							// For example, if stafftype equals DictionaryUtils.hushiType, staffid
							// is copied to nurseid and doctorid is left unset. Any other value,
							// including "null", fills doctorid instead.
							if (DictionaryUtils.hushiType.equals(userInfo.stafftype)) {
								userInfo.nurseid = userInfo.staffid;
							} else {
								userInfo.doctorid = userInfo.staffid;
							}
							userInfo.isVideoDoctor = userInfoBean.getIsVideoDoctor() + "";
							userInfo.isparttime = userInfoBean.getIsparttime() + "";
							Log.d("parseUserInfo", "=============userInfo:" + userInfo.toString());
						}
					}
				}
			}
		}

		return userInfo;
	}
}
