/*
 * Builds request descriptors for the client's server calls. Each public method turns its arguments
 * into a Request that names a ServerInterfaceDefinition endpoint, a parameter map and the parser
 * that will read the reply, then returns it without sending anything. Most methods put their
 * arguments under server key names in a fastjson JSONObject and serialize it once. That text goes
 * into the map under "info", next to an "auth" value that SoftApplication computes from the same
 * text. Methods that take a BaseRequest use setRequestData instead, which fills the JSON from the
 * object's public fields by reflection. The single instance comes from getInstance, and most
 * builders catch any exception and return null rather than throwing.
 */
package com.brameria.hhylyh.framework.network;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.contant.HttpConstants;
import com.brameria.hhylyh.framework.parser.MySysMsgParser;
import com.brameria.hhylyh.framework.parser.NewSubBaseParser;
import com.brameria.hhylyh.framework.parser.PhysicalSignParser;
import com.brameria.hhylyh.framework.parser.SubBaseParser;
import com.brameria.hhylyh.framework.uploadimage.UpLoadingImageParser;
import com.brameria.hhylyh.healthrecord.parser.BasicalPersonHealthDataParser;
import com.brameria.hhylyh.healthrecord.parser.ChartLineDataParser;
import com.brameria.hhylyh.healthrecord.parser.HealthRecordDataListParser;
import com.brameria.hhylyh.healthrecord.parser.HealthRecordMenuParser;
import com.brameria.hhylyh.healthrecord.parser.HistoryDataParser;
import com.brameria.hhylyh.healthrecord.parser.MedicationRecordParser;
import com.brameria.hhylyh.im.parser.AccountInfoForNurseClientParser;
import com.brameria.hhylyh.im.parser.CustomerGroupListParser;
import com.brameria.hhylyh.im.parser.CustomerGroupParser;
import com.brameria.hhylyh.im.parser.HealthKnowledgeListParser;
import com.brameria.hhylyh.im.parser.HealthKnowledgeParser;
import com.brameria.hhylyh.im.parser.PrivateDoctorGetUserInfoParser;
import com.brameria.hhylyh.im.parser.PrivateDoctorUserServiceDataParser;
import com.brameria.hhylyh.im.parser.SearchCustomerParser;
import com.brameria.hhylyh.im.parser.ServerInfoForNurseClientParser;
import com.brameria.hhylyh.im.parser.UpdateVideoRecordParser;
import com.brameria.hhylyh.im.parser.UsersInfoForOwenrListParser;
import com.brameria.hhylyh.login.parser.AddDeptParser;
import com.brameria.hhylyh.login.parser.AuthDataParser;
import com.brameria.hhylyh.login.parser.CityCodeParser;
import com.brameria.hhylyh.login.parser.FirstLevelDeptByClinicParser;
import com.brameria.hhylyh.login.parser.GetSmsCodeParser;
import com.brameria.hhylyh.login.parser.HospitalGroupParser;
import com.brameria.hhylyh.login.parser.LoginMilldeListParser;
import com.brameria.hhylyh.login.parser.NewGetSmsCodeParser;
import com.brameria.hhylyh.login.parser.NewPersonInfoParser;
import com.brameria.hhylyh.login.parser.OrderClinicDetailParser;
import com.brameria.hhylyh.login.parser.OrderClinicTimeParser;
import com.brameria.hhylyh.login.parser.PersonInfoParser;
import com.brameria.hhylyh.login.parser.QueryRejectParser;
import com.brameria.hhylyh.login.parser.RegisterParser;
import com.brameria.hhylyh.login.parser.RoomDetailParser;
import com.brameria.hhylyh.main.parser.AdvertisementInfoParser;
import com.brameria.hhylyh.main.parser.TokenPaser;
import com.brameria.hhylyh.main.parser.VersionCodeParser;
import com.brameria.hhylyh.main.parser.VideoStatusParser;
import com.brameria.hhylyh.maina_clinic.parser.AnnualIncomeParser;
import com.brameria.hhylyh.maina_clinic.parser.AnnualIncomeParserMessage;
import com.brameria.hhylyh.maina_clinic.parser.AreaListParser;
import com.brameria.hhylyh.maina_clinic.parser.BackCardParser;
import com.brameria.hhylyh.maina_clinic.parser.BankNarcdTheOne;
import com.brameria.hhylyh.maina_clinic.parser.CancleSubParser;
import com.brameria.hhylyh.maina_clinic.parser.CareReportParser;
import com.brameria.hhylyh.maina_clinic.parser.ClientInfoParser;
import com.brameria.hhylyh.maina_clinic.parser.ClinicManageParser;
import com.brameria.hhylyh.maina_clinic.parser.CouponInfoParser;
import com.brameria.hhylyh.maina_clinic.parser.CurrentRiChenParser;
import com.brameria.hhylyh.maina_clinic.parser.CustomServiceParser;
import com.brameria.hhylyh.maina_clinic.parser.CustomerDitDetailParser;
import com.brameria.hhylyh.maina_clinic.parser.CustomerListInDoctorParser;
import com.brameria.hhylyh.maina_clinic.parser.DcotorReport2Parser;
import com.brameria.hhylyh.maina_clinic.parser.DcotorReportParser;
import com.brameria.hhylyh.maina_clinic.parser.DiagnosisCatalogParser;
import com.brameria.hhylyh.maina_clinic.parser.DiagnosisIndexParser;
import com.brameria.hhylyh.maina_clinic.parser.DiagnosisReferenceParser;
import com.brameria.hhylyh.maina_clinic.parser.DoctorWorkHospitalParser;
import com.brameria.hhylyh.maina_clinic.parser.GetAliWxPictureParser;
import com.brameria.hhylyh.maina_clinic.parser.GetMoneyTypeParser;
import com.brameria.hhylyh.maina_clinic.parser.GetNurseCityParser;
import com.brameria.hhylyh.maina_clinic.parser.GetRegularLocationParser;
import com.brameria.hhylyh.maina_clinic.parser.GetServiceMoneyParser;
import com.brameria.hhylyh.maina_clinic.parser.GetWithdrawRecordParser;
import com.brameria.hhylyh.maina_clinic.parser.HomeServiceDateParser;
import com.brameria.hhylyh.maina_clinic.parser.HuShiPingLunParser;
import com.brameria.hhylyh.maina_clinic.parser.IncomeDetailParser;
import com.brameria.hhylyh.maina_clinic.parser.KeFuParser;
import com.brameria.hhylyh.maina_clinic.parser.ListMembersRecord;
import com.brameria.hhylyh.maina_clinic.parser.MedicalRecordNewParser;
import com.brameria.hhylyh.maina_clinic.parser.MedicalTeamMemberParser;
import com.brameria.hhylyh.maina_clinic.parser.MedicalTeamParser;
import com.brameria.hhylyh.maina_clinic.parser.MedicationHistoryParser;
import com.brameria.hhylyh.maina_clinic.parser.MedicineIndexParser;
import com.brameria.hhylyh.maina_clinic.parser.MetricPageParser;
import com.brameria.hhylyh.maina_clinic.parser.MineAppointParser;
import com.brameria.hhylyh.maina_clinic.parser.MineCalendarParser;
import com.brameria.hhylyh.maina_clinic.parser.MyCalendarParser;
import com.brameria.hhylyh.maina_clinic.parser.MyDoctorTeamParser;
import com.brameria.hhylyh.maina_clinic.parser.MyNurseTeamParser;
import com.brameria.hhylyh.maina_clinic.parser.MyRoomListParser;
import com.brameria.hhylyh.maina_clinic.parser.MySkillParser;
import com.brameria.hhylyh.maina_clinic.parser.MySysMsgDetailParser;
import com.brameria.hhylyh.maina_clinic.parser.MyUnReadSysMsgParser;
import com.brameria.hhylyh.maina_clinic.parser.MyYuYueDetailParser;
import com.brameria.hhylyh.maina_clinic.parser.NurseDirectorParser;
import com.brameria.hhylyh.maina_clinic.parser.NurseNoServiceOrderInfoParser;
import com.brameria.hhylyh.maina_clinic.parser.OrderDetailParser;
import com.brameria.hhylyh.maina_clinic.parser.OrderDetailPriceParser;
import com.brameria.hhylyh.maina_clinic.parser.OutMoneyCardidParser;
import com.brameria.hhylyh.maina_clinic.parser.PatientParser;
import com.brameria.hhylyh.maina_clinic.parser.QRCodePageParser;
import com.brameria.hhylyh.maina_clinic.parser.RobOrderDetailParse;
import com.brameria.hhylyh.maina_clinic.parser.RobOrederDetailParser;
import com.brameria.hhylyh.maina_clinic.parser.ScheudleDetailInfoParser;
import com.brameria.hhylyh.maina_clinic.parser.SendOrderParser;
import com.brameria.hhylyh.maina_clinic.parser.ServeCommentParser;
import com.brameria.hhylyh.maina_clinic.parser.ServerKnowledgeParser;
import com.brameria.hhylyh.maina_clinic.parser.ServerProjectInfoParser;
import com.brameria.hhylyh.maina_clinic.parser.ServiceCardInfoParser;
import com.brameria.hhylyh.maina_clinic.parser.ServiceTimeParser;
import com.brameria.hhylyh.maina_clinic.parser.ShareInfoParser;
import com.brameria.hhylyh.maina_clinic.parser.SicknessCatalogParser;
import com.brameria.hhylyh.maina_clinic.parser.SicknessIndexParser;
import com.brameria.hhylyh.maina_clinic.parser.SicknessReferenceParser;
import com.brameria.hhylyh.maina_clinic.parser.SubRoomParser;
import com.brameria.hhylyh.maina_clinic.parser.TeachParser;
import com.brameria.hhylyh.maina_clinic.parser.YunHisShareInfoParser;
import com.brameria.hhylyh.maina_clinic.parser.ZhenLiaoSheZhi;
import com.brameria.hhylyh.mainb_labour.parser.AdmissionsDetailParser;
import com.brameria.hhylyh.mainb_labour.parser.NurseRecordParser;
import com.brameria.hhylyh.mainb_labour.parser.OfflineParser;
import com.brameria.hhylyh.mainb_labour.parser.OrderStateParser;
import com.brameria.hhylyh.mainb_labour.parser.ZhiFuParser;
import com.brameria.hhylyh.mainc_community.parser.GetCommentParser;
import com.brameria.hhylyh.mainc_community.parser.GetInfoParser;
import com.brameria.hhylyh.mainc_community.parser.GetsubjectDetailParser;
import com.brameria.hhylyh.mainc_community.parser.QAListParser;
import com.brameria.hhylyh.maind_manage.parser.HelpParser;
import com.brameria.hhylyh.maind_manage.parser.StatementParser;
import com.brameria.hhylyh.maind_manage.parser.VersionInfoParser;
import com.brameria.hhylyh.myhuizhen.parser.ConsulationProgressParser;
import com.brameria.hhylyh.myhuizhen.parser.GroupOrderDetailParser;
import com.brameria.hhylyh.myhuizhen.parser.OrderListParser;
import com.brameria.hhylyh.myhuizhen.parser.PassSummarizeParser;
import com.brameria.hhylyh.myhuizhen.parser.SubmitCommentParser;
import com.brameria.hhylyh.myshequ.parser.AcceptParser;
import com.brameria.hhylyh.myshequ.parser.DoCallMySchedulParser;
import com.brameria.hhylyh.myshequ.parser.DoCallParser;
import com.brameria.hhylyh.myshequ.parser.DoctorOrderListParser;
import com.brameria.hhylyh.myshequ.parser.DoctorOrderNumParser;
import com.brameria.hhylyh.myshequ.parser.GetShareUrlParser;
import com.brameria.hhylyh.myshequ.parser.GiveUpDoCallDetailParser;
import com.brameria.hhylyh.myshequ.parser.IsFirstParser;
import com.brameria.hhylyh.myshequ.parser.OrderDetailTotalParser;
import com.brameria.hhylyh.myshequ.parser.PhoneCallDetailParser;
import com.brameria.hhylyh.myshequ.parser.PhoneCallListParser;
import com.brameria.hhylyh.myshequ.parser.PrivateDoctorDetailsParser;
import com.brameria.hhylyh.myshequ.parser.PrivateDoctorGetOrderTimeParser;
import com.brameria.hhylyh.myshequ.parser.PrivateDoctorOpenServiceParser;
import com.brameria.hhylyh.myshequ.parser.RobOrderDeleteParse;
import com.brameria.hhylyh.myshequ.parser.RobOrderDetailListParser;
import com.brameria.hhylyh.myshequ.parser.SheQuCompanyListParser;
import com.brameria.hhylyh.myshequ.parser.SheQuRoomRandListParser;
import com.brameria.hhylyh.myshequ.parser.ShowSelectTimeParser;
import com.brameria.hhylyh.myshequ.parser.TimeIdsParser;
import com.brameria.hhylyh.myshequ.parser.ZhuanTiCommentParser;
import com.brameria.hhylyh.myshequ.parser.ZhuanTiDetailForWebParser;
import com.brameria.hhylyh.myshequ.parser.ZhuanTiDetailParser;
import com.brameria.hhylyh.myshequ.parser.ZhuanTiTiParser;
import com.brameria.hhylyh.request.BaseRequest;
import com.brameria.hhylyh.splash.SplashPageParser;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.NormalDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 与网络请求相关的工具类。 使用时，调用获取{@link RequestMaker#getInstance()}方法获取实例。
 * 
 */
public class RequestMaker {
	/**
	 * Application object captured once, when the single instance is constructed, and used by every
	 * builder to compute auth. getInstance must therefore not run before
	 * SoftApplication.softApplication has been set. Otherwise the builders that wrap their work in
	 * try would each fail on the null and return null.
	 */
	private SoftApplication softApplication = SoftApplication.softApplication;

	private static final String API_USER = "api_user";
	private static final String FROM = "from";
	/**
	 * 请求头部的信息。 一般为info或auth。
	 */
	private static final String PARAM_INFO = "info";
	/**
	 * Map key for the value that getAuthJsonObject computes over the info text. The auth and info
	 * entries match only when both come from the same jsonParams string.
	 */
	private static final String PARAM_AUTH = "auth";

	/**
	 * Single instance, declared volatile so that the double-checked locking in getInstance
	 * publishes a fully constructed object to other threads.
	 */
	private static volatile RequestMaker requestMaker = null;

	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private RequestMaker() {
	}

	/**
	 * Double-checked lazy creation. The unsynchronized null test keeps later calls lock-free. The
	 * second test, inside the class lock, stops two threads that both saw null from each building
	 * an instance.
	 */
	public static RequestMaker getInstance() {
		if (requestMaker == null) {
			synchronized (RequestMaker.class) {
				if (requestMaker == null) {
					requestMaker = new RequestMaker();
				}
			}
		}
		return requestMaker;
	}

	/**
	 * Consultation order detail for the doctor side. consultationClientType is fixed to DOCTOR,
	 * and the orderid argument travels under the key areaId. Besides the auth and info map, the
	 * Request receives a positional list holding only the consultation id.
	 */
	public Request getConsultationOrderDetail(String id, String orderid,
			String personId) {
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("consultationId", id);
			jsonParamsMap.put("areaId", orderid);
			jsonParamsMap.put("consultationClientType", "DOCTOR");
			jsonParamsMap.put("personId", personId);
			// Serialized once here, and both auth and info below use this exact string. A put
			// added after this point would be neither sent nor covered by auth.
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> list = new ArrayList<String>();
			// A null id is replaced in the list so that the list always has exactly one element.
			// The JSON still carries the null, which fastjson's default serialization leaves out
			// of the text.
			if (id != null) {
				list.add(id);
			}else {
				list.add("");
			}
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			 // This constructor form takes the positional list before the map. The trailing 1 is
			 // passed to Request unchanged.
			 request = new Request(ServerInterfaceDefinition.GET_CONSULTATION_ORDERDETAIL, list, paramsMap,
					new GroupOrderDetailParser(), 1);

		} catch (Exception e) {
		}
		// Still null if anything above threw, because the catch block is empty and records
		// nothing.
		return request;
	}
	/**
	 * 验证码
	 * @param request
	 * @return
	 */
	public Request getNewcheckCaptchaRequest(BaseRequest request) {
		// Captcha check built from a BaseRequest. setRequestData turns each non-null public field
		// into an info key and adds auth, and NewSubBaseParser reads the reply. A failure prints
		// its stack trace and the method returns null.
		Request httpRequest = null;
		try {
			httpRequest = new Request(
					ServerInterfaceDefinition.REGIEST_CHECK,
					setRequestData(request), new NewSubBaseParser(), 5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpRequest;
	}

	/**
	 * Paged consultation list for one doctor. pageIndex and pageSize are sent as the strings
	 * given, and consultationClientType is fixed to DOCTOR. Unlike the consultation detail
	 * builder, this one passes no positional list, only the map.
	 */
	public Request getOrderList(String doctorid, String consultationStatus, String pageIndex, String pageSize) {
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorId", doctorid);
			jsonParamsMap.put("consultationStatus", consultationStatus);
			jsonParamsMap.put("pageIndex", pageIndex);
			jsonParamsMap.put("pageSize", pageSize);
			jsonParamsMap.put("consultationClientType", "DOCTOR");
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_CONSULTATION_ORDERLIST, paramsMap, new OrderListParser(), 1);
			// Writes the info JSON to the error log under the tag 11paramsMap after the Request
			// exists. The log line has no effect on the request.
			Log.e("11paramsMap", jsonParams);
		} catch (Exception e) {
            e.printStackTrace();
		}
		return request;
	}

	/**
	 * Private-doctor order list, paged by page and limit. The four arguments appear twice: as JSON
	 * keys, and in the positional list in the order doctorid, status, page, limit. Reordering one
	 * of them means matching the other.
	 */
	public Request getDoctorOrderList(String doctorid, String status, String page, String limit) {
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("status", status);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("limit", limit);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> list = new ArrayList<String>();
			list.add(doctorid);
			list.add(status);
			list.add(page);
			list.add(limit);
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.DOCTORORDER_LIST, list, paramsMap,
					new DoctorOrderListParser(), 4);
			Log.e("11paramsMap", jsonParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * Same endpoint, parser and trailing 4 as getDoctorOrderList, but without page or limit. Both
	 * the JSON and the positional list carry only doctorid and status, in that order.
	 */
	public Request getDoctorOrderListForMyPatient(String doctorid, String status) {
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("status", status);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> list = new ArrayList<String>();
			list.add(doctorid);
			list.add(status);
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.DOCTORORDER_LIST, list, paramsMap,
					new DoctorOrderListParser(), 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * Services a private doctor has opened. The JSON key is doctorId with a capital I, unlike the
	 * lowercase doctorid of the order-list builders. Keys are case-sensitive, so the two spellings
	 * are not interchangeable. The list carries the same single id.
	 */
	public Request getDoctorOpenServiceMyPatient(String doctorid) {
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorId", doctorid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> list = new ArrayList<String>();
			list.add(doctorid);
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.DOCTOROOPEN_SERVICE, list, paramsMap,
					new PrivateDoctorOpenServiceParser(), 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * Consultation progress. The payload matches getConsultationOrderDetail: orderid again goes as
	 * areaId and the client type is DOCTOR. There is no positional list, and the endpoint and
	 * parser differ. An exception is swallowed without any output and null is returned.
	 */
	public Request getConsulationProgress(String id, String orderid,
			String personid) {
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("consultationId", id);
			jsonParamsMap.put("areaId", orderid);
			jsonParamsMap.put("consultationClientType", "DOCTOR");
			jsonParamsMap.put("personId",personid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
            request = new Request(ServerInterfaceDefinition.GET_CONSULATION_PROGRESS,
                    paramsMap, new ConsulationProgressParser(),1);
		} catch (Exception e) {
		}
		return request;
	}

    /**
     * Accepts an application identified by order_no, whose key keeps its underscore. AcceptParser
     * reads the reply, and the trailing 4 is passed to Request. Failures are silent and give null.
     */
    public Request getAccept(String order_no) {
        Request request = null;
        try {
            // 参数Map，以json的方式传过去
            JSONObject jsonParamsMap = new JSONObject();
            jsonParamsMap.put("order_no", order_no);
            String jsonParams = jsonParamsMap.toJSONString();
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
            paramsMap.put(PARAM_INFO, jsonParams);
            request = new Request(ServerInterfaceDefinition.ACCEPT_APPLY,
                    paramsMap, new AcceptParser(),4);
        } catch (Exception e) {
        }
        return request;
    }

	/**
	 * Login from a BaseRequest. Every non-null public field of loginRequest becomes an info key,
	 * so a field left null is simply not sent. NewPersonInfoParser reads the reply, and the
	 * trailing number is 6. getNewLoginRequestByCaptcha differs only in its endpoint.
	 */
	public Request getNewLoginRequest(BaseRequest loginRequest) {
		Request request = null;
		try {
			request = new Request(ServerInterfaceDefinition.LOGIN2, setRequestData(loginRequest), new NewPersonInfoParser(), 6);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * Requests a login SMS code. The payload is whatever public fields the BaseRequest has set,
	 * and NewGetSmsCodeParser reads the reply. The registration variant below shares that parser
	 * and the trailing 5.
	 */
	public Request getNewSendCodeLoginRequest(BaseRequest request) {
		Request httpRequest = null;
		try {
			httpRequest = new Request(
					ServerInterfaceDefinition.SENDCODE,
					setRequestData(request), new NewGetSmsCodeParser(), 5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpRequest;
	}

	/**
	 * Registration counterpart of getNewSendCodeLoginRequest: same reflection-built payload,
	 * parser and trailing number. Only the REGIEST_SENDCODE endpoint differs.
	 */
	public Request getNewSendCodeRegiestRequest(BaseRequest request) {
		Request httpRequest = null;
		try {
			httpRequest = new Request(
					ServerInterfaceDefinition.REGIEST_SENDCODE,
					setRequestData(request), new NewGetSmsCodeParser(), 5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpRequest;
	}
	
		/**
		 * Captcha login with the same shape as getNewLoginRequest except for the CODE_LOGIN
		 * endpoint. Which keys are sent depends entirely on which public fields of loginRequest
		 * are non-null.
		 */
		public Request getNewLoginRequestByCaptcha(BaseRequest loginRequest) {
			Request request = null;
			try {
				request = new Request(ServerInterfaceDefinition.CODE_LOGIN, setRequestData(loginRequest), new NewPersonInfoParser(), 6);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return request;
		}

	/**
	 * 更新密码。
	 * 
	 * @param mobile
	 *            手机号码
	 * @param captcha
	 *            验证码
	 * @param newpassword
	 *            新密码
	 */
	public Request updatePasswordRequest(String mobile, String captcha,
			String newpassword) {
		// Sends mobile, captcha and the new password, plus a stafftype taken from
		// NormalDataUtil.getStaffType(true). It uses the three-argument Request form, with no
		// trailing number. getChangePswRequest builds the same keys with a fixed stafftype and
		// posts them to a different endpoint.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("mobile", mobile);
			jsonParamsMap.put("captcha", captcha);
			jsonParamsMap.put("newpassword", newpassword);
			jsonParamsMap.put("stafftype",
					NormalDataUtil.getStaffType(true));
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.UPDATE_PASSWORD,
					 paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取帮助记录
	 * 
	 * @return
	 */
	public Request getHelpRequest() {
		// Help records take no arguments. The map holds only an auth entry computed over empty
		// text and has no info entry, unlike the no-argument builders that send an empty JSON
		// object.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(""));
			request = new Request(ServerInterfaceDefinition.OPT_GET_HELP,
					paramsMap, new HelpParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 提交意见
	 * 
	 * @param accountid
	 *            accountid 用户id
	 * @param ratelevel
	 *            评价等级
	 * @param content
	 *            内容
	 * @return
	 */
	public Request getSuggestionRequest(String accountid, String ratelevel,
			String content,String stafftype,String mobile) {
		// Feedback submission. All five arguments are sent under their own names, including
		// stafftype and mobile, which come after content. A null argument is left out of the text,
		// because fastjson's toJSONString skips null map values by default.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("ratelevel", ratelevel);
			jsonParamsMap.put("content", content);
			jsonParamsMap.put("stafftype", stafftype);
			jsonParamsMap.put("mobile", mobile);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_POST_SUGGESTION,
					paramsMap, new SubBaseParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 提交会诊总结评论
	 * 
	 *@param consultationSummarize
	 * 			总结内容
	 * @param  consultationId
	 * 			   会诊id
	 * @param   doctorId
	 * 			  医生id
	 * @return
	 */
	
	public Request getSubmitConsulationComment(String consultationSummarize,
			String consultationId,String doctorId) {
		// Posts a consultation summary. The summary text, consultationId and doctorId keep their
		// camelCase keys, SubmitCommentParser reads the answer, and the trailing number is 1.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("consultationSummarize", consultationSummarize);
			jsonParamsMap.put("consultationId", consultationId);
			jsonParamsMap.put("doctorId",doctorId);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.ADD_CONSULTATION_SUMMARIZE,
					paramsMap, new SubmitCommentParser(),1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取会诊总结评论
	 * 
	 *@param consultationId
	 * 			  会诊id
	 *@param doctorId
	 * 			  医生id
	 * @return
	 */
	
	public Request getPassSummarize(String consultationId,
			String doctorId) {
		// Reads back the summary for one consultation and doctor. It sends the same two ids as
		// getSubmitConsulationComment but uses PASS_SUMMARIZE and PassSummarizeParser.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("consultationId",consultationId);
			jsonParamsMap.put("doctorId", doctorId);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.PASS_SUMMARIZE,
					paramsMap, new PassSummarizeParser(),1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	
	/**
	 * 获取声明协议
	 * 
	 * @param declareid
	 *            声明id
	 * @return
	 */
	public Request getDeclareRequest(String declareid) {
		// Fetches one declaration by declareid through the three-argument Request form, with
		// StatementParser reading the reply.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("declareid", declareid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_GET_DECLARE,
					paramsMap, new StatementParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 评价
	 * 
	 * @param accountid
	 *            accountid 用户id
	 * @param ratelevel
	 *            评价等级
	 * @return
	 */
	public Request getGradeRequest(String accountid, String ratelevel) {
		// Posts a rating with only accountid and ratelevel. getSuggestionRequest also sends
		// content, stafftype and mobile, and posts to its own endpoint.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("ratelevel", ratelevel);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_POST_GRADE,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 新增日程
	 * 
	 * @param accountid
	 *            accountId
	 * @param theme
	 *            主题
	 * @param catalog
	 *            标签
	 * @param begintime
	 *            开始时间
	 * @param endtime
	 *            结束时间
	 * @param position
	 *            地点
	 * @return
	 */
	public Request getAddAgendaRequest(String accountid, String theme,
			String catalog, String begintime, String endtime, String position) {
		// Creates an agenda item owned by accountid. The theme, catalog, times and position go
		// exactly as the caller formats them; nothing is converted here.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("theme", theme);
			jsonParamsMap.put("catalog", catalog);
			jsonParamsMap.put("begintime", begintime);
			jsonParamsMap.put("endtime", endtime);
			jsonParamsMap.put("position", position);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_POST_ADDAGENDA,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 编辑日程
	 * 
	 * @param id
	 *            日程id
	 * @param theme
	 *            主题
	 * @param catalog
	 *            标签
	 * @param begintime
	 *            开始时间
	 * @param endtime
	 *            结束时间
	 * @param position
	 *            地点
	 * @return
	 */
	public Request getUplAgendaRequest(String id, String theme, String catalog,
			String begintime, String endtime, String position) {
		// Edits an existing agenda item. The keys are those of getAddAgendaRequest, except that id
		// replaces accountid, so the call addresses the item rather than its owner.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id", id);
			jsonParamsMap.put("theme", theme);
			jsonParamsMap.put("catalog", catalog);
			jsonParamsMap.put("begintime", begintime);
			jsonParamsMap.put("endtime", endtime);
			jsonParamsMap.put("position", position);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_POST_UPLAGENDA,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取历史病例
	 * 
	 * @param treatid
	 *            药单号
	 * @param docid
	 *            医生id
	 * @return
	 */
	public Request getMedicalRecordNew(String treatid, String docid) {
		// History record lookup by treatid and docid, read by MedicalRecordNewParser through the
		// three-argument Request form.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("treatid", treatid);
			jsonParamsMap.put("docid", docid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_GET_GETMEDICALRECORD,
					paramsMap, new MedicalRecordNewParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取标准疾病目录
	 * 
	 * @param superiorsid
	 *            上级目录id（一级目录id传nul）
	 * @param page
	 *            页码
	 * @param count
	 *            每页个数
	 * @param name
	 *            搜索内容
	 * @return
	 */
	public Request getHisSsicknessCatalogRequest(String superiorsid,
			String page, String count, String name) {
		// Disease catalog page. superiorsid is put only when non-null, so a top-level query omits
		// the key. page, count and name are always put, but a null name still drops out of the
		// serialized text.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			if (superiorsid != null) {
				jsonParamsMap.put("superiorsid", superiorsid);
			}
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			jsonParamsMap.put("name", name);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_GET_SICKNESSCATALOG,
					paramsMap, new SicknessCatalogParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取标准疾病列表
	 * 
	 * @param catalogid
	 *            所属id（三级目录id）
	 * @param page
	 *            页码
	 * @param count
	 *            每页个数
	 * @param name
	 *            搜索内容
	 * @return
	 */
	public Request getHisSsicknessIndexRequest(String catalogid, String page,
			String count, String name) {
		// Disease list under one catalog entry. catalogid is always put, and the Request carries a
		// trailing 8, which the catalog call does not pass.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("catalogid", catalogid);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			jsonParamsMap.put("name", name);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_GET_SICKNESSINDEX,
					paramsMap, new SicknessIndexParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取标准疾病信息参考
	 * 
	 * @param diagnosisid
	 *            列表返回的reference id
	 * @return
	 */
	public Request getSicknessReferenceRequest(String diagnosisid) {
		// Reference data for one disease, addressed by the diagnosisid that the list returned.
		// Uses the three-argument Request form.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("diagnosisid", diagnosisid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_GET_SICKNESSREFERENCE,
					paramsMap, new SicknessReferenceParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取标准诊断目录
	 * 
	 * @param superiorsid
	 *            上级目录id（一级目录id传nul）
	 * @param page
	 *            页码
	 * @param count
	 *            每页个数
	 * @param name
	 *            搜索内容
	 * @return
	 */
	public Request getHisDiagnosisCatalogRequest(String superiorsid,
			String page, String count, String name) {
		// Diagnosis catalog page, built like the disease catalog: superiorsid is put only when
		// non-null. It goes to the diagnosis endpoint with DiagnosisCatalogParser and a trailing
		// 8.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			if (superiorsid != null) {
				jsonParamsMap.put("superiorsid", superiorsid);
			}
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			jsonParamsMap.put("name", name);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_GET_DIAGNOSISCATALOG,
					paramsMap, new DiagnosisCatalogParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取标准诊断列表
	 * 
	 * @param catalogid
	 *            所属id（三级目录id）
	 * @param page
	 *            页码
	 * @param count
	 *            每页个数
	 * @param name
	 *            搜索内容
	 * @return
	 */
	public Request getHisDiagnosisIndexRequest(String catalogid, String page,
			String count, String name) {
		// Diagnosis list under a catalog entry. A one-argument overload with the same name fetches
		// a single diagnosis reference instead, so the argument count decides the endpoint.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("catalogid", catalogid);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			jsonParamsMap.put("name", name);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_GET_DIAGNOSISINDEX,
					paramsMap, new DiagnosisIndexParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取标准诊断信息参考
	 * 
	 * @param diagnosisid
	 *            列表返回的reference id
	 * @return
	 */
	public Request getHisDiagnosisIndexRequest(String diagnosisid) {
		// Despite the shared name, this overload targets OPT_GET_DIAGNOSIS_REFERENCE and uses
		// DiagnosisReferenceParser. It is the diagnosis counterpart of
		// getSicknessReferenceRequest.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("diagnosisid", diagnosisid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(
					ServerInterfaceDefinition.OPT_GET_DIAGNOSIS_REFERENCE,
					paramsMap, new DiagnosisReferenceParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取疾病读物列表
	 * 
	 * @param page
	 *            页码
	 * @param count
	 *            每页个数
	 * @param teachid
	 *            若传读物id，获取单条读物
	 * @return
	 */
	public Request getTeachRequest(String page, String count, String teachid) {
		// Reading list paged by page and count. teachid is added only when non-null, so a null
		// teachid sends just the two paging values.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			if (teachid != null) {
				jsonParamsMap.put("teachid", teachid);
			}
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_GET_TEACH,
					paramsMap, new TeachParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取上传图片授权信息
	 * 
	 * @param accountid
	 *            用户id
	 * @param filecode
	 *            上传文件类型：1000证件照 1001资格证 1002执业证 1003专业真明 1004头像 1005其他类型
	 * @param staffid
	 *            用户id
	 * @param key
	 * @param credentialid
	 *            证件号码
	 * @return
	 */
	public Request getUploadAuthInfoRequest(String accountid, String filecode,
			String staffid, String key, String credentialid) {
		// Upload authorization. All five values go out under their own names, including key, and
		// UpLoadingImageParser reads the reply. The same parser also serves the avatar and studio
		// setup builders.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("filecode", filecode);
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("key", key);
			jsonParamsMap.put("credentialid", credentialid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(
					ServerInterfaceDefinition.OPT_POST_UPLOADDOCTORINFORMATION,
					paramsMap, new UpLoadingImageParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 收入明细
	 * 
	 * @param accountid
	 *            用户id
	 * @param nurseid
	 *            nurseid
	 * @param doctorid
	 *            doctorid
	 * @param incomeid
	 *            1服务收入2提现支出
	 * @return
	 */
	public Request getIncomeDetailRequest(String accountid, String nurseid,
			String doctorid, String incomeid) {
		// Income details. nurseid and doctorid are each put only when non-null, so one can be
		// passed with null for the other. accountid and incomeid are always put.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			if (nurseid != null) {
				jsonParamsMap.put("nurseid", nurseid);
			}
			if (doctorid != null) {
				jsonParamsMap.put("doctorid", doctorid);
			}
			jsonParamsMap.put("incomeid", incomeid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_POST_INCOMEDETAIL,
					paramsMap, new IncomeDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我待入院的 入院内容
	 * 
	 * @param preorderid
	 *            订单id
	 * @return
	 */
	public Request getAdmissionListRequest(String preorderid) {
		// Admission content for one pre-order, keyed by preorderid and read by
		// AdmissionsDetailParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("preorderid", preorderid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(
					ServerInterfaceDefinition.OPT_GET_ADMISSIONSDETAIL,
					paramsMap, new AdmissionsDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 待入院回复
	 * 
	 * @param doctorid
	 *            用户id
	 * @param preorderid
	 *            订单id
	 * @return
	 */
	public Request getAdmissionsWaitingRequest(String doctorid,
			String preorderid) {
		// Reply to a pending admission, sending doctorid and preorderid. SubBaseParser reads the
		// answer; it is the parser shared by most write-type builders in this class.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("preorderid", preorderid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(
					ServerInterfaceDefinition.OPT_POST_ADMISSIONSWAITING,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 删除日程
	 * 
	 * @param agendaid
	 * @return
	 */
	public Request getDelAgendaRequest(String agendaid) {
		// Deletes an agenda item. The key here is agendaid, whereas getUplAgendaRequest addresses
		// an item under id.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("agendaid", agendaid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_POST_DELAGENDA,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 改期回复
	 * 
	 * @param preorderid
	 * @param doctorid
	 * @param accountid
	 * @param begintime
	 * @param endtime
	 * @return
	 */
	public Request getRecheckRequest(String preorderid, String doctorid,
			String accountid, String begintime, String endtime) {
		// Reschedule reply, carrying the pre-order, doctor, account and the new begin and end
		// times as strings formatted by the caller.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("preorderid", preorderid);
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("begintime", begintime);
			jsonParamsMap.put("endtime", endtime);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_POST_RECHECK,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 开启服务
	 * 
	 * @param nurseid
	 * @param serviceid
	 * @param beginlongitude
	 * @param beginlatitude
	 * @return
	 */
	public Request getStartNursingRequest(String nurseid, String serviceid,
			String beginlongitude, String beginlatitude) {
		// Starts a nursing service. The start coordinates go as the strings given, and
		// OPT_POST_STARTNURSING receives them with SubBaseParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			// The serviceid argument is sent under the key bookedid.
			jsonParamsMap.put("bookedid", serviceid);
			jsonParamsMap.put("beginlongitude", beginlongitude);
			jsonParamsMap.put("beginlatitude", beginlatitude);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(
					ServerInterfaceDefinition.OPT_POST_STARTNURSING,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 完成服务
	 * 
	 * @param nurseid
	 * @param serviceid
	 * @param finishlongitude
	 *            完成时经度
	 * @param finishlatitude
	 * @param cost
	 *            本次服务（超时）费用
	 * @param servicetotal
	 *            服务总费用
	 * @return
	 */
	public Request getFinishNursingRequest(String nurseid, String serviceid,
			String finishlongitude, String finishlatitude, String cost,
			String servicetotal) {
		// Finishes a nursing service with cost figures. serviceid goes as bookedid, and cost is
		// always put. The coordinate arguments run longitude then latitude, the reverse of the
		// five-argument overload further down.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("bookedid", serviceid);
			jsonParamsMap.put("finishlongitude", finishlongitude);
			jsonParamsMap.put("finishlatitude", finishlatitude);
			jsonParamsMap.put("cost", cost);
			// servicetotal is added only when StringUtil.isNullOrEmpty reports false. An absent
			// total therefore leaves the key out instead of sending it blank.
			if (!StringUtil.isNullOrEmpty(servicetotal)) {
				jsonParamsMap.put("servicetotal", servicetotal);
			}
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(
					ServerInterfaceDefinition.OPT_POST_FINISHNURSING,
					paramsMap, new OrderStateParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * Subject list from a BaseRequest, read by ZhuanTiTiParser. ZhuanTiLunTanList uses the same
	 * parser with GET_DISSERTATION_FIXED and a trailing 8.
	 */
	public Request getZhuanTiRequest(BaseRequest request) {
		Request httpRequest = null;
		try {
			httpRequest = new Request(
					ServerInterfaceDefinition.OPT_GETSUBJECTLIST,
					setRequestData(request), new ZhuanTiTiParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpRequest;
	}

	/**
	 * 获取专题或话题列表
	 * 
	 * @param request
	 * @return
	 */

	public Request getZhuanTiOrHuaTiRequest(BaseRequest request) {
		// Subject or topic detail from a BaseRequest. GetsubjectDetailRequest reaches the same
		// OPT_GETSUBJECTDETAIL endpoint with explicit id and accountid, and reads the reply with a
		// different parser.
		Request httpRequest = null;
		try {
			httpRequest = new Request(
					ServerInterfaceDefinition.OPT_GETSUBJECTDETAIL,
					setRequestData(request), new ZhuanTiDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpRequest;
	}

	/**
	 * 加评论
	 * 
	 * @param accountid
	 *            accountId
	 * @param accounttype
	 *            保留字段 用于区分患者医生
	 * @param threadid
	 *            被评论的专题
	 * @param content
	 * @return
	 */
	public Request getAddZhuanTiPingJiaRequest(String accountid,
			String accounttype, String threadid, String content) {
		// Adds a comment on thread threadid. It uses the same endpoint as addCommentRequest but
		// also sends accounttype. An exception is swallowed without output and null is returned.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("accounttype", accounttype);
			jsonParamsMap.put("threadid", threadid);
			jsonParamsMap.put("content", content);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_ADDCOMMENT,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
		}
		return request;
	}

	/**
	 * 加评论的回复
	 * 
	 * @param accountid
	 *            accountId
	 * @param accounttype
	 *            保留字段 用于区分患者医生
	 * @param threadid
	 *            被评论的专题
	 * @param content
	 * @param topicid
	 * @return
	 */
	public Request getAddZhuanTiPingJiaCommentRequest(String accountid,
			String accounttype, final String threadid, final String content,
			String topicid) {
		// Replies to comment topicid inside thread threadid. addReplyRequest targets the same
		// endpoint without accounttype. The final modifiers on two parameters do not change the
		// payload.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("accounttype", accounttype);
			jsonParamsMap.put("threadid", threadid);
			jsonParamsMap.put("content", content);
			jsonParamsMap.put("topicid", topicid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_ADDREPLY,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {

		}
		return request;
	}

	/**
	 * Comment list from a BaseRequest. The parameter is named request1 so that the local can be
	 * request. getCommentRequest reaches the same OPT_GETCOMMENT endpoint with explicit arguments
	 * and GetCommentParser.
	 */
	public Request getZhuanTiCommentRequest(BaseRequest request1) {
		Request request = null;
		try {
			request = new Request(ServerInterfaceDefinition.OPT_GETCOMMENT,
					setRequestData(request1), new ZhuanTiCommentParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * Replies under a comment, built like getZhuanTiCommentRequest but sent to OPT_GETREPLY. Both
	 * reuse ZhuanTiCommentParser.
	 */
	public Request getZhuanTiCommentHuiFuRequest(BaseRequest request1) {
		Request request = null;
		try {
			request = new Request(ServerInterfaceDefinition.OPT_GETREPLY,
					setRequestData(request1), new ZhuanTiCommentParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getPasswordCodeRequest(String mobile,
			String captchaVerification) {
		// Password-recovery code request. The mobile key name comes from
		// HttpConstants.REQUEST_CAPTCHA_MOBILE, and stafftype is a fixed literal.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put(HttpConstants.REQUEST_CAPTCHA_MOBILE, mobile);
			jsonParamsMap.put("stafftype", "1005");
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			// captchaVerification becomes a third map entry beside auth and info, outside the
			// JSON. It is therefore not part of the text auth is computed over.
			// getCaptchaCodeByModifyPwd puts the same value inside the JSON instead.
			paramsMap.put("captchaVerification", captchaVerification);
			request = new Request(
					ServerInterfaceDefinition.OPT_POST_FINDPASSWORD_VERTITY,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getChangePswRequest(String mobile, String captcha,
			String newpassword) {
		// Resets the password after recovery. The keys are those of updatePasswordRequest, but
		// stafftype is a fixed literal rather than NormalDataUtil's value, and the endpoint is
		// OPT_POST_FINDPASSWORD.
		Request httpRequest = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("mobile", mobile);
			jsonParamsMap.put("captcha", captcha);
			jsonParamsMap.put("newpassword", newpassword);
			jsonParamsMap.put("stafftype", "1005");
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			httpRequest = new Request(
					ServerInterfaceDefinition.OPT_POST_FINDPASSWORD,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpRequest;
	}

	/**
	 * 获取认证资料
	 * 
	 * @param accountid
	 *            accountId
	 * @param staffid
	 *            个人ID
	 * @return
	 */
	public Request getAuthDataRequest(String accountid, String staffid) {
		// Certification data for an account and staff id, read by AuthDataParser.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("staffid", staffid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_POST_GETAUTHDATA,
					paramsMap, new AuthDataParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 把请求对象的非空公有字段写入json
	 */
	public void putRequestData(JSONObject jsonParamsMap, BaseRequest request) {
		// Class.getFields returns every public field, inherited ones included. Each public field
		// of the concrete BaseRequest subclass and its superclasses therefore becomes a key named
		// after the field. Private and protected fields are never sent. If reading a field throws,
		// the trace is printed and the keys already put stay in jsonParamsMap, so setRequestData
		// still serializes a partial object.
		try {
			Field[] fields = request.getClass().getFields();
			if (fields != null) {
				for (int i = 0; i < fields.length; i++) {
					// The null test keeps unset values out of the JSON, so a caller marks a field
					// as absent by leaving it null. For example, mobile = "a" with code = null
					// gives {"mobile":"a"}.
					if (fields[i].get(request) != null)
						jsonParamsMap.put(fields[i].getName(),
								fields[i].get(request));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shared by every BaseRequest-based builder. It reflects the object into JSON, serializes it
	 * once, and returns a new map with auth computed over that text and the text itself under
	 * info. It has no try of its own, so an exception from getAuthJsonObject propagates to the
	 * calling builder, whose catch then returns null.
	 */
	public Map<String, String> setRequestData(BaseRequest request) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		JSONObject jsonParamsMap = new JSONObject();
		putRequestData(jsonParamsMap, request);
		String jsonParams = jsonParamsMap.toJSONString();
		paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
		paramsMap.put(PARAM_INFO, jsonParams);
		return paramsMap;
	}
	
	
	/**
	 * 成员病例
	 * @param customerid
	 * @return
	 */
	public Request getChengYuanBingLiRequest(String customerid) {
		// Member case records for one customer, parsed by ListMembersRecord with a trailing 8. The
		// info text is also logged under the tag wk.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("customerid", customerid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_GET_GETCHENGYUANBINGLI,
					paramsMap, new ListMembersRecord(),8);
			Log.e("wk",jsonParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 取消预约
	 * 
	 * @param preorderid
	 * @param accountid
	 * @param actiontype
	 * @param status
	 */
	public Request getQuXiaoYuYueRequest(String preorderid, String accountid,
			String actiontype, String status) {
		// Booking update. preorderid, accountid, actiontype and status all go as strings to
		// GET_UPTATE_YUYUE. Whatever actiontype and status the caller passes are sent unchanged.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("preorderid", preorderid);
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("actiontype", actiontype);
			jsonParamsMap.put("status", status);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_UPTATE_YUYUE,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 我的系统消息
	 * @param accountid
	 * @param pagenum
	 * @param pagesize
	 * @return
	 */
	public Request getMySysMsgRequest(String accountid,String pagenum,String pagesize){
		// Paged system messages. totype is the fixed literal "2" here, in the detail builder and
		// in the unread builder that follow, so all three send the same totype. pagenum and
		// pagesize keep their lowercase keys.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("pagenum", pagenum);
			jsonParamsMap.put("pagesize", pagesize);
			jsonParamsMap.put("totype", "2");
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_MY_SYSMSG,
					paramsMap, new MySysMsgParser(),8);
			Log.e("wk",jsonParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 系统消息详情
	 * @param accountid
	 * @param id
	 * @return
	 */
	public Request getSysMsgDetailRequest(String accountid,String id){
		// Detail of one message, with the id argument sent under the key messageid and the same
		// fixed totype.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("messageid", id);
			jsonParamsMap.put("totype", "2");
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_MY_SYSMSG_DETAIL,
					paramsMap, new MySysMsgDetailParser(),8);
			Log.e("wk",jsonParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 我的未读消息
	 * @param accountid
	 * @return
	 */
	public Request getMyUnReadSysMsgRequest(String accountid){
		// Unread messages for accountid with the same fixed totype, read by MyUnReadSysMsgParser
		// through the three-argument Request form.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("totype", "2");
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_MY_UNREADSYSMSG,
					paramsMap, new MyUnReadSysMsgParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 付款确认到账
	 * @param bookedid
	 * @return
	 */
	public Request confirmPay(final String bookedid) {
		// Confirms payment for one booking by bookedid. selectBookedState sends the identical
		// payload to a different endpoint, and both use SubBaseParser.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("bookedid", bookedid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.CONFIRM_PAY,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 查询订单状态
	 * @param bookedid
	 * @return
	 */
	public Request selectBookedState(final String bookedid) {
		// Booking state query. Its payload is the single bookedid of confirmPay, so only the
		// endpoint tells the two calls apart.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("bookedid", bookedid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.SELECT_BOOKED_STATE,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 服务器当前时间
	 * @return
	 */
	public Request GetServerTime(){
		// Server time needs no parameters. The map is empty, with neither auth nor info, and
		// ServiceTimeParser reads the reply.
		Request request=null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			request = new Request(ServerInterfaceDefinition.GET_SERVERTIME,
					paramsMap, new ServiceTimeParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 预约详情
	 * @param bookedid
	 * @return
	 */
	public Request getYuYueDetailRequest(String bookedid) {
		// Booking details by bookedid, read by MyYuYueDetailParser with a trailing 8.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("bookedid", bookedid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_YUYUE_DETAIL,
					paramsMap, new MyYuYueDetailParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * Companies linked to a staff member. The argument is named nurseid but is sent under the key
	 * doctorid.
	 */
	public Request GetCompanyByDoctorid (String nurseid){
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", nurseid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_COMPANY_BY_NURSEID,
					paramsMap, new SheQuCompanyListParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * Takes no arguments but, unlike GetServerTime, still sends info. An empty JSONObject
	 * serializes to {}, and auth is computed over that text.
	 */
	public Request GetRoomRand(){
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_ROOM_RAND,
					paramsMap, new SheQuRoomRandListParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * Fixed dissertation list from a BaseRequest through setRequestData. The parser is the
	 * ZhuanTiTiParser used by getZhuanTiRequest, with a trailing 8.
	 */
	public Request ZhuanTiLunTanList(BaseRequest request){
		Request httpRequest = null;
		try {
			httpRequest = new Request(ServerInterfaceDefinition.GET_DISSERTATION_FIXED,setRequestData(request), new ZhuanTiTiParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpRequest;
	}

	/**
	 * 取消原因提交
	 * @param bookedId
	 * @param content
	 * @return
	 */
	public Request setCancelReason(String bookedId,String content){
		// Submits a cancellation reason. bookedId goes as bookedid, and content goes under
		// comment.
		Request httpRequest=null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("bookedid", bookedId);
			jsonParamsMap.put("comment", content);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			httpRequest = new Request(ServerInterfaceDefinition.CANCEL_BOOK,
					paramsMap, new SubBaseParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpRequest;
	}
	
	/**
	 * 上传地址信息
	 * @param doctorid
	 * @param longitude
	 * @param latitude
	 * @param provincename
	 * @param cityname
	 * @param districtname
	 * @return
	 */
	public Request upPositonInfo(String doctorid,String longitude,String latitude,String provincename,String cityname,String districtname){
		// Uploads the current position. doctorid, both coordinates and cityname are always put.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("longitude", longitude);
			jsonParamsMap.put("latitude", latitude);
			// TextUtils.isEmpty is true for null or zero length, so provincename and districtname
			// are sent only when they hold text. For example, a null provincename with
			// districtname "X" sends districtname and no provincename key.
			if (!TextUtils.isEmpty(provincename)) {
				jsonParamsMap.put("provincename", provincename);
			}
			jsonParamsMap.put("cityname", cityname);
			if (!TextUtils.isEmpty(districtname)) {
				jsonParamsMap.put("districtname", districtname);
			}
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.UP_POSITIONINFO,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 根据用户id 获取用户二维码
	 * @param id
	 * @return
	 */
	
	public Request getQRById(String id){
		// QR code lookup. The raw id is a plain map entry, and there is no JSON, info or auth
		// entry. QRCodePageParser reads the reply.
		Request request=null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("id", id);
			request = new Request(ServerInterfaceDefinition.GET_QR_CODE,
					paramsMap, new QRCodePageParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 提交话题
	 * @param accountid
	 * @param companyid
	 * @param type
	 * @param title
	 * @param content
	 * @return
	 */
	public Request setAddTopic(String accountid,String companyid,String type,String title,String content){
		// Creates a topic. title is sent under the key name, and companyid, type and content go as
		// given, with SubBaseParser and a trailing 8.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("companyid", companyid);
			jsonParamsMap.put("type", type);
			jsonParamsMap.put("name", title);
			jsonParamsMap.put("content", content);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_ADDTOPIC,
					paramsMap, new SubBaseParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}


	public Request getSplashPic() {
		// Splash or guide image lookup. Both values are fixed literals, client and queryStep, with
		// guide_backgroud spelled as shown, so the method takes no arguments.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("client", "doctor");
			jsonParamsMap.put("queryStep", "guide_backgroud");
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_GUIDE,
					paramsMap, new SplashPageParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	public Request getMetricdiclist() {
		// Metric dictionary with an empty map, like GetServerTime: no auth and no info.
		// MetricPageParser reads the reply.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			request = new Request(ServerInterfaceDefinition.GET_METRICDIC,
					paramsMap, new MetricPageParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	public Request getBankTheName(String carid){
		// Resolves a card number to its bank. The carid argument goes under the key cardno, and
		// BankNarcdTheOne parses the reply.
		Request request=null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("cardno", carid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_BANKCARDNAME,
					paramsMap, new BankNarcdTheOne());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	/**
	 * 获取提现类型
	 * @param accountid
	 * @return
	 */
	public Request getAccountWithdrawByAccountid(String accountid){
		// Withdrawal methods configured for accountid, read by GetMoneyTypeParser.
		Request request=null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GETACCOUNTWITHDRAWBYACCOUNTID,
					paramsMap, new GetMoneyTypeParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 保存提现所选方式
	 * @param id
	 * @param accountid
	 * @param staffid
	 * @param stafftype
	 * @param personname
	 * @param bankname
	 * @param accounttype
	 * @param cardno
	 * @return
	 */
	public Request setAccountWithdraw(String id, String accountid,String staffid,String stafftype,String personname,String bankname,int accounttype,String cardno){
		// Saves the chosen withdrawal method. accountid, staffid, stafftype, personname, bankname,
		// cardno and id go as strings.
		Request httpRequest=null;
		try {
			JSONObject jsonParamsMap=new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("staffid",staffid);
			jsonParamsMap.put("stafftype", stafftype);
			jsonParamsMap.put("personname", personname);
			jsonParamsMap.put("bankname", bankname);
			// accounttype is an int, so it serializes as a JSON number, for example 2 rather than
			// "2". It is the only non-string value in this payload.
			jsonParamsMap.put("accounttype", accounttype);
			jsonParamsMap.put("cardno", cardno);
			jsonParamsMap.put("id", id);
			String jsonParams=jsonParamsMap.toJSONString();
			Map<String, String> paramsMap=new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			httpRequest=new Request(ServerInterfaceDefinition.SETACCOUNTWITHDRAW,paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpRequest;
	}
	
	public Request getNurseProvice(String parentid) {
		// Province list. The map holds one fixed entry and no auth or info. GetNurseCityParser and
		// the trailing 7 are shared with the city and district builders below.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("", "0");
			request = new Request(ServerInterfaceDefinition.GET_NURSE_PROVINCE, paramsMap, new GetNurseCityParser(),7);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	public Request getNurseCity(String cityParentCode) {
		// Cities under cityParentCode. The code is the only map value, in the same slot that
		// getNurseProvice fills with a fixed value, so moving between levels changes only the
		// endpoint and that value.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("", cityParentCode);
			request = new Request(ServerInterfaceDefinition.GET_NURSE_CITY, paramsMap, new GetNurseCityParser(),7);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	public Request getNurseDistrict(String cityParentCode) {
		// Districts under a city. The single-value map matches getNurseCity, with
		// GET_NURSE_DISTRICT as the endpoint.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("", cityParentCode);
			request = new Request(ServerInterfaceDefinition.GET_NURSE_DISTRICT, paramsMap, new GetNurseCityParser(),7);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 保存护士常用地址
	 * @param id 地址唯一标识,可空
	 * @param accountid 用户ID
	 * @param provincebymap 省
	 * @param citybymap 城市
	 * @param districtbymap 区
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @param detailedaddress 详细地址
	 * @return
	 */
	public Request saveRegularLocation(String id,String accountid,String provincebymap,
			String citybymap,String districtbymap,String longitude,
			String latitude,String detailedaddress,String stafftype){
		// Saves a common address. A null id drops out of the text. changeCommonLocation posts to
		// this same endpoint and adds ismain. The argument orders differ: here detailedaddress
		// follows the coordinates, there it comes before them.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id", id);
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("stafftype", stafftype); 
			jsonParamsMap.put("provincebymap", provincebymap);
			jsonParamsMap.put("citybymap", citybymap);
			jsonParamsMap.put("districtbymap", districtbymap);
			jsonParamsMap.put("longitude", longitude);
			jsonParamsMap.put("latitude", latitude);
			jsonParamsMap.put("detailedaddress", detailedaddress);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.SAVE_REGULAR_LOCATION,
					paramsMap, new SubBaseParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取护士常用地址
	 * @param accountid 用户ID
	 * @return
	 */
	public Request getRegularLocation(String accountid){
		// Lists saved addresses for accountid. The info text goes to the debug log under the tag
		// getRegularLocation before the Request is built.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			Log.d("getRegularLocation", "===============info:" + jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_REGULAR_LOCATION,
					paramsMap, new GetRegularLocationParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取提现记录
	 * @param staffid
	 * @param stafftype
	 * @param page 页码，从1开始
	 * @return
	 */
	public Request getWithdrawRecordByStaffid(String staffid,String stafftype,String page){
		// Withdrawal history for a staff member, with page starting at 1. This builder has no try
		// block, so an exception from getAuthJsonObject or from the Request constructor reaches
		// the caller instead of becoming a null return.
		JSONObject jsonParamsMap = new JSONObject();
		jsonParamsMap.put("staffid", staffid);
		jsonParamsMap.put("stafftype", stafftype);
		jsonParamsMap.put("page", page);
		String jsonParams = jsonParamsMap.toJSONString();
		Map<String, String> paramsMap  = new HashMap<String, String>();
		paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
		paramsMap.put(PARAM_INFO, jsonParams);
		return new Request(ServerInterfaceDefinition.GET_WITHDRAW_BYSTAFFID, paramsMap, new GetWithdrawRecordParser(),8);
		
	}
	
	/**
	 * 查询订单服务费
	 * @param preorderid
	 * @return
	 */
	public Request getServiceMeoney(String preorderid){
		// Service fee for an order, again without a try block, so failures propagate. The
		// preorderid argument is sent as bookedId with a capital I. Keys are case-sensitive, and
		// most builders here use bookedid.
		JSONObject jsonParamsMap = new JSONObject();
		jsonParamsMap.put("bookedId", preorderid);
		String jsonParams = jsonParamsMap.toJSONString();
		Map<String, String> paramsMap  = new HashMap<String, String>();
		paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
		paramsMap.put(PARAM_INFO, jsonParams);
		return new Request(ServerInterfaceDefinition.GET_SERVICE_MONEY, paramsMap, new GetServiceMoneyParser(),8);
		
	}

	/**
	 * 优惠券
	 * @param customerid
	 * @param bookedId
	 * @return
	 */
	public Request getCouponInfoRequest(String customerid,String bookedId){
		// Coupons usable by customerid on one order. The order key is bookedId, the capitalized
		// form getServiceMeoney also uses.
		Request request=null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("customerid", customerid);
			jsonParamsMap.put("bookedId", bookedId);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
            request = new Request(ServerInterfaceDefinition.GET_COUPON_INFO,
                    paramsMap, new CouponInfoParser(),8);
		} catch (Exception e) {
        e.printStackTrace();
		}
		return request;
	}


	/**
	 * 获取服务卡信息
	 * @param accountid
	 * @param homecareid
	 * @return
	 */
	public Request getServiceCardForClientRequest(String accountid,String homecareid){
		// Service card data for an account and one homecare item, read by ServiceCardInfoParser
		// with a trailing 8.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("homecareid", homecareid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
            request = new Request(ServerInterfaceDefinition.GET_SERVICECARD_INFO,
                    paramsMap, new ServiceCardInfoParser(),8);
		} catch (Exception e) {
        e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 支付
	 * @param accountid
	 * @param orderid
	 * @param clubcardid
	 * @param clubcardtype
	 * @param crash
	 * @param couponid
	 * @param invitercode
	 * @return
	 */
	public Request getServicePayForNurseClientRequest(String accountid, 
			String orderid, String clubcardid, String clubcardtype,
			String crash, String couponid, String invitercode){
		// Payment request. The card, card type, the value under the key crash, the coupon and the
		// inviter code all go as given, and any null among them drops out of the text.
		// SubBaseParser reads the reply.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("orderid", orderid);
			jsonParamsMap.put("clubcardid", clubcardid);
			jsonParamsMap.put("clubcardtype", clubcardtype);
			jsonParamsMap.put("crash", crash);
			jsonParamsMap.put("couponid", couponid);
			jsonParamsMap.put("invitercode", invitercode);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
            request = new Request(ServerInterfaceDefinition.GET_SERVICEPAY_INFO,
                    paramsMap, new SubBaseParser(),8);
		} catch (Exception e) {
        e.printStackTrace();
		}
		return request;
	}

	/**
	 * 更新护士常用地址
	 * @param id
	 * @param accountid
	 * @param provincebymap
	 * @param citybymap
	 * @param districtbymap
	 * @param detailedaddress
	 * @param longitude
	 * @param latitude
	 * @param ismain  0：非默认，1：默认
	 * @return
	 */
	public Request changeCommonLocation(String id,String accountid,String provincebymap,
			String citybymap, String districtbymap, String detailedaddress,
			String longitude, String latitude,String ismain,String stafftype){
		// Updates a saved address through SAVE_REGULAR_LOCATION, the endpoint saveRegularLocation
		// also uses. The extra ismain key carries the default flag the caller chooses.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id", id);
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("provincebymap", provincebymap);
			jsonParamsMap.put("citybymap", citybymap);
			jsonParamsMap.put("districtbymap", districtbymap);
			jsonParamsMap.put("detailedaddress", detailedaddress);
			jsonParamsMap.put("longitude", longitude);
			jsonParamsMap.put("latitude", latitude);
			jsonParamsMap.put("ismain", ismain);
			jsonParamsMap.put("stafftype", stafftype);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
            request = new Request(ServerInterfaceDefinition.SAVE_REGULAR_LOCATION,
                    paramsMap, new SubBaseParser(),8);
		} catch (Exception e) {
        e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 删除护士地址
	 * @param id
	 * @return
	 */
	public Request deleteCommonLocation(String id){
		// Deletes a saved address by id, read by SubBaseParser with a trailing 8.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id", id);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
            request = new Request(ServerInterfaceDefinition.DELETE_USER_REGULAR_LOCATION,
                    paramsMap, new SubBaseParser(),8);
		} catch (Exception e) {
        e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * Home page images. There are no arguments, so info is {} with auth computed over it.
	 * HomeServiceDateParser reads the reply, with a trailing 8.
	 */
	public Request getHomePageDateRequest(){
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
            request = new Request(ServerInterfaceDefinition.GET_INDEXIMAGESFORNURSECLIENT,
                    paramsMap, new HomeServiceDateParser(),8);
		} catch (Exception e) {
        e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取服务知识列表
	 * 
	 * @return
	 */
	public Request getServerKonwledgeRequest(int page_num) {
		// Service knowledge list. token and labe are fixed values rather than arguments, and the
		// Request takes a trailing 2.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("token", "");
			// page_num is an int, so page serializes as a JSON number, for example 3 rather than
			// "3".
			jsonParamsMap.put("page", page_num);
			jsonParamsMap.put("labe", "1005");
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_NEWSNURSE_ALLNEWS,
					paramsMap, new ServerKnowledgeParser(), 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * Dispatched-order page with the trailing 5. pageSize and pageNum are ints, so both go as JSON
	 * numbers.
	 */
	public Request getSendOrder(int resourceSize,int page){
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("pageSize", resourceSize);
			// staffType is read from the current user info when the request is built. If
			// getUserInfo() yields null, this dereference throws and the method returns null.
			jsonParamsMap.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
			
			jsonParamsMap.put("pageNum", page);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
            request = new Request(ServerInterfaceDefinition.GET_SEND_ORDER,
                    paramsMap, new SendOrderParser(),5);
		} catch (Exception e) {
        e.printStackTrace();
		}
		return request;
	}

	/**
	 * Same endpoint, parser and paging as getSendOrder, but staffType is a fixed literal. This
	 * builder therefore does not read the current user info.
	 */
	public Request getSendfirstOrder(int resourceSize,int page){
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("pageSize", resourceSize);
			jsonParamsMap.put("staffType", "1005");
			
			jsonParamsMap.put("pageNum", page);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
            request = new Request(ServerInterfaceDefinition.GET_SEND_ORDER,
                    paramsMap, new SendOrderParser(),5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取护士工作日历数据
	 * 
	 * @param staffid
	 * @param query_month
	 * @return
	 */
	public Request getBookedCalender(String staffid, String query_month) {
		// Monthly work calendar. staffid goes as doctorid, and query_month goes as servicemonth in
		// whatever format the caller uses. MineCalendarParser also reads the reply of
		// getAvailyDateForStatff.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", staffid);
			jsonParamsMap.put("servicemonth", query_month);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_NURSE_SERIVCE_COUNT_FOR_MONTH,
					paramsMap, new MineCalendarParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取医生待服务预约信息
	 * 
	 * @param staffId
	 * @return
	 */
	public Request getDcotorServiceOrderInfoRequest(String staffId) {
		// Pending service orders. staffType comes from the current user info, and statusTag is a
		// fixed literal. The seven-argument overload uses the same endpoint with location, paging,
		// status and date, and reads the reply with a different parser.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			// staffId is put only when StringUtil.isNotNull accepts it, so an id it rejects leaves
			// the key out entirely.
			if (StringUtil.isNotNull(staffId)) {
				jsonParamsMap.put("staffId", staffId);
			}
			jsonParamsMap.put("staffType",
					SoftApplication.softApplication.getUserInfo().stafftype);
			jsonParamsMap.put("statusTag", "1");
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_DOCTOR_SERVICE_ORDERINFO,
					paramsMap, new NurseNoServiceOrderInfoParser(),5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 发送患者短信通知
	 * 
	 * @param preorderid
	 * @return
	 */
	public Request sendMsgInfoRequest(String preorderid) {
		// Patient SMS notice for one order. preorderid travels as bookedid, with SubBaseParser and
		// a trailing 8.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("bookedid",preorderid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_NURSE_SEND_MSG_INFO,
					paramsMap, new SubBaseParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取护士教学分类集合
	 * 
	 * @return
	 */
	public Request getHealthKnowledgeRequest() {
		// Teaching categories, requested with an empty map: no info and no auth.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			request = new Request(ServerInterfaceDefinition.GET_NURSE_TEACH,
					paramsMap, new HealthKnowledgeParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取护士教学分类集合列表
	 * 
	 * @return
	 */
	public Request getHealthKnowledgeListRequest(String id) {
		// Items of one teaching category. The category id goes out under id, read by
		// HealthKnowledgeListParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id",id);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_NURSE_TEACH_BY_TYPEID,
					paramsMap, new HealthKnowledgeListParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取人群列表
	 * 
	 * @return
	 */
	public Request getCustomerGroupRequest(String nurseid,String clienttype,String relationtype) {
		// People list for an owner. nurseid becomes ownerid and clienttype becomes ownertype, the
		// naming the group builders below share. relationtype goes through unchanged.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("ownerid",nurseid);
			jsonParamsMap.put("ownertype",clienttype);
			jsonParamsMap.put("relationtype",relationtype);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_GET_USER_LIST_INDEX,
					paramsMap, new CustomerGroupParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 创建分组
	 * 
	 * @return
	 */
	public Request getCreatCustomerGroupRequest(String nurseid,String clienttype,String groupname,String relationtype,String ids) {
		// Creates a group under the owner keys. groupname and relationtype go as given, and ids is
		// sent as one string, so any joining of member ids happens before this call.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("ownerid",nurseid);
			jsonParamsMap.put("ownertype",clienttype);
			jsonParamsMap.put("groupname",groupname);
			jsonParamsMap.put("relationtype",relationtype);
			jsonParamsMap.put("ids",ids);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.ADD_USER_GROUP,	
					paramsMap, new SubBaseParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 搜索人群
	 * 
	 * @return
	 */
	public Request getSearchCustomerRequest(String nurseid,String clienttype,String relationtype,String state) {
		// Searches an owner's people by name. The argument named state is what goes out under the
		// key name.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("ownerid",nurseid);
			jsonParamsMap.put("ownertype",clienttype);
			jsonParamsMap.put("relationtype",relationtype);
			jsonParamsMap.put("name",state);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.SEARCH_USER_BYNAME,
					paramsMap, new SearchCustomerParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 专题详细界面
	 *
	 * @return
	 */
	public Request getZhuanTiDetailRequest(String accountid,String followtype,String id,String type) {
		// Web form of a thread detail, sending accountid, followtype, id and type. An exception is
		// swallowed without output and null is returned.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid",accountid);
			jsonParamsMap.put("followtype",followtype);
			jsonParamsMap.put("id",id);
			jsonParamsMap.put("type",type);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_THREAD_WEB,	
					paramsMap, new ZhuanTiDetailForWebParser(),8);
		} catch (Exception e) {
		}
		return request;
	}
	
	/**
	 * 获取分组列表
	 * 
	 * @return
	 */
	public Request getOwnerGroupListRequest(String nurseid,String clienttype,String relationtype) {
		// Groups of an owner. It uses the three owner keys of getCustomerGroupRequest, but sends
		// them to GET_GROUP_LIST and reads the reply with CustomerGroupListParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("ownerid",nurseid);
			jsonParamsMap.put("ownertype",clienttype);
			jsonParamsMap.put("relationtype",relationtype);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_GROUP_LIST,	
					paramsMap, new CustomerGroupListParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 修改分组信息
	 * 
	 * @return
	 */
	public Request getReNameCustomerGroupRequest(String id,String groupname,String ids,String newgroup) {
		// Edits a group. id becomes groupid, groupname becomes newname, newgroup becomes
		// newgroupid, and ids is sent as one string. The one-argument overload with the same name
		// sends to DEL_USER_GROUP, so the argument count decides between editing and deleting.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("newgroupid",newgroup);
			jsonParamsMap.put("groupid",id);
			jsonParamsMap.put("newname",groupname);
			jsonParamsMap.put("ids",ids);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.RE_NAME_USER_GROUP,	
					paramsMap, new SubBaseParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 删除分组接口
	 * 
	 * @return
	 */
	public Request getReNameCustomerGroupRequest(String groupid) {
		// Despite the shared name, this overload sends only groupid, and sends it to
		// DEL_USER_GROUP.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("groupid",groupid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.DEL_USER_GROUP,
					paramsMap, new SubBaseParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 根据patient id 获取客户信息
	 * 
	 * @param accountid
	 * @param patientid
	 *            患者id
	 * @param nurseid
	 *            护士id
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @return
	 */
	public Request getAccountInfoForNurseClientRequest(String accountid,
			String patientid, String nurseid, String latitude,
			String longitude) {
		// Customer info for the nurse client. accountid, nurseid and both coordinates are always
		// put, so a null coordinate is simply absent from the text.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("latitude", latitude);
			jsonParamsMap.put("longitude", longitude);
			// patientid is added only when StringUtil.isNullOrEmpty reports false.
			if (!StringUtil.isNullOrEmpty(patientid)) {
				jsonParamsMap.put("patientid", patientid);
			}
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(
					ServerInterfaceDefinition.GET_ACCOUNT_INFO_FORNURSE,
					paramsMap, new AccountInfoForNurseClientParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取健康档案列表
	 * 
	 * @param accountid
	 * @return
	 */
	public Request getHealthRecordRequest(String accountid) {
		// Health record list for accountid, sent to GET_PATIENTLIST and read by
		// HealthRecordDataListParser.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PATIENTLIST,
					paramsMap, new HealthRecordDataListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 健康档案菜单列表
	 * 
	 * @return
	 */
	public Request getHealthRecordMenuList() {
		// Menu for the health record screen. clienttype is the fixed literal customer, so no
		// arguments are needed.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("clienttype", "customer");
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_HEALTH_RECORD_MENU,
					paramsMap, new HealthRecordMenuParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 个人基本信息接口
	 * 
	 * @param patientid
	 *            健康档案的用户id
	 * @return
	 */
	public Request getBasicalPersonHealthData(String patientid,String accountid) {
		// Basic health data for one record holder. patientid and accountid both go as given, read
		// by BasicalPersonHealthDataParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("patientid", patientid);
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(
					ServerInterfaceDefinition.GET_PERSON_BASICAL_HEALTH_DATA,
					paramsMap, new BasicalPersonHealthDataParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 体征信息接口
	 * 
	 * @param patientid
	 *            健康档案的用户id
	 * @return
	 */
	public Request getPhysicalSignData(String patientid,String accountid) {
		// Vital-sign data. It sends the same two ids as the basic data call, to a different
		// endpoint, with PhysicalSignParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("patientid", patientid);
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHYSICAL_SIGN,
					paramsMap, new PhysicalSignParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 体征图表数据接口
	 * 
	 * @param patientid
	 *            健康档案的用户id
	 * @return
	 */
	public Request getChartLineDataRequest(String accountid,String patientid,int flag) {
		// Chart data for vital signs, read by ChartLineDataParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("patientid", patientid);
			jsonParamsMap.put("accountid", accountid);
			// flag is an int and goes out under type as a JSON number. getHistoryDataRequest sends
			// its type as a string.
			jsonParamsMap.put("type", flag);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PATIENT_CHART,
					paramsMap, new ChartLineDataParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 用药史记录接口
	 * 
	 * @param patientid
	 *            健康档案的用户id
	 * @param accountid
	 * @return
	 */
	public Request getDrugsHistory(String patientid,String accountid) {
		// Medication history of one record holder, read by MedicationRecordParser.
		// getMedicationHistoryRequest is a separate, paged call keyed by doctor.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("patientid", patientid);
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PATIENT_DRUGS_HISTORY,
					paramsMap, new MedicationRecordParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 一月 三月 半年 一年检测列表
	 * @param accountid
	 * @param patientid
	 * @param type 1 2 3 一月 三月 半年 一年
	 * @return
	 */
	public Request getHistoryDataRequest(String accountid,String patientid,String type){
		// Monitoring history for a period. type is passed through as a string, so a period value 1
		// goes as "1".
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("patientid", patientid);
			jsonParamsMap.put("type", type);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_THREEHISTORY,
					paramsMap, new HistoryDataParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取分组下用户列表
	 * 
	 * @param nurseid
	 * @param clienttype
	 * @param relationtype
	 * @param groupid
	 * @return
	 */
	public Request getUsersInfoForOwerRequest(String nurseid,String clienttype,String relationtype,String groupid) {
		// Members of one group. It sends the owner keys of getCustomerGroupRequest plus groupid,
		// read by UsersInfoForOwenrListParser, which getUsersInfoForAddGoupRequest also uses.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("ownerid", nurseid);
			jsonParamsMap.put("ownertype", clienttype);
			jsonParamsMap.put("relationtype", relationtype);
			jsonParamsMap.put("groupid", groupid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_USERS_INFO_FOROWER,
					paramsMap, new UsersInfoForOwenrListParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取登录验证码
	 * @param mobile
	 * @param channel
	 * @return
	 */
	public Request getLoginCodeRequest(String mobile,
			String channel) {
		// Login SMS code with a channel. stafftype comes from NormalDataUtil.getStaffType(true),
		// and the mobile key name comes from HttpConstants.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put(HttpConstants.REQUEST_CAPTCHA_MOBILE, mobile);
			jsonParamsMap.put("stafftype",
					NormalDataUtil.getStaffType(true));
			jsonParamsMap.put("channel",channel);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(
					ServerInterfaceDefinition.GET_CAPTCHA_FOR_LOGIN, paramsMap,
					new GetSmsCodeParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取修改密码验证码
	 * @param mobile
	 * @return
	 */
	public Request getCaptchaCodeByModifyPwd(String mobile,String captchaVerification) {
		// Code for a password change. Unlike getPasswordCodeRequest, this builder puts
		// captchaVerification inside the JSON, so it is part of the text auth is computed over.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put(HttpConstants.REQUEST_CAPTCHA_MOBILE, mobile);
			jsonParamsMap.put("stafftype",
					"1005");
			jsonParamsMap.put("captchaVerification",captchaVerification);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(
					ServerInterfaceDefinition.GET_CAPTCHA_FOR_MODIFY_PWD, paramsMap,
					new GetSmsCodeParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 添加分组获取用户列表
	 * @param nurseid
	 * @param clienttype
	 * @param relationtype
	 * @return
	 */
	public Request getUsersInfoForAddGoupRequest(String nurseid,String clienttype,String relationtype){
		// Candidates for a new group. It sends the three owner keys without groupid to
		// GET_USERS_INFO_ADDGOUP.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("ownerid", nurseid);
			jsonParamsMap.put("ownertype", clienttype);
			jsonParamsMap.put("relationtype", relationtype);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_USERS_INFO_ADDGOUP,
					paramsMap, new UsersInfoForOwenrListParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取订单时间线
	 *
	 * @param order_on
	 * @return
	 */
	public Request getOrderTime(final String order_on) {
		// Order timeline. The key is order_on, as the argument is named, and the same value is the
		// single element of the positional list. The info text is logged under 11paramsMap.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("order_on", order_on);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> list = new ArrayList<String>();
			list.add(order_on);
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_ORDER_TIME, list, paramsMap, new PrivateDoctorGetOrderTimeParser(), 4);
			Log.e("11paramsMap", jsonParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取私人医生订单数量
	 *
	 * @param doctorid
	 * @param status
	 * @return
	 */
	public Request getDoctorOrderNum(final String doctorid,final String status) {
		// Order count for a doctor and a status. The positional list repeats doctorid then status,
		// in the same order as the JSON.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("status", status);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> list = new ArrayList<String>();
			list.add(doctorid);
			list.add(status);
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_DOCTOR_ORDER_NUM, list, paramsMap, new DoctorOrderNumParser(), 4);
			Log.e("11paramsMap", jsonParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取一级所有地址类型   1-省/直辖市	2-市	3-区/县	4-镇
	 * 
	 * @return
	 */
	public Request getFirstLevelHospitalAreaRequest() {
		// Top-level areas with an empty map. The second-level call below sends areacode as JSON
		// and reuses FirstLevelDeptByClinicParser.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			request = new Request(ServerInterfaceDefinition.GET_GET_AREABY_LEVEL1,
					paramsMap, new FirstLevelDeptByClinicParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取其他所有级别地址类型   1-省/直辖市	2-市	3-区/县	4-镇
	 * 
	 * @param areacode
	 *            区域编码
	 * @return
	 */
	public Request getSecondLevelHospitalAreaRequest(String areacode) {
		// Child areas of areacode. The parser is shared with the first-level call and with
		// getFirstLevelDeptByClinicRequest.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("areacode", areacode);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_GET_AREABY_LEVEL2,
					paramsMap, new FirstLevelDeptByClinicParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取用户列表
	 * 
	 * @param nurseid
	 * @param clientype
	 * @param relationtype
	 * @return
	 */
	public Request getUsersListIndexRequest(String nurseid,String clientype,String relationtype) {
		// User list for an owner. The three owner keys go to GET_USER_LIST_INDEX, not to the
		// GET_GET_USER_LIST_INDEX constant of getCustomerGroupRequest, and SubBaseParser reads the
		// reply.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("ownerid", nurseid);
			jsonParamsMap.put("ownertype", clientype);
			jsonParamsMap.put("relationtype", relationtype);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_USER_LIST_INDEX,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取从业年数接口
	 * @return
	 */
	public Request getWorkYearRequest(){
		// Years-of-practice options with an empty map and a trailing 8. The reply is read by
		// LoginMilldeListParser, which the professional and level lists also use.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			request = new Request(ServerInterfaceDefinition.GET_WORK_YEAR, paramsMap, new LoginMilldeListParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取专业医师接口列表
	 * @return
	 */
	public Request getProfessionalRequest(String stafftype){
		// Professional titles for one stafftype. It shares LoginMilldeListParser with the
		// work-year and level lists, but unlike them it sends info and auth.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("stafftype", stafftype);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PROFESSIONAL, paramsMap, new LoginMilldeListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取级别列表
	 * @return
	 */
	public Request getClinicLevelRequest() {
		// Institution levels with an empty map, through the three-argument Request form.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			request = new Request(ServerInterfaceDefinition.GET_CLINIC_LEVEL, paramsMap, new LoginMilldeListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取地区下不同分组的机构接口
	 * 
	 * @param areacode
	 *            区域编码
	 * @param isself
	 *            是否查询历史记录 0-不是 1-是 默认为0
	 * @return
	 */
	public Request getHospitalGroupRequest(String areacode, String isself) {
		// Institutions in an area, grouped. isself goes as the caller's string, and a null isself
		// drops out of the text.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("areacode", areacode);
			jsonParamsMap.put("isself", isself);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_CLINIC_BYAREA,
					paramsMap, new HospitalGroupParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 添加区域接口
	 * 
	 * @param parentid
	 *            父区域编码 , 一级传区域0
	 * @param name
	 *            新建区域名称
	 * @return
	 */
	public Request AddDeptNameRequest(String parentid, String name) {
		// Creates an area named name under parentid. AddDeptParser reads the reply, and
		// addHospitalRequest reuses it.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("parentid", parentid);
			jsonParamsMap.put("name", name);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.ADD_DEPT, paramsMap,
					new AddDeptParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 修改病历夹内容
	 * 
	 * @param note
	 *            备注
	 * @param patientid
	 * @param nurseid
	 * 
	 * @return
	 */
	public Request AddPatientidNoteRequest(String note, String patientid,String nurseid) {
		// Edits the note on a patient folder. note, patientid and nurseid go as given, with a
		// trailing 8.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("patientid", patientid);
			jsonParamsMap.put("note", note);
			jsonParamsMap.put("nurseid",nurseid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.EDIT_PATIENT_NOTE, paramsMap,
					new SubBaseParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 添加机构接口
	 * 
	 * @param hospitalName
	 *            机构名称
	 * @param hospitalAreaCode
	 *            机构区域编码
	 * @param hospitalGrade
	 *            机构等级id
	 * @return
	 */
	public Request addHospitalRequest(String hospitalName, String hospitalAreaCode, String hospitalGrade){
		// Adds an institution. hospitalName goes as name, hospitalAreaCode as areacode and
		// hospitalGrade as levelid, and AddDeptParser reads the reply.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("name", hospitalName);
			jsonParamsMap.put("areacode", hospitalAreaCode);
			jsonParamsMap.put("levelid", hospitalGrade);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.ADD_CLINIC, paramsMap,
					new AddDeptParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 通过城市名字获取城市编号。
	 * 
	 * @param city
	 *            城市名
	 * @param level
	 *            城市等级
	 * @return
	 */
	public Request getCityCode(String city, int level) {
		// City name to code, read by CityCodeParser with a trailing 8.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("areaname", city);
			// level is turned into a string by concatenation, so level 2 is sent as "2", under the
			// key levle as spelled.
			jsonParamsMap.put("levle", "" + level);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.CONVERT_ADDRESS_TO_CODE,
					paramsMap, new CityCodeParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 检查版本升级
	 * 
	 * @param appversion
	 *            版本号
	 * @return
	 */
	public Request getVersionUpgradeRequest(String appversion) {
		// Upgrade check with a fixed type literal and the caller's appversion. getVersionRequest
		// posts to the same GET_VERSION_CODE endpoint with an empty object, and reads the reply
		// with VersionInfoParser instead of VersionCodeParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("type", "1008");
			jsonParamsMap.put("appversion", appversion);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_VERSION_CODE, paramsMap,
					new VersionCodeParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 查询订单取消原因
	 * @return
	 */
	public Request queryRejectReason(String accountid){
		// Cancellation reasons available to accountid, read by QueryRejectParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
            request = new Request(ServerInterfaceDefinition.QUERY_REJECT,
                    paramsMap, new QueryRejectParser());
		} catch (Exception e) {
        e.printStackTrace();
		}
		return request;
	}
	/**
	 * 根据patient id 获取客户信息
	 *
	 * @param patientid
	 *            患者id
	 * @param nurseid
	 *            护士id
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @return
	 */
	public Request getServerInfoForNurseClient(String patientid,
										   String nurseid, String latitude,
										   String longitude,int pageNum,String count) {
		// Paged service info. Compared with getAccountInfoForNurseClientRequest, it drops
		// accountid and adds paging.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("latitude", latitude);
			jsonParamsMap.put("longitude", longitude);
			// pageNum is an int and goes as a JSON number, while count stays a string.
			jsonParamsMap.put("page", pageNum);
			jsonParamsMap.put("count", count);
			// patientid is added only when StringUtil.isNullOrEmpty reports false.
			if (!StringUtil.isNullOrEmpty(patientid)) {
				jsonParamsMap.put("patientid", patientid);
			}
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(
					ServerInterfaceDefinition.GET_SERVICE_INFO_FORNURSE,
					paramsMap, new ServerInfoForNurseClientParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取可用号源列表接口
	 * @param clinicid
	 * 			机构id
	 * @param typeid
	 * 			级别id
	 * @param setdate
	 */
	public Request getRoomDetail(String clinicid,String typeid,String setdate){
		// Available slots for an institution, a level and a date. setdate's format is the
		// caller's, and RoomDetailParser reads the reply.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("clinicid", clinicid);
			jsonParamsMap.put("typeid", typeid);
			jsonParamsMap.put("setdate", setdate);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_ROOM_DETAIL,
					paramsMap, new RoomDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 预约挂号
	 * @param clinicid	机构id
	 * @param doctorid	医生id
	 * @param setdate	预约时间
	 * @param subid		预约时间id
	 * @param fee		预约挂号费用
	 * @param euserid	患者id
	 */
	public Request getOrderClinicDetail(String clinicid, String doctorid, String setdate,String subid,String fee,String euserid){
		// Books a slot. clinicid, setdate and fee keep their names, and OrderClinicDetailParser
		// reads the reply.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("clinicid", clinicid);
			// Several arguments are renamed on the way out: doctorid goes as typeid here, subid as
			// ids and euserid as accountid.
			jsonParamsMap.put("typeid", doctorid);
			jsonParamsMap.put("setdate", setdate);
			jsonParamsMap.put("ids", subid);
			jsonParamsMap.put("fee", fee);
			jsonParamsMap.put("accountid", euserid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_CLINIC_DETAIL,
					paramsMap, new OrderClinicDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取时间段id
	 * @return
	 */
	public Request getTimeId(){
		// Time-slot ids with no arguments. info is {} with auth computed over it. An exception is
		// swallowed and null is returned.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_TimeIds,paramsMap,  new TimeIdsParser());
		} catch (Exception e) {
		}
		return request;
	}
	
	/**
	 * 订单退款详情
	 * @param userId
	 * 		订单id
	 * @return
	 */
	public Request getCancleSub(int userId){
		// Refund details for an order. The int argument goes out under id as a JSON number, read
		// by CancleSubParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id", userId);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_CANCLE_SUB,
					paramsMap, new CancleSubParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 取消订单后返回的提示界面
	 * @param subid
	 * 		用户id
	 * @param id
	 * 	退款id
	 * @return
	 */
	public Request getBackCardRequest(String subid,String id){
		// Prompt data after a cancellation. subid goes as accountid and id as cardordersnapid. An
		// exception is swallowed and null is returned.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid",subid);
			jsonParamsMap.put("cardordersnapid", id);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_BACK_CARD,
					paramsMap, new BackCardParser());
		} catch (Exception e) {
			
		}
		return request;
	}
	
	
	/**
	 * 退订原因提交
	 * @param type
	 * 		服务卡id
	 * @param cancleReason
	 * 	退订原因
	 * @return
	 */
	public Request getCancleCauseRequest(String type,String cancleReason){
		// Submits an unsubscribe reason. type is sent as id and cancleReason as msg, with
		// SubBaseParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id", type);
			jsonParamsMap.put("msg", cancleReason);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_CANCLE_CAUSE,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			
		}
		return request;
	}
	
	/**
	 * 获取预约挂号时间段
	 * @return
	 */
	public Request getOrderClinicTime(){
		// Registration time periods, requested with an empty map and read by
		// OrderClinicTimeParser.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			request = new Request(ServerInterfaceDefinition.GET_ORDER_CLINIC_TIME,
					paramsMap, new OrderClinicTimeParser());
		} catch (Exception e) {
			
		}
		return request;
	}

	/**
	 * 加入公众患者（病历夹）
	 * @param doctorid
	 * @param setdate
	 * @return
	 */
	public Request getCustomerList(String doctorid,String setdate){
		// Customers of a doctor on one date, read by CustomerListInDoctorParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid",doctorid);
			jsonParamsMap.put("setdate",setdate);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_CUSTOMERLIST_INDOCTOR,
					paramsMap, new CustomerListInDoctorParser());
		} catch (Exception e) {
			
		}
		return request;
	}
	
	/**
	 * 新增接单时间
	 * @param accountid
	 * @param specificationtype
	 * @param specification
	 * @param begintime
	 * @param endtime
	 * @return
	 */
	
	public Request getAddConsultationTime(String accountid,
			String specificationtype, String specification, String begintime,
			String endtime) {
		// Adds an order-taking time window for accountid. This builder and the phone-call builders
		// for changing, closing and deleting a window, adding and deleting a price, and opening
		// phone calls all read the reply with DoCallParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("specificationtype", specificationtype);
			jsonParamsMap.put("specification", specification);
			jsonParamsMap.put("begintime", begintime);
			jsonParamsMap.put("endtime", endtime);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHONECALL_ADDCONSULATATIONTIME,
					paramsMap, new DoCallParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 修改接单时间
	 * @param id
	 * @param specificationtype
	 * @param specification
	 * @param begintime
	 * @param endtime
	 * @return
	 */
	public Request getChangeConsultationTime(String id, String specificationtype,
			String specification,String begintime, String endtime) {
		// Changes a window. The keys are those of getAddConsultationTime, except that id replaces
		// accountid.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id", id);
			jsonParamsMap.put("specificationtype", specificationtype);
			jsonParamsMap.put("specification", specification);
			jsonParamsMap.put("begintime", begintime);
			jsonParamsMap.put("endtime", endtime);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHONECALL_CHANGETIME,
					paramsMap, new DoCallParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * getMySchedul
	 * @param accountid
	 * @return
	 */
	public Request getMySchedul(String accountid) {
		// Schedule of accountid, read by DoCallMySchedulParser rather than DoCallParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHONECALL_MYSCHEDUL,
					paramsMap, new DoCallMySchedulParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 根据医生排班把顾虑的接单时间关闭
	 * @param id
	 * @param type
	 * @return
	 */
	public Request getCloseTime(String id ,String type) {
		// Closes the window identified by id. type is passed through as given.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id", id);
			jsonParamsMap.put("type", type);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHONECALL_CLOSETIME,
					paramsMap, new DoCallParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 删除接单时间
	 * @param id
	 * @return
	 */
	public Request getDelteTime( String id) {
		// Deletes a window by id. getDeltePrice sends an identical payload to its own endpoint.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id", id);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHONECALL_DELETETIME,
					paramsMap, new DoCallParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 新增时间的价钱
	 * @param accountid
	 * @param specificationtype
	 * @param price
	 * @return
	 */
	public Request getAddPrice(String accountid ,String specificationtype,String price) {
		// Sets a price for a specification type on accountid. price is sent as the caller's
		// string, without any conversion.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("specificationtype", specificationtype);
			jsonParamsMap.put("price", price);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHONECALL_ADDPRICE,
					paramsMap, new DoCallParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 删除价钱
	 * @return
	 */
	public Request getDeltePrice(String id) {
		// Deletes a price by id. Only the endpoint separates this call from getDelteTime.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id", id);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHONECALL_DELETEPRICE,
					paramsMap, new DoCallParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 开启电话
	 * @return
	 */
	public Request getOpenPhoneCall(String accountid) {
		// Turns on phone calls for accountid.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHONECALL_OPENPHONECALL,
					paramsMap, new DoCallParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 电话列表
	 * @return
	 */
	public Request getPhoneCallList(String accountid,String pagenum,String pagesize,String statusgroup) {
		// Paged phone orders. statusgroup goes out under status, and pagenum and pagesize keep
		// their lowercase keys.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("pagenum", pagenum);
			jsonParamsMap.put("pagesize", pagesize);
			jsonParamsMap.put("status", statusgroup);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHONECALL_GETORDERLIST,
					paramsMap, new PhoneCallListParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 电话图文详情
	 * @return
	 */
	public Request getPhoneCallDetail(String orderid) {
		// Detail of one phone or text order by orderid, sent to GET_PATENT_DETAIL and read by
		// PhoneCallDetailParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("orderid", orderid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PATENT_DETAIL,
					paramsMap, new PhoneCallDetailParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 获取放弃预约详情
	 * 
	 * @return
	 */
	public Request getPhoneCallGiveUpDetail(String orderid) {
		// Details of a booking that was given up. getPhoneCallGiveUp sends the same orderid
		// payload to perform the action.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("orderid", orderid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(
					ServerInterfaceDefinition.GET_PHONECALL_GIVEUP_DETAIL,
					paramsMap, new GiveUpDoCallDetailParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 放弃预约
	 * @param orderid
	 * @return
	 */
	public Request getPhoneCallGiveUp(String orderid) {
		// Gives up a booking. Only the endpoint and DoCallParser separate it from the detail call
		// above.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("orderid", orderid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHONECALL_GIVEUP,
					paramsMap, new DoCallParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 显示时间
	 * @param id
	 * @return
	 */
	public Request getShowSelectTime(String id) {
		// Time display for id, read by ShowSelectTimeParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id", id);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHONECALL_SHOWSELECTIME,
					paramsMap, new ShowSelectTimeParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 执行拨打电话操作
	 */
	public Request getDoCall(String orderid) {
		// Triggers a call for an order. direction is the fixed literal "0", and the trailing 1
		// goes to Request. getDoCallOrder sends the same direction with a bookedid instead of an
		// orderid.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("orderid", orderid);
			jsonParamsMap.put("direction", "0");
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHONECALL_DOCALL,
					paramsMap, new DoCallParser(),1);
		} catch (Exception e) {

		}
		return request;
	}

	/**
	 * 页面电话医生
	 * @param bookedid
	 * 		预约id
	 */
	public Request getDoCallOrder(String bookedid) {
		// Call for a booking, sending bookedid and the same fixed direction to
		// GET_PHONECALL_DOCALL_ORDER.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("bookedid", bookedid);
			jsonParamsMap.put("direction", "0");
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PHONECALL_DOCALL_ORDER,
					paramsMap, new DoCallParser(),1);
		} catch (Exception e) {

		}
		return request;
	}

	/**
	 * 获取订单详情
	 * @param orderid
	 * 		预约id
	 * @param nurseid
	 * @param servicedoctorid
	 * @return
	 */
	
	public Request getNewOrderDetail(String orderid,String nurseid,String servicedoctorid,String latitude,String longitud) {
		// Order detail. orderid goes as bookedid and servicedoctorid as serviceid. stafftype comes
		// from NormalDataUtil.getStaffType(true). The parameter is spelled longitud, but the key
		// is longitude.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("bookedid", orderid);
			// nurseid is sent twice, here as doctorid and again as staffid two keys later.
			jsonParamsMap.put("doctorid", nurseid);
			jsonParamsMap.put("serviceid", servicedoctorid);
			jsonParamsMap.put("staffid", nurseid);
			jsonParamsMap.put("latitude", latitude);
			jsonParamsMap.put("longitude", longitud);
			jsonParamsMap.put("stafftype",
					NormalDataUtil.getStaffType(true));
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_NEW_ORDERDETAIL,
					paramsMap, new OrderDetailParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 根据预约id 获取明细
	 * @param bookedid
	 * @return
	 */
	public Request getNewOrderDetailForBook(String bookedid,String doctorid,String latitude,String longitude) {
		// Detail by booking. doctorid is duplicated into staffid as in getNewOrderDetail, but no
		// serviceid is sent. Both builders read the reply with OrderDetailParser.
		Request request =null;
		try{
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("bookedid",bookedid);
			jsonParamsMap.put("doctorid",doctorid);
			jsonParamsMap.put("staffid",doctorid);
			jsonParamsMap.put("latitude",latitude);
			jsonParamsMap.put("longitude",longitude);
			jsonParamsMap.put("stafftype",
					NormalDataUtil.getStaffType(true));
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_DETAIL_FORBOOK,
					paramsMap, new OrderDetailParser());			
		}catch (Exception e) {
		
		}
		return request;
	}
	
	/**
	 * 获取订单费用
	 * @param bookedid
	 * @return
	 */
	public Request getNewOrderDetailPrice(String bookedid) {
		// Price breakdown for bookedid, read by OrderDetailPriceParser. An exception is swallowed
		// and null is returned.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("bookedid", bookedid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_NEW_ORDERDETAIL_PRICE,
					paramsMap, new OrderDetailPriceParser());			
		}catch (Exception e) {
		
		}
		return request;
	}

	/**
	 * 订单出诊
	 * @param preorderid
	 * @param doctorid
	 * @return
	 */
	public Request setOutsRequest(String preorderid,String doctorid){
		// Visit step for an order. preorderid goes as bookedid, together with doctorid.
		// startServiceRequest sends the identical payload to a different endpoint.
		Request request=null;
		try {
			JSONObject jsonParamsMap=new JSONObject();
			jsonParamsMap.put("bookedid", preorderid);
			jsonParamsMap.put("doctorid", doctorid);
			String jsonParams=jsonParamsMap.toJSONString();
			Map<String, String> paramsMap=new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request=new Request(ServerInterfaceDefinition.GET_COMMON_SENDOUT,paramsMap, new DoCallParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 开始服务接口
	 * @param preorderid
	 * @param doctorid
	 * @return
	 */
	public Request startServiceRequest(String preorderid,String doctorid){
		// Start of service. It sends the bookedid and doctorid payload of setOutsRequest to a
		// different endpoint, with the same DoCallParser.
		Request request=null;
		try {
			JSONObject jsonParamsMap=new JSONObject();
			jsonParamsMap.put("bookedid", preorderid);
			jsonParamsMap.put("doctorid", doctorid);
			String jsonParams=jsonParamsMap.toJSONString();
			Map<String, String> paramsMap=new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request=new Request(ServerInterfaceDefinition.GET_COMMON_STARTSERVICE,paramsMap, new DoCallParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 完成服务计算费用
	 * @param bookerid
	 * @param cost
	 * @param servicetotal
	 * @param overTimeFee
	 * @return
	 */
	public Request startServicePriceRequest(String bookerid,String cost,String servicetotal,String overTimeFee,String doctorid,String latitude,String longitude){
		// Final fee step. bookerid goes as bookedid. cost, servicetotal and overTimeFee are sent
		// as the caller's strings with no arithmetic here, together with the doctor and the
		// position. OrderDetailTotalParser reads the result.
		Request request=null;
		try {
			JSONObject jsonParamsMap=new JSONObject();
			jsonParamsMap.put("bookedid", bookerid);
			jsonParamsMap.put("cost", cost);
			jsonParamsMap.put("servicetotal", servicetotal);
			jsonParamsMap.put("overTimeFee", overTimeFee);
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("latitude", latitude);
			jsonParamsMap.put("longitude", longitude);
			String jsonParams=jsonParamsMap.toJSONString();
			Map<String, String> paramsMap=new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request=new Request(ServerInterfaceDefinition.GET_COMMON_STARTSERVICE_PRICE,paramsMap, new OrderDetailTotalParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取分享界面地址
	 * @param accountid
	 * @param clinetype
	 * @return
	 */
	public Request getShareUrl(String accountid,String clinetype){
		// Share page address. clinetype is sent under type, read by GetShareUrlParser.
		Request request=null;
		try {
			JSONObject jsonParamsMap=new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("type", clinetype);
			String jsonParams=jsonParamsMap.toJSONString();
			Map<String, String> paramsMap=new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request=new Request(ServerInterfaceDefinition.GET_SHARE_URL,paramsMap,new GetShareUrlParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 护士抢单详情接口
	 * @param staffId
	 * @param page
	 * @param pageNum
	 * @param pageSize
	 * @param latitude
	 * @param longitude
	 * @param staffType
	 * @return
	 */
	
	public Request getRobOrderDetail(String staffId,String page,String pageNum,String pageSize,String latitude,String longitude,String staffType) {
		// Grab-order list with the trailing 5. The eight-argument overload at the end of the class
		// reaches the same endpoint and parser, using filter fields instead of pageSize and
		// staffType.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			// Each argument is put only when non-null, so every one of them is optional. Empty
			// strings are still sent.
			if(staffId!=null){
                jsonParamsMap.put("staffId", staffId);
            }
            if(page!=null){
                jsonParamsMap.put("page", page);
            }
            if (pageNum!=null){
                jsonParamsMap.put("pageNum", pageNum);
            }
            if(pageSize!=null){
                jsonParamsMap.put("pageSize", pageSize);
            }
            if (latitude!=null){
                jsonParamsMap.put("latitude", latitude);
            }
            if(longitude!=null){
                jsonParamsMap.put("longitude", longitude);
            }
            if(staffType!=null){
                jsonParamsMap.put("staffType", staffType);
            }
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_ROB_ORDER_DETAIL,
					paramsMap, new RobOrederDetailParser(),5);
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 护士自己抢单内容展示接口
	 * @param doctorid
	 * @return
	 */
	public Request getRobOrderList(String doctorid) {
		// Orders this staff member has grabbed, by doctorid, read by RobOrderDetailListParser with
		// a trailing 8.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_ROBORDER_LIST,
					paramsMap, new RobOrderDetailListParser(),8);
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 护士删除抢单内容
	 * @param doctorid
	 * @param type
	 * @param id
	 * @return
	 */
	public Request getRobOrderDelete(String doctorid, String type,String id) {
		// Deletes a grabbed entry. doctorid, type and id go as given, and RobOrderDeleteParse
		// reads the reply.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("type", type);
			jsonParamsMap.put("id", id);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap= new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_ROBORDER_DELETE,
					paramsMap, new RobOrderDeleteParse());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 护士放弃抢单
	 * @param bookedid
	 * @return
	 */
	public Request getOrderAbandon(String bookedid) {
		// Abandons a grabbed order by bookedid.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("bookedid", bookedid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap= new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_DETAIL_ABANDON,
					paramsMap, new DoCallParser());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 扫描二维码 查询看当前用户是否有抢到这个订单
	 * @param bookedid
	 * @param nurseid
	 * @return
	 */
	public Request getRobOrderConfim(String bookedid,String nurseid) {
		// Checks, after a QR scan, whether this user grabbed the order. nurseid is sent as
		// doctorid, and RobOrderDetailParse reads the reply.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", nurseid);
			jsonParamsMap.put("bookedid", bookedid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap= new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_ORDERDETAIL_ROBORDER,
					paramsMap, new RobOrderDetailParse());
		} catch (Exception e) {

		}
		return request;
	}
	
	/**
	 * 完成订单
	 * @param orderid
	 * @return
	 */
	 public Request getFinishOrder(String orderid) {
			// Completes an order by orderid.
			Request request = null;
			try {
				JSONObject jsonParamsMap = new JSONObject();
				jsonParamsMap.put("orderid", orderid);
				String jsonParams = jsonParamsMap.toJSONString();
				Map<String, String> paramsMap= new HashMap<String, String>();
				paramsMap.put(PARAM_AUTH,
						softApplication.getAuthJsonObject(jsonParams));
				paramsMap.put(PARAM_INFO, jsonParams);
				request = new Request(ServerInterfaceDefinition.GET_FINISH_ORDER,
						paramsMap, new DoCallParser());
			} catch (Exception e) {

			}
			return request;
		}
	 
	 /**
	  * 不接受新用户
	  * @param orderid
	  * @return
	  */
	 public Request getChangeFirst(String orderid) {
			// Stops accepting new users. The argument named orderid is sent as accountid, the same
			// mapping getIsFirst uses.
			Request request = null;
			try {
				JSONObject jsonParamsMap = new JSONObject();
				jsonParamsMap.put("accountid", orderid);
				String jsonParams = jsonParamsMap.toJSONString();
				Map<String, String> paramsMap= new HashMap<String, String>();
				paramsMap.put(PARAM_AUTH,
						softApplication.getAuthJsonObject(jsonParams));
				paramsMap.put(PARAM_INFO, jsonParams);
				request = new Request(ServerInterfaceDefinition.GET_CHANGE_FIRST,
						paramsMap, new DoCallParser());
			} catch (Exception e) {

			}
			return request;
		}
	 
	 /**
	  * 是否首单
	  * @param orderid
	  * @return
	  */
	 public Request getIsFirst(String orderid) {
			// First-order check for an account. The value goes under accountid whatever the
			// parameter is called, and IsFirstParser reads the reply.
			Request request = null;
			try {
				JSONObject jsonParamsMap = new JSONObject();
				jsonParamsMap.put("accountid", orderid);
				String jsonParams = jsonParamsMap.toJSONString();
				Map<String, String> paramsMap= new HashMap<String, String>();
				paramsMap.put(PARAM_AUTH,
						softApplication.getAuthJsonObject(jsonParams));
				paramsMap.put(PARAM_INFO, jsonParams);
				request = new Request(ServerInterfaceDefinition.GET_IS_FIRST,
						paramsMap, new IsFirstParser());
			} catch (Exception e) {

			}
			return request;
		}
	 
	 /**
	  * 获取区域信息
	  * @param pid
	  * @return
	  */
	 public Request getCityByPid1(String pid){
			// Child areas of pid, sent as parentid and read by AreaListParser with a trailing 8.
			Request request=null;
			try {
				JSONObject jsonParamsMap=new JSONObject();
				jsonParamsMap.put("parentid", pid);
				String jsonParams=jsonParamsMap.toJSONString();
				Map<String, String> paramsMap=new HashMap<String, String>();
				paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
				paramsMap.put(PARAM_INFO, jsonParams);
				request=new Request(ServerInterfaceDefinition.GET_AREABYPARENT,paramsMap,new AreaListParser(),8);
				} catch (Exception e) {
			}
			return request;
		}
	 
	 /**
	  * 订单修改
	  * @param bookedid
	  * @param motifyconfirm
	  * @return
	  */
	 public Request getMotifyOrder(String bookedid,String motifyconfirm){
			// Order change confirmation. bookedid and motifyconfirm go as given.
			Request request=null;
			try {
				JSONObject jsonParamsMap=new JSONObject();
				jsonParamsMap.put("bookedid", bookedid);
				jsonParamsMap.put("motifyconfirm", motifyconfirm);
				String jsonParams=jsonParamsMap.toJSONString();
				Map<String, String> paramsMap=new HashMap<String, String>();
				paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
				paramsMap.put(PARAM_INFO, jsonParams);
				request=new Request(ServerInterfaceDefinition.GET_MOTIFY_ORDER,paramsMap,new DoCallParser());
				} catch (Exception e) {
			}
			return request;
		}
	 
	 /**
	  * 查询身份证接口
	  * @param nurseid
	  * @param stafftype
	  * @return
	  */
	 public Request getConfusionidCard(String nurseid,String stafftype){
			// Identity card lookup for a staff member. nurseid goes as staffid, with a trailing 8.
			Request request=null;
			try {
				JSONObject jsonParamsMap=new JSONObject();
				jsonParamsMap.put("staffid", nurseid);
				jsonParamsMap.put("stafftype", stafftype);
				String jsonParams=jsonParamsMap.toJSONString();
				Map<String, String> paramsMap=new HashMap<String, String>();
				paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
				paramsMap.put(PARAM_INFO, jsonParams);
				request=new Request(ServerInterfaceDefinition.GET_id_card,paramsMap,new SubBaseParser(),8);
				} catch (Exception e) {
			}
			return request;
		}
	 
	 /**
	  * 身份验证
	  * @param nurseid
	  * @param stafftype
	  * @param idcardsuffix
	  * @return
	  */
	 public Request checkIdCardSuffix(String nurseid,String stafftype,String idcardsuffix){
			// Checks an identity card suffix for a staff member. nurseid goes as staffid, and the
			// suffix goes under idcardsuffix.
			Request request=null;
			try {
				JSONObject jsonParamsMap=new JSONObject();
				jsonParamsMap.put("staffid", nurseid);
				jsonParamsMap.put("stafftype", stafftype);
				jsonParamsMap.put("idcardsuffix", idcardsuffix);
				String jsonParams=jsonParamsMap.toJSONString();
				Map<String, String> paramsMap=new HashMap<String, String>();
				paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
				paramsMap.put(PARAM_INFO, jsonParams);
				request=new Request(ServerInterfaceDefinition.CHECK_IDCARD,paramsMap,new SubBaseParser(),8);
				} catch (Exception e) {
			}
			return request;
		}
	 
	 /**
	  * 更换时间验证新手机
	  * @param accountId
	  * @param stafftype
	  * @param mobile
	  * @param captchaVerification
	  * @return
	  */
	 public Request getNewPhoneCaptcha(String accountId,String stafftype,String mobile,String captchaVerification){
			// Code check for a new phone number. accountId keeps its capital I, and
			// captchaVerification is inside the JSON.
			Request request=null;
			try {
				JSONObject jsonParamsMap=new JSONObject();
				jsonParamsMap.put("accountId", accountId);
				jsonParamsMap.put("stafftype", stafftype);
				jsonParamsMap.put("mobile", mobile);
				jsonParamsMap.put("captchaVerification", captchaVerification);
				String jsonParams=jsonParamsMap.toJSONString();
				Map<String, String> paramsMap=new HashMap<String, String>();
				paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
				paramsMap.put(PARAM_INFO, jsonParams);
				request=new Request(ServerInterfaceDefinition.CHECK_NEW_PHONE_CAPTCHA,paramsMap,new SubBaseParser());
				} catch (Exception e) {
			}
			return request;
		}
	 
	 /**
	  * 更换手机号码
	  * @param accountId
	  * @param stafftype
	  * @param mobile
	  * @param captcha
	  * @return
	  */
	 public Request getNewPhone(String accountId,String stafftype,String mobile,String captcha){
			// Changes the mobile number with the received captcha. The key set matches
			// getNewPhoneCaptcha, with captcha in place of captchaVerification.
			Request request=null;
			try {
				JSONObject jsonParamsMap=new JSONObject();
				jsonParamsMap.put("accountId", accountId);
				jsonParamsMap.put("stafftype", stafftype);
				jsonParamsMap.put("mobile", mobile);
				jsonParamsMap.put("captcha", captcha);
				String jsonParams=jsonParamsMap.toJSONString();
				Map<String, String> paramsMap=new HashMap<String, String>();
				paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
				paramsMap.put(PARAM_INFO, jsonParams);
				request=new Request(ServerInterfaceDefinition.CHANGE_MOBILE,paramsMap,new SubBaseParser());
				} catch (Exception e) {
			}
			return request;
		}
	 
	 /**
	  * 获取分享信息
	  * @param staffid
	  * @param stafftype
	  * @return
	  */
	 public Request getShareInfo(String staffid,String stafftype){
			// Share info for a staff member. A one-argument overload with the same name takes a
			// mobile number and posts to a different endpoint.
			Request request=null;
			try {
				JSONObject jsonParamsMap=new JSONObject();
				jsonParamsMap.put("staffid", staffid);
				jsonParamsMap.put("stafftype", stafftype);
				String jsonParams=jsonParamsMap.toJSONString();
				Map<String, String> paramsMap=new HashMap<String, String>();
				paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
				paramsMap.put(PARAM_INFO, jsonParams);
				request=new Request(ServerInterfaceDefinition.GET_SHARE_INFO,paramsMap,new ShareInfoParser());
				} catch (Exception e) {
			}
			return request;
		}
	 
	 /**
	  * 获取网页的分享信息标题 内容和图标
	  * @param webInfo
	  * @return
	  */
	 public Request getYunHisInfo(String webInfo){
			// Share title, content and icon for a web page. webInfo goes as url, and the trailing
			// 2 goes to Request.
			Request request=null;
			try {
				JSONObject jsonParamsMap=new JSONObject();
				jsonParamsMap.put("url", webInfo);
				String jsonParams=jsonParamsMap.toJSONString();
				Map<String, String> paramsMap=new HashMap<String, String>();
				paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
				paramsMap.put(PARAM_INFO, jsonParams);
				request=new Request(ServerInterfaceDefinition.GET_YUNHIS_SHARE_INFO,paramsMap,new YunHisShareInfoParser(),2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return request;
		}
	 	
	 	/**
	 	 * 获取推广二维码
	 	 * @param mobile
	 	 * @return
	 	 */
	 	public Request getShareInfo(String mobile){
			// Promotion QR code by mobile number. type comes from
			// NormalDataUtil.getStaffType(true), the endpoint is SEND_SHAREINFO, and the trailing
			// number is 3.
			Request request=null;
			try {
				JSONObject jsonParamsMap=new JSONObject();
				jsonParamsMap.put("mobile", mobile);
				jsonParamsMap.put("type", NormalDataUtil.getStaffType(true));
				
				String jsonParams=jsonParamsMap.toJSONString();
				Map<String, String> paramsMap=new HashMap<String, String>();
				paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
				paramsMap.put(PARAM_INFO, jsonParams);
				request=new Request(ServerInterfaceDefinition.SEND_SHAREINFO,paramsMap,new SubBaseParser(),3);
				} catch (Exception e) {
				e.printStackTrace();
			}
			return request;
		}
	 	
        /**
         * 获取广告
         * @param clienttype  请求端类型 1007：用户端 1005：护士
         * @return
         */
        public Request getAPPAdvertisingInfo(String clienttype){
            // Advertisements for a client type. info is put before auth here, which makes no
            // difference in a HashMap. An exception is swallowed and null is returned.
            Request request=null;
            try {
                JSONObject jsonParamsMap=new JSONObject();
                jsonParamsMap.put("clienttype", clienttype);
                String jsonParams=jsonParamsMap.toJSONString();
                HashMap<String,String> paramsMap=new HashMap<String,String>();
                paramsMap.put(PARAM_INFO, jsonParams);
                paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
                request=new Request(ServerInterfaceDefinition.GET_APP_ADVERTISING_INFO,paramsMap,new AdvertisementInfoParser(),8);
            } catch (Exception e) {
            }
            return request;
        }

	/**
	 * 抢单详情
	 * 
	 * @param order_no
	 * @return
	 */
	public Request getPrivateDoctorOrderDetails(String order_no) {
		// Order details by order_no. The same value is also the single element of the positional
		// list.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("order_no", order_no);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> list = new ArrayList<String>();
			list.add(order_no);
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.DOCTORORDER_LIST_DETAILS, list, paramsMap, new PrivateDoctorDetailsParser(), 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 根据手机号查询患者信息
	 *
	 * @param mobile_no
	 * @return
	 */
	public Request getDoctorGetPatientDetails(String mobile_no) {
		// Patient lookup by phone number. mobile_no goes under mobile and as the single list
		// element.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("mobile", mobile_no);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> list = new ArrayList<String>();
			list.add(mobile_no);
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.DOCTORORDER_GET_PATIENT_DETAILS, list, paramsMap, new PrivateDoctorGetUserInfoParser(), 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 私人医生根据医生id和患者id获取已下的服务数据
	 *
	 * @param doctorId
	 * @param userId
	 * @return
	 */
	public Request getDoctorGetPatientServiceData(String doctorId, String userId) {
		// Services between a doctor and a patient. The list carries doctorId then userId, matching
		// the JSON keys.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorId", doctorId);
			jsonParamsMap.put("userId", userId);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> list = new ArrayList<String>();
			list.add(doctorId);
			list.add(userId);
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.DOCTORORDER_GET_PATIENT_SERVICE_DATA, list, paramsMap, new PrivateDoctorUserServiceDataParser(), 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取我的房间
	 *
	 * @param accountid
	 * @return
	 */
	public Request getMyRoomList(String accountid) {
		// Rooms owned by accountid, read by MyRoomListParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_MY_ROOM_LIST,paramsMap, new MyRoomListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 更新视频房间状态
	 * @param id
	 * @param status
	 * @return
	 */
	public Request getUpdateVideoReord(String id, String status) {
		// Sets a video room status. id and status go in the JSON, and the map-only Request form is
		// used.
		Request request = null;
		try {
			// 参数Map，以json的方式传过去
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id", id);
			jsonParamsMap.put("status", status);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> list = new ArrayList<String>();
			if (id != null) {
				list.add(id);
			}
			list.add(status);
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.UPDATE_VIDEO_RECORD, paramsMap, new UpdateVideoRecordParser());
		} catch (Exception e) {

		}
		return request;
	}

	/**
	 * 获取图片二维码
	 * @param bookedid
	 * @return
	 */
	public Request getAliWXpicture(String bookedid){
		// Payment QR picture for a booking. An exception is swallowed and null is returned.
		Request request=null;
		try {
			JSONObject jsonParamsMap=new JSONObject();
			jsonParamsMap.put("bookedid",bookedid);
			String jsonParams=jsonParamsMap.toJSONString();
			Map<String, String> paramsMap=new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request=new Request(ServerInterfaceDefinition.GET_ALIWXPICTURE,paramsMap,new GetAliWxPictureParser(),8);
		} catch (Exception e) {
		}
		return request;
	}

	/**
	 * 查询视频状态
	 * @param order_id
	 * @return
	 */
	public Request getAnstwer(String order_id){
		// Video status for an order. order_id goes as detailId, state is the fixed literal "2",
		// and the trailing number is 5.
		Request request=null;
		try {
			JSONObject jsonParamsMap=new JSONObject();
			jsonParamsMap.put("detailId",order_id);
			jsonParamsMap.put("state","2");
			String jsonParams=jsonParamsMap.toJSONString();
			Map<String, String> paramsMap=new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request=new Request(ServerInterfaceDefinition.VIDEO_STATUS,paramsMap,new VideoStatusParser(),5);
		} catch (Exception e) {
		}
		return request;
	}

	/**
	 * 聊天室列表（IM模块）
	 * 
	 * @param type
	 *            聊天室类型，原样发送
	 */
	public Request getChatrooms(String type) {
		// Chat rooms of one type. The parser is referenced by its fully qualified name from the IM
		// package.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("type", type);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_CHATROOMS,
					paramsMap, new com.pridatec.im.parser.ChatRoomParser(), 8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取服务电话（IM模块的订单消息中拨打电话）
	 * 
	 * @param jobId
	 *            订单id
	 */
	public Request getDoctorCallUser(String jobId) {
		// Service phone number for an IM order message. jobId goes as given, and the trailing 0
		// goes to Request.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("jobId", jobId);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_DOCTOR_CALL_USER,
					paramsMap, new com.pridatec.im.parser.DoctorCallUserParser(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 查询是否开启了接单服务，结果在 isopenpushservice（0 关闭，1 开启）
	 */
	public Request getPushOrderstatus(String doctorid) {
		// Whether order pushing is on for doctorid, read by SubBaseParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PUSH_ORDER_STATUS,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 开启或关闭接单服务
	 * 
	 * @param closetype
	 *            0 关闭，1 开启
	 */
	public Request getRobOrderPushClose(String doctorid, String closetype) {
		// Switches order pushing. closetype goes as the caller's string, with doctorid.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("closetype", closetype);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.CLOSE_OR_OPEN_PUSH,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 添加执业医院
	 */
	public Request addDoctorHospitalRequest(String doctorid, String clinicid) {
		// Adds a practising hospital. removeHospital sends the same doctorid and clinicid pair to
		// remove it, and getScheduleStatus queries that same pair.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("clinicid", clinicid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.ADD_DOCTOR_HOSPITAL,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取医生预约的服务订单（分页）。与一个参数的同名方法使用同一接口，带上位置、分页和状态。
	 * 
	 * @param date
	 *            只看这一天的订单，为null时不限
	 */
	public Request getDcotorServiceOrderInfoRequest(String staffId, String latitude, String longitude,
			String page, String count, String status, String date) {
		// staffType again comes from the current user info. latitude, longitude, page, count,
		// status and date are always put, so a null date drops out of the text.
		// NurseServiceOrderInfoParser reads the reply, not the NurseNoServiceOrderInfoParser of
		// the one-argument form.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			// Same StringUtil.isNotNull guard on staffId as in the one-argument overload.
			if (StringUtil.isNotNull(staffId)) {
				jsonParamsMap.put("staffId", staffId);
			}
			jsonParamsMap.put("staffType",
					SoftApplication.softApplication.getUserInfo().stafftype);
			jsonParamsMap.put("latitude", latitude);
			jsonParamsMap.put("longitude", longitude);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			jsonParamsMap.put("status", status);
			jsonParamsMap.put("date", date);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_DOCTOR_SERVICE_ORDERINFO,
					paramsMap, new com.brameria.hhylyh.maina_clinic.parser.NurseServiceOrderInfoParser(), 5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取诊所（工作室）信息
	 */
	public Request getgetPrdProductVclinicRequest(String staffid) {
		// Studio info for staffid, read by ClinicManageParser, the parser getAuthStatus also uses.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("staffid", staffid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_PRD_PRODUCT_VCLINIC,
					paramsMap, new ClinicManageParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取诊所医疗团队成员（分页）
	 */
	public Request getMedicalTeamRequest(String vclinicid, String staffid, String name, String page, String count) {
		// Paged team members of vclinicid. A null name is simply dropped from the text.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("vclinicid", vclinicid);
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("name", name);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_MEDICAL_TEAM,
					paramsMap, new MedicalTeamParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取可以添加到医疗团队的成员（分页）
	 */
	public Request getAddMedicalTeamListRequest(String accountid, String staffid, String name, String page, String count) {
		// Candidates for the team, keyed by accountid instead of vclinicid and read by
		// MedicalTeamMemberParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("name", name);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_ADD_MEDICAL_TEAM_LIST,
					paramsMap, new MedicalTeamMemberParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 添加医疗团队成员
	 */
	public Request getAddMedicalRequest(String vclinicid, String staffid, String name, String doctorid, String nurseid) {
		// Adds a member to vclinicid. doctorid and nurseid are both put, and whichever is null
		// drops out of the text.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("vclinicid", vclinicid);
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("name", name);
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("nurseid", nurseid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.ADD_MEDICAL,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 设置个性诊所（背景图随表单上传）
	 */
	public Request getIntercalateVclinicRequest(String accountid, String staffid, String name, String area, String logo, String bespeak, String bookprice, String address, String intro, String pictype, String expertise) {
		// Studio settings: eleven string values sent under their own names and read by
		// UpLoadingImageParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("name", name);
			jsonParamsMap.put("area", area);
			jsonParamsMap.put("logo", logo);
			jsonParamsMap.put("bespeak", bespeak);
			jsonParamsMap.put("bookprice", bookprice);
			jsonParamsMap.put("address", address);
			jsonParamsMap.put("intro", intro);
			jsonParamsMap.put("pictype", pictype);
			jsonParamsMap.put("expertise", expertise);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.INTERCALATE_VCLINIC,
					paramsMap, new UpLoadingImageParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 年度收入
	 */
	public Request getAnnualIncomeRequest(String accountid, String nurseid, String doctorid, String dayYear) {
		// Annual income. dayYear goes under the lowercase key dayyear. nurseid and doctorid are
		// always put, unlike getIncomeDetailRequest, which checks each for null first.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("dayyear", dayYear);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_ANNUAL_INCOME,
					paramsMap, new AnnualIncomeParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 服务评价列表（分页）
	 */
	public Request getServeCommentRequest(String accountid, String staffid, String page, String count) {
		// Paged service reviews for an account and a staff member, read by ServeCommentParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_SERVE_COMMENT,
					paramsMap, new ServeCommentParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 用户评价列表（分页）
	 */
	public Request getCommentList(String staffid, String count, String page) {
		// User reviews for staffid. The arguments run count then page, the reverse of
		// getServeCommentRequest.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("count", count);
			jsonParamsMap.put("page", page);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_COMMENT_LIST,
					paramsMap, new HuShiPingLunParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 客服服务记录（分页）
	 */
	public Request getCustomserviceRequest(String page, String count) {
		// Paged customer service records. The payload carries only the paging values.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_CUSTOMSERVICE,
					paramsMap, new CustomServiceParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 诊疗设置：开启或关闭预约诊疗
	 */
	public Request getZhenLiaonumber(String staffid, String bookstatus, String bookprice) {
		// Turns booked consultation on or off with bookstatus and sets bookprice. ZhenLiaoSheZhi
		// reads the reply.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("bookstatus", bookstatus);
			jsonParamsMap.put("bookprice", bookprice);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.SET_ZHENLIAO,
					paramsMap, new ZhenLiaoSheZhi());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我的医生团队
	 */
	public Request getMyDoctorTeam(String doctorid) {
		// Doctor team. getMyNurseTeam sends the same doctorid payload to its own endpoint.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_MY_DOCTOR_TEAM,
					paramsMap, new MyDoctorTeamParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我的护士团队
	 */
	public Request getMyNurseTeam(String doctorid) {
		// Nurse team, with the doctorid payload of getMyDoctorTeam and MyNurseTeamParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_MY_NURSE_TEAM,
					paramsMap, new MyNurseTeamParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 护士（主任）详情
	 */
	public Request getNurseCustomerRequest(String nurseid) {
		// Nurse details by nurseid, read by NurseDirectorParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_NURSE_CUSTOMER,
					paramsMap, new NurseDirectorParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我的日程与排班
	 */
	public Request getScheduleListRequest(String accountid) {
		// Agenda and shifts for accountid, read by MyCalendarParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_SCHEDULE_LIST,
					paramsMap, new MyCalendarParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 某月有日程的日期
	 */
	public Request getAvailyDateForStatff(String staffid, String stafftype, String requestDate) {
		// Dates that have entries in a period. requestDate goes as requestdate.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("stafftype", stafftype);
			jsonParamsMap.put("requestdate", requestDate);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_AVAILY_DATE_FOR_STAFF,
					paramsMap, new MineCalendarParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 某天的日程
	 */
	public Request getCurrentScheduleRequest(String staffid, String accountid, String agendatime) {
		// Agenda for the day given in agendatime, read by CurrentRiChenParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("agendatime", agendatime);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_CURRENT_SCHEDULE,
					paramsMap, new CurrentRiChenParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 某天的排班
	 */
	public Request getgetScheuleByDateRequest(String staffid, String stafftype, String selectDate) {
		// Shifts for one day. selectDate is sent as agendadate, the key the add, modify and delete
		// shift builders also use.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("stafftype", stafftype);
			jsonParamsMap.put("agendadate", selectDate);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_SCHEULE_BY_DATE,
					paramsMap, new ScheudleDetailInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 添加某天的排班
	 */
	public Request getAddScheulForStaffRequest(String staffid, String stafftype, String agendadate, String begintime, String endtime) {
		// Adds one shift on agendadate, between begintime and endtime.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("stafftype", stafftype);
			jsonParamsMap.put("agendadate", agendadate);
			jsonParamsMap.put("begintime", begintime);
			jsonParamsMap.put("endtime", endtime);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.ADD_SCHEUL_FOR_STAFF,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 按规则（每周的哪几天）批量排班
	 */
	public Request getAddScheuleByRuleRequest(String staffid, String stafftype, String begindate, String enddate, String begintime, String endtime, String rule) {
		// Adds shifts over a date range. rule is one string, so the chosen weekdays are encoded by
		// the caller.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("stafftype", stafftype);
			jsonParamsMap.put("begindate", begindate);
			jsonParamsMap.put("enddate", enddate);
			jsonParamsMap.put("begintime", begintime);
			jsonParamsMap.put("endtime", endtime);
			jsonParamsMap.put("rule", rule);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.ADD_SCHEULE_BY_RULE,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 修改某天的排班
	 */
	public Request getModifyScheuleForDayRequest(String staffid, String stafftype, String agendadate, String begintime, String endtime, String newbegintime, String newendtime) {
		// Changes a shift. begintime and endtime identify the existing one on agendadate, and
		// newbegintime and newendtime replace it.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("stafftype", stafftype);
			jsonParamsMap.put("agendadate", agendadate);
			jsonParamsMap.put("begintime", begintime);
			jsonParamsMap.put("endtime", endtime);
			jsonParamsMap.put("newbegintime", newbegintime);
			jsonParamsMap.put("newendtime", newendtime);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.MODIFY_SCHEULE_FOR_DAY,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 删除某天的排班
	 */
	public Request getDeleteScheuleForDayRequest(String staffid, String stafftype, String agendadate, String begintime, String endtime) {
		// Deletes the shift identified by its date and its begin and end times, the identifying
		// keys the modify call also uses.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("stafftype", stafftype);
			jsonParamsMap.put("agendadate", agendadate);
			jsonParamsMap.put("begintime", begintime);
			jsonParamsMap.put("endtime", endtime);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.DELETE_SCHEULE_FOR_DAY,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 医生的执业医院
	 */
	public Request getDoctorWorkHospitalRequest(String doctorid) {
		// Practising hospitals of doctorid, read by DoctorWorkHospitalParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_DOCTOR_WORK_HOSPITAL,
					paramsMap, new DoctorWorkHospitalParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 执业医院是否还有排班（status 1：有，不能删除）
	 */
	public Request getScheduleStatus(String doctorid, String clinicid) {
		// Checks whether shifts remain at a hospital, using the doctorid and clinicid pair that
		// removeHospital sends.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("clinicid", clinicid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_SCHEDULE_STATUS,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 删除执业医院
	 */
	public Request removeHospital(String doctorid, String clinicid) {
		// Removes a practising hospital identified by doctorid and clinicid.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("clinicid", clinicid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.REMOVE_DOCTOR_HOSPITAL,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 认证状态（clinicManage.status：1024审核中 1025认证失败 1026认证成功 1027新用户）
	 */
	public Request getAuthStatus(String accountid, String stafftype) {
		// Certification status, read through ClinicManageParser like the studio info call.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("stafftype", stafftype);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_AUTH_STATUS,
					paramsMap, new ClinicManageParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 修改所在医院和科室
	 */
	public Request changeHospitalAndDept(String doctorid, String stafftype, String deptid, String hospitalid) {
		// Changes hospital and department. deptid and hospitalid go together with doctorid and
		// stafftype.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("stafftype", stafftype);
			jsonParamsMap.put("deptid", deptid);
			jsonParamsMap.put("hospitalid", hospitalid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.CHANGE_HOSPITAL_AND_DEPT,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我的科室与技能
	 */
	public Request getDepAndSkillData(String nurseid) {
		// Current departments and skills, read by MySkillParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_DEP_AND_SKILL,
					paramsMap, new MySkillParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 全部科室（已选的带标记）
	 */
	public Request getAllDepData(String nurseid) {
		// All departments. getAllSkillData sends the same nurseid payload to its own endpoint, and
		// both use ServerProjectInfoParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_ALL_DEP,
					paramsMap, new ServerProjectInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 全部技能（已选的带标记）
	 */
	public Request getAllSkillData(String nurseid) {
		// All skills, with the payload and parser of getAllDepData.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_ALL_SKILL,
					paramsMap, new ServerProjectInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 修改科室（逗号分隔的id）
	 */
	public Request modifyDep(String nurseid, String deptids) {
		// Replaces the department set. deptids is one string, joined by the caller.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("deptids", deptids);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.MODIFY_DEP,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 修改技能（逗号分隔的id）
	 */
	public Request modifySkill(String nurseid, String skillids) {
		// Replaces the skill set with the skillids string.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("skillids", skillids);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.MODIFY_SKILL,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 注册
	 */
	public Request postRegisterRequest(String name, String mobile, String belongHos, boolean isdoc, String deptid, String workdate, String prof, String clinicid, String cityCode, String provinceCode) {
		// Registration. belongHos goes as belonghos, and cityCode and provinceCode go under
		// lowercase keys.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("name", name);
			jsonParamsMap.put("mobile", mobile);
			jsonParamsMap.put("belonghos", belongHos);
			// isdoc is a boolean, so it serializes as true or false rather than as a string.
			jsonParamsMap.put("isdoc", isdoc);
			jsonParamsMap.put("deptid", deptid);
			jsonParamsMap.put("workdate", workdate);
			jsonParamsMap.put("prof", prof);
			jsonParamsMap.put("clinicid", clinicid);
			jsonParamsMap.put("citycode", cityCode);
			jsonParamsMap.put("provincecode", provinceCode);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.REGISTER,
					paramsMap, new RegisterParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 提交认证信息
	 */
	public Request postRApproveRequest(String name, String mobile, String belongHos, boolean isdoc, String deptid, String workdate, String prof, String clinicid, String cityCode, String provinceCode, String dept_phone, String accountid) {
		// Certification submit. It sends the registration keys plus dept_phone and accountid, read
		// by the same RegisterParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("name", name);
			jsonParamsMap.put("mobile", mobile);
			jsonParamsMap.put("belonghos", belongHos);
			jsonParamsMap.put("isdoc", isdoc);
			jsonParamsMap.put("deptid", deptid);
			jsonParamsMap.put("workdate", workdate);
			jsonParamsMap.put("prof", prof);
			jsonParamsMap.put("clinicid", clinicid);
			jsonParamsMap.put("citycode", cityCode);
			jsonParamsMap.put("provincecode", provinceCode);
			jsonParamsMap.put("dept_phone", dept_phone);
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.APPROVE,
					paramsMap, new RegisterParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 登录（注册后用返回的密码登录）
	 */
	public Request getLoginRequest(String mobile, String password) {
		// Mobile and password login, read by PersonInfoParser. The password is part of the info
		// text, and so of the text auth is computed over.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("mobile", mobile);
			jsonParamsMap.put("password", password);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.LOGIN,
					paramsMap, new PersonInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 医院的科室（一级科室及其下级）
	 */
	public Request getFirstLevelDeptByClinicRequest(String clinicid) {
		// Departments of a hospital by clinicid.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("clinicid", clinicid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_FIRST_LEVEL_DEPT_BY_CLINIC,
					paramsMap, new FirstLevelDeptByClinicParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 个人信息
	 */
	public Request getInfoRequest(String accountid) {
		// Personal info for accountid, read by GetInfoParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_INFO,
					paramsMap, new GetInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 修改昵称和头像（头像随表单上传）
	 */
	public Request getUplHeadRequest(String accountid, String nickname) {
		// Nickname change for accountid, read by UpLoadingImageParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("nickname", nickname);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.UPL_HEAD,
					paramsMap, new UpLoadingImageParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 健康商城达人状态
	 */
	public Request getHealthStatus(String token) {
		// Status lookup by token, read by TokenPaser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("token", token);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_HEALTH_STATUS,
					paramsMap, new TokenPaser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取版本
	 */
	public Request getVersionRequest() {
		// Version info with {} as info, sent to the same endpoint as getVersionUpgradeRequest.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_VERSION_CODE,
					paramsMap, new VersionInfoParser(),8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 客户详情
	 */
	public Request getGetUserCustomerRequest(String customerid) {
		// Customer details by customerid, read by ClientInfoParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("customerid", customerid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_USER_CUSTOMER,
					paramsMap, new ClientInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我的客户（分页）
	 */
	public Request getGetCustomerRequest(String accountid, String staffid, String page, String count) {
		// Paged customers of a staff member, read by PatientParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_CUSTOMER,
					paramsMap, new PatientParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 加为环信好友
	 */
	public Request addFriendHx(String accountid, String name, String stafftype, String mobile, String friendaccountid, String friendname, String friendstafftype, String friendmobile) {
		// Adds a chat friend. Four fields describe this account, and the same four with a friend
		// prefix describe the other side.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("name", name);
			jsonParamsMap.put("stafftype", stafftype);
			jsonParamsMap.put("mobile", mobile);
			jsonParamsMap.put("friendaccountid", friendaccountid);
			jsonParamsMap.put("friendname", friendname);
			jsonParamsMap.put("friendstafftype", friendstafftype);
			jsonParamsMap.put("friendmobile", friendmobile);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.ADD_FRIEND_HX,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 用药历史（分页）
	 */
	public Request getMedicationHistoryRequest(String doctorid, String searchmsg, String page, String count) {
		// Paged medication history of a doctor, filtered by searchmsg.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("searchmsg", searchmsg);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_MEDICATION_HISTORY,
					paramsMap, new MedicationHistoryParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 药品索引（分页）
	 */
	public Request getMedicineindexRequest(String searchmsg, String page, String count) {
		// Paged medicine index filtered by searchmsg. No user id is sent.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("searchmsg", searchmsg);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_MEDICINE_INDEX,
					paramsMap, new MedicineIndexParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 首次报告详情
	 */
	public Request getDoctorReport(String serviceid) {
		// First report by serviceid. Later reports are fetched by reportid through
		// getDoctorReport2.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("serviceid", serviceid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_DOCTOR_REPORT,
					paramsMap, new DcotorReportParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 非首次报告详情
	 */
	public Request getDoctorReport2(String reportid) {
		// Report by reportid, read by DcotorReport2Parser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("reportid", reportid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_DOCTOR_REPORT_BY_ID,
					paramsMap, new DcotorReport2Parser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 提交医生报告
	 */
	public Request addDoctorReport(String reportid, String doctordiagnosis, String prescribed) {
		// Submits a report for an existing reportid. addDoctorReportForFirst sends the same
		// diagnosis and prescription keys, keyed by bookedid instead.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("reportid", reportid);
			jsonParamsMap.put("doctordiagnosis", doctordiagnosis);
			jsonParamsMap.put("prescribed", prescribed);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.ADD_DOCTOR_REPORT,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 提交首次医生报告
	 */
	public Request addDoctorReportForFirst(String bookedid, String doctordiagnosis, String prescribed) {
		// First report, keyed by bookedid.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("bookedid", bookedid);
			jsonParamsMap.put("doctordiagnosis", doctordiagnosis);
			jsonParamsMap.put("prescribed", prescribed);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.ADD_DOCTOR_REPORT_FOR_FIRST,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 待处理的护理报告（分页）
	 */
	public Request getDCareReport(String nurseid, String page) {
		// Untreated care reports, paged by page alone. getYCareReport sends the same payload to
		// the treated endpoint.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("page", page);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_UNTREATED_CARE_REPORT,
					paramsMap, new CareReportParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 已处理的护理报告（分页）
	 */
	public Request getYCareReport(String nurseid, String page) {
		// Treated care reports, with the payload and parser of getDCareReport.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("page", page);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_TREATED_CARE_REPORT,
					paramsMap, new CareReportParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 提交护理报告（体温、脉搏、呼吸、血压，是否完成及原因、记录）
	 */
	public Request commitReportRequest(String nurseid, String customerid, String preorderid, String tiwen, String maibo, String huxi, String gaoya, String diya, String isfinish, String yuanyin, String jilu) {
		// Care report. The eleven values go under the short keys shown, gaoya and diya included,
		// all as strings and unchecked here.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("customerid", customerid);
			jsonParamsMap.put("preorderid", preorderid);
			jsonParamsMap.put("tiwen", tiwen);
			jsonParamsMap.put("maibo", maibo);
			jsonParamsMap.put("huxi", huxi);
			jsonParamsMap.put("gaoya", gaoya);
			jsonParamsMap.put("diya", diya);
			jsonParamsMap.put("isfinish", isfinish);
			jsonParamsMap.put("yuanyin", yuanyin);
			jsonParamsMap.put("jilu", jilu);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.COMMIT_REPORT,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我的预约（status为null时取全部，分页）
	 */
	public Request getMineApponitRequest(String status, String staffid, String accountid, String page, String count) {
		// Paged bookings. A null status drops out of the text, so the server receives no status
		// key in that case.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("status", status);
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_MINE_APPOINT,
					paramsMap, new MineAppointParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 预约的回复信息
	 */
	public Request getMineApponitRequestMessage(String status, String preorderid) {
		// Reply message for one booking, read by AnnualIncomeParserMessage.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("status", status);
			jsonParamsMap.put("preorderid", preorderid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_MINE_APPOINT_MESSAGE,
					paramsMap, new AnnualIncomeParserMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我的服务项目
	 */
	public Request getMyServerProjectDataRequest(String nurseid) {
		// Service items of nurseid. getServerProjectDataRequest sends the same payload to a
		// different endpoint with the same parser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_MY_SERVER_PROJECT,
					paramsMap, new ServerProjectInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 全部服务项目（已开通的带标记）
	 */
	public Request getServerProjectDataRequest(String nurseid) {
		// All service items, with the payload and parser of getMyServerProjectDataRequest.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_SERVER_PROJECT,
					paramsMap, new ServerProjectInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 修改服务项目（逗号分隔的id）
	 */
	public Request upNurseHomecareDataRequest(String nurseid, String skills) {
		// Replaces service items. skills is one string.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("skills", skills);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.UP_NURSE_HOMECARE,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 客户的护理记录（分页）
	 */
	public Request getCustomerDitdetailRequest(String page, String count, String accountid, String nurseid) {
		// Paged care records for one customer account and nurse. page and count come first in the
		// argument list.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("nurseid", nurseid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_CUSTOMER_DITDETAIL,
					paramsMap, new CustomerDitDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 护理记录列表（按状态，分页）
	 */
	public Request getNurseRecordListRequest(String nurseid, String status, String page, String count) {
		// Paged care records by status, read by NurseRecordParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("status", status);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_NURSE_RECORD_LIST,
					paramsMap, new NurseRecordParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 在线收款
	 */
	public Request getPayOnlineRequest(String nurseid, String serviceid, String chargemoney) {
		// Online charge. chargemoney is the caller's string.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("serviceid", serviceid);
			jsonParamsMap.put("chargemoney", chargemoney);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.PAY_ONLINE,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 线下收款，返回生成的订单号
	 */
	public Request getPayOfflineRequest(String nurseid, String serviceid, String chargemoney, String typecode) {
		// Offline charge with a typecode. OfflineParser reads the order number from the reply.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("serviceid", serviceid);
			jsonParamsMap.put("chargemoney", chargemoney);
			jsonParamsMap.put("typecode", typecode);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.PAY_OFFLINE,
					paramsMap, new OfflineParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * POS机收款
	 */
	public Request getPayPOS(String nurseid, String orderid, String typecode) {
		// POS charge by orderid, with a typecode.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("orderid", orderid);
			jsonParamsMap.put("typecode", typecode);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.PAY_POS,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 支付宝支付：服务器签名的订单串
	 */
	public Request getRSATradeRequest(String nurseid, String orderid, String subject, String body, String chargemoney) {
		// Signed payment string. nurseid, orderid, subject, body and chargemoney are sent, and
		// ZhiFuParser reads the reply.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("orderid", orderid);
			jsonParamsMap.put("subject", subject);
			jsonParamsMap.put("body", body);
			jsonParamsMap.put("chargemoney", chargemoney);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_RSA_TRADE,
					paramsMap, new ZhiFuParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 提现账号（3微信 4支付宝）
	 */
	public Request getDoctorPayAccount(String doctorid, String accounttype) {
		// Withdrawal account of one type, read by OutMoneyCardidParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("accounttype", accounttype);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_DOCTOR_PAY_ACCOUNT,
					paramsMap, new OutMoneyCardidParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 提交提现（带验证码）
	 */
	public Request getDoctorPaySubmit(String doctorid, String accounttype, String accountname, String cardno, String code) {
		// Withdrawal submission with the verification code under the key code.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("accounttype", accounttype);
			jsonParamsMap.put("accountname", accountname);
			jsonParamsMap.put("cardno", cardno);
			jsonParamsMap.put("code", code);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.DOCTOR_PAY_SUBMIT,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 专题详情
	 */
	public Request GetsubjectDetailRequest(String id, String accountid) {
		// Subject detail, read by GetsubjectDetailParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("id", id);
			jsonParamsMap.put("accountid", accountid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_GETSUBJECTDETAIL,
					paramsMap, new GetsubjectDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 专题评论列表（分页）
	 */
	public Request getCommentRequest(String threadid, String page, String count) {
		// Paged comments of threadid, read by GetCommentParser.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("threadid", threadid);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_GETCOMMENT,
					paramsMap, new GetCommentParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 专题加评论
	 */
	public Request addCommentRequest(String accountid, String threadid, String content) {
		// Adds a comment, without the accounttype that getAddZhuanTiPingJiaRequest sends.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("threadid", threadid);
			jsonParamsMap.put("content", content);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_ADDCOMMENT,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 回复专题的评论
	 */
	public Request addReplyRequest(String accountid, String topicid, String threadid, String content) {
		// Reply to topicid in threadid. The arguments run accountid, topicid, threadid, content,
		// an order unlike that of getAddZhuanTiPingJiaCommentRequest.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("accountid", accountid);
			jsonParamsMap.put("topicid", topicid);
			jsonParamsMap.put("threadid", threadid);
			jsonParamsMap.put("content", content);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.OPT_ADDREPLY,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 咨询服务：医生收到的提问，按状态（待回复、已回复、已评价）分页取
	 */
	public Request getQAListRequest(String doctorid, String status, int page, int count) {
		// Questions for a doctor by status. page and count are ints, so they serialize as JSON
		// numbers.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("doctorid", doctorid);
			jsonParamsMap.put("status", status);
			jsonParamsMap.put("page", page);
			jsonParamsMap.put("count", count);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_QA_LIST,
					paramsMap, new QAListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 关注专题
	 */
	public Request addInterflowByStaffRequest(String staffid, String stafftype, String followid) {
		// Follow. closeInterflowByStaffRequest sends the same payload to unfollow.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("stafftype", stafftype);
			jsonParamsMap.put("followid", followid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.ADD_INTERFLOW_BY_STAFF,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 取消关注专题
	 */
	public Request closeInterflowByStaffRequest(String staffid, String stafftype, String followid) {
		// Unfollow, with the payload of addInterflowByStaffRequest.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("staffid", staffid);
			jsonParamsMap.put("stafftype", stafftype);
			jsonParamsMap.put("followid", followid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.CLOSE_INTERFLOW_BY_STAFF,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 可预约的诊室
	 */
	public Request getSubRoom() {
		// Bookable rooms. There are no arguments, so info is {}.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_SUB_ROOM,
					paramsMap, new SubRoomParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取客服列表
	 */
	public Request getKeFuListRequest(BaseRequest request) {
		// Customer service list from a BaseRequest, read by KeFuParser.
		Request httpRequest = null;
		try {
			httpRequest = new Request(
					ServerInterfaceDefinition.GET_KEFU_LIST,
					setRequestData(request), new KeFuParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpRequest;
	}

	/**
	 * 完成服务（护理记录里的完成）
	 * 
	 * @param nurseid
	 * @param serviceid
	 * @param latitude
	 *            完成时纬度
	 * @param longitude
	 *            完成时经度
	 * @param relevancyid
	 *            关联的服务id
	 * @return
	 */
	public Request getFinishNursingRequest(String nurseid, String serviceid,
			String latitude, String longitude, String relevancyid) {
		// Finishes a nursing service with no cost fields. Here latitude comes before longitude,
		// and relevancyid is sent. serviceid again goes as bookedid.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			jsonParamsMap.put("nurseid", nurseid);
			jsonParamsMap.put("bookedid", serviceid);
			jsonParamsMap.put("finishlatitude", latitude);
			jsonParamsMap.put("finishlongitude", longitude);
			jsonParamsMap.put("relevancyid", relevancyid);
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(
					ServerInterfaceDefinition.OPT_POST_FINISHNURSING,
					paramsMap, new OrderStateParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 护士抢单列表（按服务类型、预约日期、排序筛选）
	 * @param doctorid
	 * @param page
	 * @param pageNum
	 * @param latitude
	 * @param longitude
	 * @param homecaretypes
	 * @param bookeddate
	 * @param ordertype
	 * @return
	 */
	public Request getRobOrderDetailForList(String doctorid, String page, String pageNum, String latitude,
			String longitude, String homecaretypes, String bookeddate, String ordertype) {
		// Filtered grab-order list. Each value is put only when non-null, doctorid goes as
		// staffId, and the filter keys are camelCase: homecareTypes, bookedDate and orderType.
		Request request = null;
		try {
			JSONObject jsonParamsMap = new JSONObject();
			if (doctorid != null) {
				jsonParamsMap.put("staffId", doctorid);
			}
			if (page != null) {
				jsonParamsMap.put("page", page);
			}
			if (pageNum != null) {
				jsonParamsMap.put("pageNum", pageNum);
			}
			if (latitude != null) {
				jsonParamsMap.put("latitude", latitude);
			}
			if (longitude != null) {
				jsonParamsMap.put("longitude", longitude);
			}
			if (homecaretypes != null) {
				jsonParamsMap.put("homecareTypes", homecaretypes);
			}
			if (bookeddate != null) {
				jsonParamsMap.put("bookedDate", bookeddate);
			}
			if (ordertype != null) {
				jsonParamsMap.put("orderType", ordertype);
			}
			String jsonParams = jsonParamsMap.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH,
					softApplication.getAuthJsonObject(jsonParams));
			paramsMap.put(PARAM_INFO, jsonParams);
			request = new Request(ServerInterfaceDefinition.GET_ROB_ORDER_DETAIL,
					paramsMap, new RobOrederDetailParser(),5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 护士抢单详情接口（带筛选条件的形式，与getRobOrderDetailForList相同）
	 */
	public Request getRobOrderDetail(String staffId, String page, String pageNum, String latitude,
			String longitude, String homecaretypes, String bookeddate, String ordertype) {
		// Forwards unchanged to getRobOrderDetailForList, so its staffId argument becomes that
		// method's doctorid.
		return getRobOrderDetailForList(staffId, page, pageNum, latitude, longitude, homecaretypes,
				bookeddate, ordertype);
	}
}
