/*
 * Holds the relative request paths the app sends to its backend, one string constant per endpoint,
 * grouped by leading segments such as /doctors, /patc, /interrogation, /uc, /homecare and
 * /schedule. None carries a scheme or host, so each must be joined to a base address before a
 * request is made. The class has no state or methods, and callers read the constants directly.
 */
package com.brameria.hhylyh.framework.network;

/**
 * All members are static final String compile-time constants, so Java inlines their values at each
 * call site, and changing a path needs the callers recompiled.
 */
public class ServiceNetAddress {
	public static final String REGISTER = "/doctors/snapshot/register"; // 注册
	/**
	 * Holds the same path as GET_ACCOUNTINFO_BYMOBELE below, so the two constants are
	 * interchangeable.
	 */
	public static final String GETACCOUNTINFOBYMOBILE = "/doctors/snapshot/getAccountInfoByMobile";
	public static final String GET_ACCOUNTINFO_BYMOBELE = "/doctors/snapshot/getAccountInfoByMobile";
	/**
	 * Points at the credentialIdIsExist endpoint, which checks for an existing credential id,
	 * rather than at an upload path.
	 */
	public static final String UPLOADCREDENTIAL = "/doctors/snapshot/credentialIdIsExist";
	public static final String UPDATE_REGISTER = "/doctors/snapshot/again/update/register";
	public static final String UPLOADFILE = "/doctors/snapshot/uploadFile";
	public static final String UPLOADCERTIFICATE = "/doctors/snapshot/uploadCertificate";
	public static final String UPDATEHEAD = "/doctors/snapshot/update/head";
	public static final String STAFFINFO = "/doctors/snapshot/staffInfo";
	public static final String UPDATEINFO = "/doctors/snapshot/update/info";
	public static final String STAFFSIMPLEINFO = "/doctors/snapshot/staffSimpleInfo";
	/**
	 * The single path names departments, expertise and service types together.
	 */
	public static final String GETALLDEPT = "/doctors/snapshot/getDeptOrExpertiseOrServeType";
	public static final String GETALLPROFBYSTAFFTYPE = "/doctors/snapshot/getAllProfByStaffType";
	public static final String GETALLSTAFFTYPE = "/doctors/snapshot/getStaffTypeBySource";
	public static final String GETCERTIFICATE = "/doctors/snapshot/getCertificate";
	/**
	 * UPDATEBATCH, QUERYPRODUCTINFO, QUERYMY, CREATE, FINDONEBYIDFORSHOW, DELETE and XHQUERY all
	 * share the VideoServiceBookTime prefix, so the generic names CREATE and DELETE refer only to
	 * that resource.
	 */
	public static final String UPDATEBATCH = "/doctors/VideoServiceBookTime/updateBatch";
	public static final String OPENSERVER = "/doctors/doc-server/openServer";
	public static final String SHUTDOWNSERVER = "/doctors/doc-server/shutDownServer";
	public static final String GETSERVERDIRECTORY = "/doctors/doc-server/getServerDirectory";
	public static final String GETSERVERBYACCOUNT = "/doctors/doc-server/getServerByAccount";
	public static final String QUERYPRODUCTINFO = "/doctors/VideoServiceBookTime/queryProductInfo";
	public static final String QUERYMY = "/doctors/VideoServiceBookTime/queryMyBookTime";
	public static final String CREATE = "/doctors/VideoServiceBookTime/create";
	public static final String FINDONEBYIDFORSHOW = "/doctors/VideoServiceBookTime/findOneByIdForShow";
	public static final String DELETE = "/doctors/VideoServiceBookTime/delete";
	public static final String SETNOTIFICATION = "/interrogation/staffVideoMessage/setUp";
	public static final String GETVIDEOMESSAGE = "/interrogation/staffVideoMessage/getStaffVideoMessage";
	public static final String XHQUERY = "/doctors/VideoServiceBookTime/query";
	public static final String ACCEPTANCE = "/doctors/get/acceptance/status";
	/**
	 * These three, and every TUWEN_ORDER_* path below except TUWEN_ORDER_MSG_SEND, address the
	 * /patc/consultationReport resource.
	 */
	public static final String GETEXPIRATION = "/patc/consultationReport/getExpiration";
	public static final String DISEASERESULT = "/patc/consultationReport/create";
	public static final String DISEASERESULT_DETAIL = "/patc/consultationReport/getConsultationReport";
	public static final String GETISREGULARPOSITION = "/doctors/snapshot/getIsRegularPosition";
	public static final String CREATEHONOR = "/doctors/perPersonHonor/createHonor";
	public static final String DELETEHONOR = "/doctors/perPersonHonor/deleteHonor";
	public static final String QUERYHONOR = "/doctors/perPersonHonor/queryHonor";
	/**
	 * CERTIFICATE_CATEGORY and CERTIFICATE_SCOPE come from /doctors/dictionary, while
	 * CERTIFICATE_WARN lives under /doctors/snapshot with the profile endpoints.
	 */
	public static final String CERTIFICATE_CATEGORY = "/doctors/dictionary/getCategory/list";
	public static final String CERTIFICATE_SCOPE = "/doctors/dictionary/getScope/list";
	public static final String CERTIFICATE_WARN = "/doctors/snapshot/warn";
	public static final String PERSONROLEUPDATE = "/doctors/personRole/update";
	public static final String QUERYPERSONROLE = "/doctors/personRole/query";

	// 自定义开关消息提醒
	public static final String DOCTORS_GET_WX_MESSAGE_NOTIFY_SWITCH = "/doctors/wechat/message/push/get/byAccountIdAndStaffType"; // 查询开关
	public static final String DOCTORS_CLOSE_WX_MESSAGE_NOTIFY = "/doctors/wechat/message/push/close"; // 关闭消息提醒

	// 图片验证码
	public static final String IMAGE_CAPTCHA = "/uc/captcha/get/";
	public static final String CHECK_IMAGE_CAPTCHA = "/uc/captcha/check/";

	public static final String CONFIRM_ARRIVAL = "/homecare/staff/arriveLocation";  //医护到达目的地

	// 接诊
	public static final String QUERY_TUWEN_SERVER_STATUS = "/patc/diagnosis/queryStatus";
	public static final String TUWEN_OPEN_SWITCH = "/patc/diagnosis/updateStatus";
	public static final String TUWEN_OPEN_SERVER = "/patc/diagnosis/openServer";
	public static final String TUWEN_ORDER_LIST = "/patc/consultationReport/doctors/list";
	public static final String TUWEN_ORDER_DEAL = "/patc/consultationReport/isAccept";
	public static final String TUWEN_ORDER_MSG_SEND = "/patc/templateMsg/send";
	public static final String TUWEN_ORDER_REFUSEREASON = "/patc/consultationReport/createRefuseReason"; // 拒绝理由
	public static final String TUWEN_ORDER_REFUNREASON = "/patc/consultationReport/createRefundReason"; // 退款理由

	public static final String SELF_DOCTOR_ORDER_LIST = "/patc/privateDoctor/listForDoctor"; // 私人医生订单

	/**
	 * These two are the only paths under /schedule.
	 */
	public static final String VIDEO_ONDUTY_APPLY = "/schedule/cycleDetailApi/queryForHome"; // 申请值班情况查询详情
	public static final String VIDEO_ONDUTY_APPLY_INFO = "/schedule/cycleAccountApi/queryByHome"; // 申请值班情况查询

}
