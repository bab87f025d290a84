/*
 * Maps each server call the client can make to its relative path, its HTTP method and whether it
 * needs a token, with one enum constant per call. Each constant is built once by one of five
 * constructors. A constructor fills in only the values it is given, and the field defaults (POST,
 * retry count 1, no token) cover the rest. Callers read a constant's settings through the getters,
 * and the nested RequestMethod enum supplies the method as a plain string. The token flag is the
 * only value that can change after construction: setToken rewrites it on the shared constant.
 */
package com.brameria.hhylyh.framework.network;

/**
 * 服务器端接口定义
 */
public enum ServerInterfaceDefinition {
    /**
     * Each entry's first argument is a relative path. getOpt returns it exactly as written, so a
     * leading slash, or the lack of one as in SEND_SHAREINFO and the index.php entries, reaches
     * the caller unchanged.
     */
    SENDCODE("/doctors/snapshot/captcha-login", RequestMethod.POST),
    REGIEST_SENDCODE("/doctors/snapshot/captcha-register", RequestMethod.POST),
    REGIEST_CHECK("/doctors/snapshot/check-register", RequestMethod.POST),
    /**
     * LOGIN2 and CODE_LOGIN post to /doctors/snapshot paths, while LOGIN further down posts to a
     * /honghclient path. Choosing a constant therefore chooses the endpoint; they are not aliases.
     */
    LOGIN2 ("/doctors/snapshot/login/psd", RequestMethod.POST),
    CODE_LOGIN ("/doctors/snapshot/login/captcha", RequestMethod.POST),
    /**
     * Paths begin with several different prefixes, such as /doctors/snapshot, /honghclient and
     * bare roots like /account. The prefix is part of the stored string, so two constants that
     * differ only in prefix point at different paths.
     */
    UPDATE_PASSWORD("/honghclient/NursAndDoctAccount/uplpassword", RequestMethod.POST),
    OPT_GET_HELP("/account/helpDoctor", RequestMethod.GET),
    OPT_POST_SUGGESTION("/account/suggestion", RequestMethod.POST),
    /**
     * The HTTP method comes from the second argument, not from the name. OPT_GET_DECLARE is sent
     * as POST, and OPT_POST_ADDAGENDA just below reports GET.
     */
    OPT_GET_DECLARE("/honghclient/userAccount/declare", RequestMethod.POST),
    OPT_POST_GRADE("/honghclient/account/grade", RequestMethod.POST),
    OPT_POST_ADDAGENDA("/honghclient/clinic/addAgenda", RequestMethod.GET),
    OPT_POST_UPLAGENDA("/oasis/clinic/uplAgenda", RequestMethod.POST),
    /**
     * A trailing true selects the (String, RequestMethod, boolean) constructor. It marks the call
     * as needing a token and leaves the retry count at its default of 1.
     */
    OPT_GET_GETMEDICALRECORD("/honghclient/erm/getErmByDocid", RequestMethod.POST, true),
    OPT_GET_SICKNESSCATALOG("/honghclient/hisdiagnosis/getHisSsicknessCatalog", RequestMethod.GET),
    OPT_GET_SICKNESSINDEX("/hisdiagnosis/getHisSsicknessIndex", RequestMethod.GET),
    OPT_GET_SICKNESSREFERENCE("/honghclient/hisdiagnosis/getHisSsicknessReference", RequestMethod.GET),
    OPT_GET_DIAGNOSISCATALOG("/dissertation/getHisDiagnosisCatalog", RequestMethod.GET),// 诊断分类
    OPT_GET_DIAGNOSISINDEX("/honghclient/hisdiagnosis/getHisDiagnosisIndex", RequestMethod.GET),// 诊断索引
    OPT_GET_DIAGNOSIS_REFERENCE("/hisdiagnosis/getHisDiagnosisReference", RequestMethod.GET),
    OPT_GET_TEACH("/clinic/getTeach", RequestMethod.GET),
    OPT_POST_UPLOADDOCTORINFORMATION("/honghclient/NursAndDoctAccount/uploadNursAndDocinformation", RequestMethod.POST),
    OPT_POST_INCOMEDETAIL("/honghclient/clinic/getIncomeDetail", RequestMethod.POST),
    OPT_GET_ADMISSIONSDETAIL("/honghclient/workstation/getAdmissionsDetail", RequestMethod.GET),
    OPT_POST_ADMISSIONSWAITING("/honghclient/workstation/admissionsWaiting", RequestMethod.POST),
    OPT_POST_DELAGENDA("/honghclient/clinic/delAgenda", RequestMethod.POST),
    OPT_POST_RECHECK("/honghclient/workstation/recheck", RequestMethod.POST),
    OPT_POST_STARTNURSING("/honghclient/workstation/startNursing", RequestMethod.POST),
    /**
     * This OPT_POST_ constant is declared with GET, so getRequestMethod returns GET for it despite
     * the prefix.
     */
    OPT_POST_FINISHNURSING("/honghclient/workstation/finishNursing", RequestMethod.GET),
    GET_MY_SYSMSG_DETAIL("/SysMessage/getMessageInfo", RequestMethod.POST),
    GET_MY_UNREADSYSMSG("/honghclient/SysMessage/getMyUnRead", RequestMethod.POST),// 获取未读系统消息
    /**
     * Likewise, the password-recovery code request is declared GET while the recovery itself on
     * the next line is POST.
     */
    OPT_POST_FINDPASSWORD_VERTITY("/honghclient/account/verificationcode", RequestMethod.GET),
    OPT_POST_FINDPASSWORD("/honghclient/account/retrievepassword", RequestMethod.POST),
    OPT_POST_GETAUTHDATA("/honghclient/NursAndDoctAccount/getOaddoctorinformation", RequestMethod.POST),
    /**
     * Only a path and a boolean are given here, so the (String, boolean) constructor runs. The
     * method stays at the POST default despite the OPT_GET_ prefix, and the token flag becomes
     * true.
     */
    OPT_GET_GETCHENGYUANBINGLI("/erm/getEmrMainByCustomer", true),
    OPT_GETSUBJECTLIST("/honghclient/dissertation/getDissertation", RequestMethod.POST),
    OPT_GETSUBJECTDETAIL("/honghclient/dissertation/getDissertationById", RequestMethod.POST),
    OPT_ADDCOMMENT("/honghclient/dissertation/addComment", RequestMethod.POST),
    OPT_ADDREPLY("/honghclient/dissertation/addReply", RequestMethod.POST),
    OPT_GETCOMMENT("/honghclient/dissertation/getComment", RequestMethod.POST),
    OPT_GETREPLY("/honghclient/dissertation/getReply", RequestMethod.POST),
    GET_MY_SYSMSG("/SysMessage/getMyMessages", RequestMethod.POST),// 获取系统消息

    /**
     * With only a path, the one-argument constructor runs and both defaults apply: the call is
     * POST and no token is required. CONFIRM_PAY on the next line is built the same way.
     */
    GET_UPTATE_YUYUE("/honghclient/bookedAction/bookedAction"),// 确认已到，支付定金，已经支付，取消预约
    CONFIRM_PAY("/honghclient/workstation/confirmPay"),
    SELECT_BOOKED_STATE("/honghclient/workstation/payment", RequestMethod.GET),// 查询状态
    GET_SERVERTIME("/common/getServerTime.json", RequestMethod.POST),// 获取服务器时间
    /**
     * Like OPT_GET_GETCHENGYUANBINGLI, this uses the (String, boolean) form, so it is a POST call
     * that needs a token.
     */
    GET_YUYUE_DETAIL("/booked/detail", true),// 获取预约详情
    GET_COMPANY_BY_NURSEID("/company/selectCompanyByDoctorid", RequestMethod.POST),// 根据医生ID获取公司信息
    GET_ROOM_RAND("/chatrooms/getRoomRand", RequestMethod.POST),// 随机图
    GET_CHATROOMS("/chatrooms/getChatrooms", RequestMethod.POST),// 聊天室列表
    GET_DOCTOR_CALL_USER("/honghclient/docPhoneCall/getServicePhone", RequestMethod.POST, true),// 获取服务电话

    GET_DISSERTATION_FIXED("/dissertation/getDissertationFixed", RequestMethod.POST),// 获取固定学习内容
    // 提现记录
    GET_WITHDRAW_BYSTAFFID("/staffearning/getWithdrawlistByStaffid", RequestMethod.POST),

    GET_SERVICE_MONEY("/common/getOrderTotalPriceForClient", RequestMethod.POST),
    CANCEL_BOOK("/booked/cancleBook.json", RequestMethod.POST),// 预约取消订单
    UP_POSITIONINFO("/honghclient/staffConfig/updateDoctorPosition", RequestMethod.POST),

    /**
     * This path ends with a slash and is stored that way. Anything meant to follow it is not part
     * of the constant.
     */
    GET_QR_CODE("/weixin/doctor/qrcode/", RequestMethod.GET),//二维码生成
    /**
     * The stored path ends in a question mark, and getOpt returns that character as part of the
     * string.
     */
    GET_ADDTOPIC("/dissertation/addTopic?", RequestMethod.POST),//问题反馈
    GET_GUIDE("/guide/getGuideImageForClinetDoc", RequestMethod.GET),//引导图

    GET_METRICDIC("/ermNurse/getMetricdiclist", RequestMethod.GET),//检测项

    /**
     * One-argument entry: POST, no token.
     */
    GET_BANKCARDNAME("/honghclient/bankcard/getBankInfo"),//获取银行名称
    GETACCOUNTWITHDRAWBYACCOUNTID("/honghclient/staffearning/getAccountWithdrawByAccountid", RequestMethod.POST),//我的提现账号
    SETACCOUNTWITHDRAW("/honghclient/staffearning/addAccountWithdraw", RequestMethod.POST),//添加提现账户

    /**
     * The three area constants differ only in the level segment (1, 2, 3) inside a path ending in
     * a slash. Each is a separate constant rather than one constant with a parameter.
     */
    GET_NURSE_PROVINCE("/uc/area/get/1/", RequestMethod.GET),// 获取省
    GET_NURSE_CITY("/uc/area/get/2/", RequestMethod.GET),// 获取市
    GET_NURSE_DISTRICT("/uc/area/get/3/", RequestMethod.GET),// 获取县
    SAVE_REGULAR_LOCATION("/userAccount/saveOrUpdateUserRegularLocation", RequestMethod.POST),// 保存或修改常驻地

    // 查询常驻地信息
    GET_REGULAR_LOCATION("/userAccount/getUserRegularLocation", RequestMethod.POST),
    GET_COUPON_INFO("/coupon/getCollectForPay", RequestMethod.POST),// 获取优惠券
    GET_SERVICECARD_INFO("/clubcard/getCardInfoForNurseClient", RequestMethod.POST),// 获取服务卡信息
    GET_SERVICEPAY_INFO("/receipt/servicePayForNurseClient", RequestMethod.POST),// 获取谊和通卡信息
    DELETE_USER_REGULAR_LOCATION("/userAccount/deleteUserRegularLocation", RequestMethod.POST),
    // 查询首页轮播图
    GET_INDEXIMAGESFORNURSECLIENT("/doctorclient/getIndexInfoForDoctorClient", RequestMethod.POST),
    GET_NEWSNURSE_ALLNEWS("/aibei/http/share/cardList/classIndexByLabe", RequestMethod.GET), // 异步获取新版护士所有的资讯信息
    GET_SEND_ORDER("/homecare/staff/bookedAdList", RequestMethod.POST),// 获取用户发布需求列表
    GET_NURSE_SERIVCE_COUNT_FOR_MONTH("/honghclient/doctorclient/getDoctorBookedCountForMonthNew", RequestMethod.POST),// 获取本月预约服务数和接单信息
    GET_DOCTOR_SERVICE_ORDERINFO("/homecare/staff/staffBookedList", RequestMethod.POST),// 根据护士编号获取预约的服务订单信息
    GET_PUSH_ORDER_STATUS("/honghclient/doctorclient/getPushOrderStatus", RequestMethod.POST),// 查询是否开启接单服务
    CLOSE_OR_OPEN_PUSH("/honghclient/doctorclient/closeOrOpenPush", RequestMethod.POST),// 开启或关闭接单服务
    ADD_DOCTOR_HOSPITAL("/honghclient/doctorclient/addDoctorHospital", RequestMethod.POST),// 添加执业医院
    GET_NURSE_SEND_MSG_INFO("/booked/sendMsgInfo", RequestMethod.POST), // 获取服务产品信息
    GET_NURSE_TEACH("/newsNurse/teach", RequestMethod.POST),// 查询资讯列表
    GET_NURSE_TEACH_BY_TYPEID("/newsNurse/teachbytypeid", RequestMethod.POST),// 根据新闻上条id查询下条新闻
    /**
     * This path has no /honghclient prefix and requires a token. GET_USER_LIST_INDEX further down
     * uses the prefixed path with no token, so the two constants send different requests.
     */
    GET_GET_USER_LIST_INDEX("/relation/getUserListIndex", RequestMethod.POST, true),
    ADD_USER_GROUP("/relation/addUserGroup", RequestMethod.POST),
    SEARCH_USER_BYNAME("/relation/searchUserByName", RequestMethod.POST),
    GET_THREAD_WEB("/dissertation/getThreadweb", RequestMethod.POST),
    GET_GROUP_LIST("/relation/getOwnerGroupList", RequestMethod.POST),
    RE_NAME_USER_GROUP("/relation/ChangeUserGroup", RequestMethod.POST),// 修改分组名称
    DEL_USER_GROUP("/relation/delUserGroup", RequestMethod.POST),// 删除分组

    GET_ACCOUNT_INFO_FORNURSE("/userCustomer/getAccountInfoForNurseClient", RequestMethod.POST, true),
    // 获取病人基本信息列表
    GET_PATIENTLIST("/honghclient/healthrecord/patientList", RequestMethod.POST),
    // 获取病历夹的menu列表
    GET_HEALTH_RECORD_MENU("/common/getMenuListOfHeathRecordForClient", RequestMethod.POST),
    // 获取个人基本信息
    GET_PERSON_BASICAL_HEALTH_DATA("/honghclient/healthrecord/basicInformation", RequestMethod.POST),
    // 获取体征检测
    GET_PHYSICAL_SIGN("/honghclient/healthrecord/physicalSignDetection", RequestMethod.POST),
    // 获取 图表分析
    GET_PATIENT_CHART("/honghclient/healthrecord/chart", RequestMethod.POST),
    GET_PATIENT_DRUGS_HISTORY("/honghclient/healthrecord/patientDrugsHistory", RequestMethod.POST), // 药史
    GET_THREEHISTORY("/honghclient/healthrecord/threeHistory", RequestMethod.POST), // 三史
    GET_USERS_INFO_FOROWER("/relation/getUsersInfoForOwer", RequestMethod.POST),
    GET_CAPTCHA_FOR_LOGIN("/honghclient/NursAndDoctAccount/getcaptchaForLogin", RequestMethod.GET),
    GET_CAPTCHA_FOR_MODIFY_PWD("/honghclient/NursAndDoctAccount/getcaptchaForUpdPassword", RequestMethod.GET),
    GET_USERS_INFO_ADDGOUP("/relation/getUsersInfoForAddGoup", RequestMethod.POST),// 添加好友到分组
    // 获取城市信息
    GET_GET_AREABY_LEVEL1("/honghclient/publicarea/getAreaByLevel1", RequestMethod.POST),
    // 获取区域信息
    GET_GET_AREABY_LEVEL2("/honghclient/publicarea/getAreaByLevel2", RequestMethod.POST),
    /**
     * Compare GET_GET_USER_LIST_INDEX above: this one uses the /honghclient prefix and keeps the
     * default of no token.
     */
    GET_USER_LIST_INDEX("/honghclient/relation/getUserListIndex", RequestMethod.POST),
    // 获取工作年限
    GET_WORK_YEAR("/NursAndDoctAccount/getWorkYear", RequestMethod.POST),
    // 获取行业名称
    GET_PROFESSIONAL("/honghclient/NursAndDoctAccount/getProfessional", RequestMethod.POST),
    // 获取诊所级别
    GET_CLINIC_LEVEL("/honghclient/clinic/getClinicLevel", RequestMethod.POST),
    // 根据区域ID获取所有的机构
    GET_CLINIC_BYAREA("/clinic/getClinicByAreaIsself", RequestMethod.POST),
    // 创建部门
    ADD_DEPT("/honghclient/dept/addDept", RequestMethod.POST),
    // 地址转化
    CONVERT_ADDRESS_TO_CODE("/common/convertAddressToSysCode", RequestMethod.POST),
    // 注册诊所信息
    ADD_CLINIC("/clinic/addclinic", RequestMethod.POST),

    EDIT_PATIENT_NOTE("/userCustomer/editPatientNote", RequestMethod.POST), // 病人详情备注
    //检查版本是否更新
    GET_VERSION_CODE("/honghclient/userAccount/version", RequestMethod.POST),
    //通过登录后的检查
    QUERY_REJECT("/honghclient/NursAndDoctAccount/queryRejectNote"),

    GET_SERVICE_INFO_FORNURSE("/userCustomer/getServiceInfoMoreForNurseClient", RequestMethod.POST, true),
    /**
     * From here through the phone-call and order entries, most constants pass true as the third
     * argument and so require a token. GET_ROOM_DETAIL, GET_CLINIC_DETAIL and GET_SHARE_URL are
     * the exceptions in this block.
     */
    GET_MY_ROOM_LIST("/honghclient/productRoom/myRoomList", RequestMethod.GET, true),
    GET_CANCLE_SUB("/honghclient/productRoom/myRoomInfo", RequestMethod.GET, true),
    GET_ROOM_DETAIL("/honghclient/productRoom/getRoomDetail", RequestMethod.GET),
    GET_CLINIC_DETAIL("/honghclient/productRoom/modifyRoomDetail", RequestMethod.POST),
    GET_BACK_CARD("/honghclient/productRoom/doctorCancelReason", RequestMethod.POST, true),
    GET_CANCLE_CAUSE("/honghclient/productRoom/cancelMyRoom", RequestMethod.GET, true),
    /**
     * GET_TimeIds further down holds the same path and method but keeps the default of no token.
     * Which constant a caller picks decides whether a token is attached.
     */
    GET_ORDER_CLINIC_TIME("/honghclient/productRoom/getTimeids", RequestMethod.POST, true),
    GET_CUSTOMERLIST_INDOCTOR("/honghclient/productRoom/customerListInDoctor", RequestMethod.GET, true),
    GET_PHONECALL_ADDCONSULATATIONTIME("/honghclient/docPhoneCall/addConsultationTime", RequestMethod.POST, true),//医生设置电话时段
    GET_PHONECALL_MYSCHEDUL("/honghclient/docPhoneCall/myschedul", RequestMethod.POST, true),
    GET_PHONECALL_CLOSETIME("/honghclient/docPhoneCall/changeConsultationTimeStatus", RequestMethod.POST, true),//更改咨询时间状态
    GET_PHONECALL_DELETETIME("/honghclient/docPhoneCall/deleteConsultationTime", RequestMethod.POST, true),//电话删除
    GET_PHONECALL_ADDPRICE("/honghclient/docPhoneCall/addPhoneCallPrice", RequestMethod.POST, true),//添加电话价格
    GET_PHONECALL_DELETEPRICE("/honghclient/docPhoneCall/deletePhoneCallPrice", RequestMethod.POST, true),//删除电话价格
    GET_PHONECALL_OPENPHONECALL("/honghclient/docPhoneCall/openPhoneCall", RequestMethod.POST, true),//电话开关的开启
    GET_PHONECALL_GETORDERLIST("/honghclient/docPhoneCall/getOrderList", RequestMethod.POST, true),
    GET_PATENT_DETAIL("/honghclient/docPhoneCall/getOrderDetail", RequestMethod.POST, true),//病人详情
    GET_PHONECALL_GIVEUP_DETAIL("/honghclient/docPhoneCall/toGiveupOrder", RequestMethod.POST, true),//弃单详情
    GET_PHONECALL_GIVEUP("/honghclient/docPhoneCall/doGiveupOrder", RequestMethod.POST, true),//弃单
    GET_PHONECALL_CHANGETIME("/honghclient/docPhoneCall/modifyConsultationTime", RequestMethod.POST, true),//修改电话时间
    GET_PHONECALL_SHOWSELECTIME("/honghclient/docPhoneCall/queryConsultationTime", RequestMethod.POST, true),//查看选择时间段
    GET_PHONECALL_DOCALL("/honghclient/docPhoneCall/binding", RequestMethod.POST, true),//绑定手机号
    GET_PHONECALL_DOCALL_ORDER("/honghclient/cliPhoneCall/binding", RequestMethod.POST, true),//绑定手机号

    GET_NEW_ORDERDETAIL("/honghclient/doctorclient/detail", RequestMethod.POST, true),//订单详情
    GET_NEW_ORDERDETAIL_PRICE("/honghclient/doctorclient/getOrderTotalPriceForDocClient", RequestMethod.POST, true),//获取服务总价
    GET_COMMON_SENDOUT("/honghclient/doctorclient/doctorSetOut", RequestMethod.POST, true), //出门
    GET_COMMON_STARTSERVICE("/honghclient/doctorclient/doctorStartService", RequestMethod.POST, true),
    GET_COMMON_STARTSERVICE_PRICE("/honghclient/doctorclient/doctorFinishService", RequestMethod.POST, true), // 结束服务选服务项后进入服务
    GET_SHARE_URL("/honghclient/pro/getUrl", RequestMethod.GET),//分享

    GET_ROB_ORDER_DETAIL("/homecare/staff/bookedList", RequestMethod.POST, true),
    GET_ROBORDER_LIST("/doctor/getHomecareList", RequestMethod.POST, true),
    GET_ROBORDER_DELETE("/honghclient/doctor/addOrDeleteHomecare", RequestMethod.POST, true),
    GET_DETAIL_FORBOOK("/honghclient/doctorclient/detailForBook", RequestMethod.POST, true),
    GET_DETAIL_ABANDON("/honghclient/doctorclient/abandonOrder", RequestMethod.POST, true), // abandon
    GET_ORDERDETAIL_ROBORDER("/honghclient/doctorclient/orderConfirm", RequestMethod.POST, true), // 抢单
    GET_FINISH_ORDER("/honghclient/docPhoneCall/finishOrder", RequestMethod.POST, true),
    GET_CHANGE_FIRST("/honghclient/docPhoneCall/changeFirstStatus", RequestMethod.POST, true),
    GET_IS_FIRST("/honghclient/docPhoneCall/isFirst", RequestMethod.POST, true),
    /**
     * Same path as GET_ORDER_CLINIC_TIME but without the token flag. A lookup by path alone would
     * match two constants, so callers refer to the constant itself.
     */
    GET_TimeIds("/honghclient/productRoom/getTimeids", RequestMethod.POST),
    GET_AREABYPARENT("/publicarea/getAreaByParent", RequestMethod.POST),
    GET_MOTIFY_ORDER("/honghclient/doctorclient/confirmMotifyOrder", RequestMethod.POST, true),

    GET_id_card("/NursAndDoctAccount/getConfusionIdCard", RequestMethod.POST, true),
    CHECK_IDCARD("/NursAndDoctAccount/checkIdCardSuffix", RequestMethod.POST, true),
    CHECK_NEW_PHONE_CAPTCHA("/honghclient/NursAndDoctAccount/getCaptchaForChangeMobile", RequestMethod.POST, true),
    CHANGE_MOBILE("/honghclient/NursAndDoctAccount/changeMobile", RequestMethod.POST, true),
    GET_SHARE_INFO("/honghclient/pro/getShareQRUrl", RequestMethod.GET, true),

    /**
     * Unlike most entries, this path has no leading slash and no directory segments. It is stored
     * and returned exactly as given.
     */
    SEND_SHAREINFO("medic-share", RequestMethod.POST, true),

    /**
     * The query part beginning at the question mark is embedded in the stored path. For this entry
     * and the other index.php entries, the string already contains a question mark when the caller
     * receives it.
     */
    GET_ORDER_TIME("index.php?r=order/get-indate", RequestMethod.GET),
    GET_DOCTOR_ORDER_NUM("index.php?r=order/doctor-order-num", RequestMethod.GET),
    GET_ALIWXPICTURE("/ScanPay/getAliWxQrcode", RequestMethod.POST),
    GET_APP_ADVERTISING_INFO("/advertising/getAPPAdvertisingInfo", RequestMethod.POST),
    GET_YUNHIS_SHARE_INFO("/aibei/http/share/getShareInfo", RequestMethod.GET, true),

    /**
     * 获取会诊详情
     */
    GET_CONSULTATION_ORDERDETAIL("/honghclient/consultation/getConsultationDetail", RequestMethod.POST),


    /**
     * Space before the parenthesis is ordinary Java whitespace; the constant is built like any
     * other two-argument entry.
     */
    ACCEPT_APPLY ("index.php?r=order/accept", RequestMethod.POST),
    DOCTORORDER_LIST ("index.php?r=order/list-for-doctor", RequestMethod.GET),
    DOCTOROOPEN_SERVICE("index.php?r=doctor/service-info", RequestMethod.GET),
    DOCTORORDER_LIST_DETAILS ("index.php?r=order/detail-for-doctor", RequestMethod.GET),
    DOCTORORDER_GET_PATIENT_DETAILS ("index.php?r=user/info", RequestMethod.GET), //病历夹-个人信息
    DOCTORORDER_GET_PATIENT_SERVICE_DATA ("index.php?r=service/info", RequestMethod.GET),//体征检测
    GET_CONSULATION_PROGRESS("/honghclient/consultation/getConsultationStatusLine", RequestMethod.POST),
    GET_CONSULTATION_ORDERLIST("/honghclient/consultation/getAllOwnerConsultation", RequestMethod.POST,true),
    ADD_CONSULTATION_SUMMARIZE("/honghclient/consultation/addConsultationSummarize", RequestMethod.POST,true),
    UPDATE_VIDEO_RECORD("/honghclient/videos/updateVideoRecord", RequestMethod.POST),
    VIDEO_STATUS("/exam/train/detailState", RequestMethod.POST), // 视频观看状态
    PASS_SUMMARIZE("/honghclient/consultation/passSummarize", RequestMethod.POST,true),
    // 以下路径由本项目自定（没有来源给出这些接口的路径），由后台替身提供
    GET_PRD_PRODUCT_VCLINIC("/honghclient/clinic/getPrdProductVclinic", RequestMethod.POST),// 获取诊所（工作室）信息
    /**
     * In this block most entries are POST without a token. Exceptions: the three
     * execution-hospital entries (GET_DOCTOR_WORK_HOSPITAL, GET_SCHEDULE_STATUS,
     * REMOVE_DOCTOR_HOSPITAL) and the two customer entries (GET_USER_CUSTOMER, GET_CUSTOMER) pass
     * true. The medication, report, appointment and service-project queries use GET, and
     * GET_SUB_ROOM does both.
     */
    GET_MEDICAL_TEAM("/honghclient/clinic/getMedicalTeam", RequestMethod.POST),// 获取诊所医疗团队成员（分页）
    GET_ADD_MEDICAL_TEAM_LIST("/honghclient/clinic/getAddMedicalTeamList", RequestMethod.POST),// 获取可以添加到医疗团队的成员（分页）
    ADD_MEDICAL("/honghclient/clinic/addMedical", RequestMethod.POST),// 添加医疗团队成员
    INTERCALATE_VCLINIC("/honghclient/clinic/intercalateVclinic", RequestMethod.POST),// 设置个性诊所（背景图随表单上传）
    GET_ANNUAL_INCOME("/honghclient/clinic/getAnnualIncome", RequestMethod.POST),// 年度收入
    GET_SERVE_COMMENT("/honghclient/clinic/getServeComment", RequestMethod.POST),// 服务评价列表（分页）
    GET_COMMENT_LIST("/honghclient/clinic/getCommentList", RequestMethod.POST),// 用户评价列表（分页）
    GET_CUSTOMSERVICE("/honghclient/clinic/getCustomservice", RequestMethod.POST),// 客服服务记录（分页）
    SET_ZHENLIAO("/honghclient/clinic/setZhenLiao", RequestMethod.POST),// 诊疗设置：开启或关闭预约诊疗
    GET_MY_DOCTOR_TEAM("/honghclient/clinic/getMyDoctorTeam", RequestMethod.POST),// 我的医生团队
    GET_MY_NURSE_TEAM("/honghclient/clinic/getMyNurseTeam", RequestMethod.POST),// 我的护士团队
    GET_NURSE_CUSTOMER("/honghclient/clinic/getNurseCustomer", RequestMethod.POST),// 护士（主任）详情
    GET_SCHEDULE_LIST("/honghclient/clinic/getScheduleList", RequestMethod.POST),// 我的日程与排班
    GET_AVAILY_DATE_FOR_STAFF("/honghclient/clinic/getAvailyDateForStaff", RequestMethod.POST),// 某月有日程的日期
    GET_CURRENT_SCHEDULE("/honghclient/clinic/getCurrentSchedule", RequestMethod.POST),// 某天的日程
    GET_SCHEULE_BY_DATE("/honghclient/clinic/getScheuleByDate", RequestMethod.POST),// 某天的排班
    ADD_SCHEUL_FOR_STAFF("/honghclient/clinic/addScheulForStaff", RequestMethod.POST),// 添加某天的排班
    ADD_SCHEULE_BY_RULE("/honghclient/clinic/addScheuleByRule", RequestMethod.POST),// 按规则（每周的哪几天）批量排班
    MODIFY_SCHEULE_FOR_DAY("/honghclient/clinic/modifyScheuleForDay", RequestMethod.POST),// 修改某天的排班
    DELETE_SCHEULE_FOR_DAY("/honghclient/clinic/deleteScheuleForDay", RequestMethod.POST),// 删除某天的排班
    GET_DOCTOR_WORK_HOSPITAL("/honghclient/doctorclient/getDoctorWorkHospital", RequestMethod.POST, true),// 医生的执业医院
    GET_SCHEDULE_STATUS("/honghclient/doctorclient/getScheduleStatus", RequestMethod.POST, true),// 执业医院是否还有排班（status 1：有，不能删除）
    REMOVE_DOCTOR_HOSPITAL("/honghclient/doctorclient/removeDoctorHospital", RequestMethod.POST, true),// 删除执业医院
    GET_AUTH_STATUS("/honghclient/NursAndDoctAccount/getAuthStatus", RequestMethod.POST),// 认证状态（clinicManage.status：1024审核中 1025认证失败 1026认证成功 1027新用户）
    CHANGE_HOSPITAL_AND_DEPT("/honghclient/NursAndDoctAccount/changeHospitalAndDept", RequestMethod.POST),// 修改所在医院和科室
    GET_DEP_AND_SKILL("/honghclient/NursAndDoctAccount/getDepAndSkill", RequestMethod.POST),// 我的科室与技能
    GET_ALL_DEP("/honghclient/NursAndDoctAccount/getAllDep", RequestMethod.POST),// 全部科室（已选的带标记）
    GET_ALL_SKILL("/honghclient/NursAndDoctAccount/getAllSkill", RequestMethod.POST),// 全部技能（已选的带标记）
    MODIFY_DEP("/honghclient/NursAndDoctAccount/modifyDep", RequestMethod.POST),// 修改科室（逗号分隔的id）
    MODIFY_SKILL("/honghclient/NursAndDoctAccount/modifySkill", RequestMethod.POST),// 修改技能（逗号分隔的id）
    REGISTER("/honghclient/NursAndDoctAccount/register", RequestMethod.POST),// 注册
    APPROVE("/honghclient/NursAndDoctAccount/approve", RequestMethod.POST),// 提交认证信息
    LOGIN("/honghclient/NursAndDoctAccount/login", RequestMethod.POST),// 登录（注册后用返回的密码登录）
    GET_FIRST_LEVEL_DEPT_BY_CLINIC("/honghclient/dept/getFirstLevelDeptByClinic", RequestMethod.POST),// 医院的科室（一级科室及其下级）
    GET_INFO("/honghclient/userAccount/getInfo", RequestMethod.POST),// 个人信息
    UPL_HEAD("/honghclient/userAccount/uplHead", RequestMethod.POST),// 修改昵称和头像（头像随表单上传）
    GET_HEALTH_STATUS("/honghclient/userAccount/getHealthStatus", RequestMethod.POST),// 健康商城达人状态
    GET_USER_CUSTOMER("/honghclient/userCustomer/getUserCustomer", RequestMethod.POST, true),// 客户详情
    GET_CUSTOMER("/honghclient/userCustomer/getCustomer", RequestMethod.POST, true),// 我的客户（分页）
    ADD_FRIEND_HX("/honghclient/relation/addFriendHx", RequestMethod.POST),// 加为环信好友
    GET_MEDICATION_HISTORY("/honghclient/hisdiagnosis/getMedicationHistory", RequestMethod.GET),// 用药历史（分页）
    GET_MEDICINE_INDEX("/honghclient/hisdiagnosis/getMedicineIndex", RequestMethod.GET),// 药品索引（分页）
    GET_DOCTOR_REPORT("/honghclient/workstation/getDoctorReport", RequestMethod.GET),// 首次报告详情
    GET_DOCTOR_REPORT_BY_ID("/honghclient/workstation/getDoctorReportById", RequestMethod.GET),// 非首次报告详情
    ADD_DOCTOR_REPORT("/honghclient/workstation/addDoctorReport", RequestMethod.POST),// 提交医生报告
    ADD_DOCTOR_REPORT_FOR_FIRST("/honghclient/workstation/addDoctorReportForFirst", RequestMethod.POST),// 提交首次医生报告
    GET_UNTREATED_CARE_REPORT("/honghclient/workstation/getUntreatedCareReport", RequestMethod.GET),// 待处理的护理报告
    GET_TREATED_CARE_REPORT("/honghclient/workstation/getTreatedCareReport", RequestMethod.GET),// 已处理的护理报告
    COMMIT_REPORT("/honghclient/workstation/commitReport", RequestMethod.POST),// 提交护理报告（体温、脉搏、呼吸、血压，是否完成及原因、记录）
    GET_MINE_APPOINT("/honghclient/workstation/getMineAppoint", RequestMethod.GET),// 我的预约（status为null时取全部，分页）
    GET_MINE_APPOINT_MESSAGE("/honghclient/workstation/getMineAppointMessage", RequestMethod.GET),// 预约的回复信息
    GET_MY_SERVER_PROJECT("/honghclient/workstation/getMyServerProject", RequestMethod.GET),// 我的服务项目
    GET_SERVER_PROJECT("/honghclient/workstation/getServerProject", RequestMethod.GET),// 全部服务项目（已开通的带标记）
    UP_NURSE_HOMECARE("/honghclient/workstation/upNurseHomecare", RequestMethod.POST),// 修改服务项目（逗号分隔的id）
    GET_CUSTOMER_DITDETAIL("/honghclient/workstation/getCustomerDitdetail", RequestMethod.GET),// 客户的护理记录（分页）
    GET_NURSE_RECORD_LIST("/honghclient/workstation/getNurseRecordList", RequestMethod.GET),// 护理记录列表（按状态，分页）
    PAY_ONLINE("/honghclient/workstation/payOnline", RequestMethod.POST),// 在线收款
    PAY_OFFLINE("/honghclient/workstation/payOffline", RequestMethod.POST),// 线下收款，返回生成的订单号
    PAY_POS("/honghclient/workstation/payPOS", RequestMethod.POST),// POS机收款
    GET_RSA_TRADE("/honghclient/workstation/getRSATrade", RequestMethod.POST),// 支付宝支付：服务器签名的订单串
    GET_DOCTOR_PAY_ACCOUNT("/honghclient/staffearning/getDoctorPayAccount", RequestMethod.POST),// 提现账号（3微信 4支付宝）
    DOCTOR_PAY_SUBMIT("/honghclient/staffearning/doctorPaySubmit", RequestMethod.POST),// 提交提现（带验证码）
    ADD_INTERFLOW_BY_STAFF("/honghclient/dissertation/addInterflowByStaff", RequestMethod.POST),// 关注专题
    CLOSE_INTERFLOW_BY_STAFF("/honghclient/dissertation/closeInterflowByStaff", RequestMethod.POST),// 取消关注专题
    GET_SUB_ROOM("/honghclient/productRoom/getSubRoom", RequestMethod.GET, true),// 可预约的诊室
    GET_KEFU_LIST("/honghclient/clinic/getKeFuList", RequestMethod.POST),// 获取客服列表
    /**
     * The comma after the last constant is legal before the closing semicolon. New constants can
     * be added above this line without editing it.
     */
    GET_QA_LIST("/honghclient/consult/getQuestionList", RequestMethod.POST),// 咨询服务：按状态取医生收到的提问
    /**
     * The semicolon ends the constant list; everything after it is the enum body shared by all
     * constants.
     */
    ;

    /**
     * Pairs each method constant with its wire name. For both constants the stored string equals
     * the constant's own name, so getRequestMethodName and name() return the same text.
     */
    public enum RequestMethod{
        POST("POST"),
        GET("GET");
        /**
         * Set once by the constructor; there is no setter, so the string cannot change after class
         * loading.
         */
        private String requestMethodName;

        RequestMethod(String requestMethodName) {
            this.requestMethodName = requestMethodName;
        }

        public String getRequestMethodName() {
            return requestMethodName;
        }
    }

    /**
     * Every constructor assigns this, and no method reassigns it, so a constant's path is fixed
     * for the life of the process.
     */
    private String opt;
    /**
     * Field initializers run before each constructor body. Constructors that do not assign
     * requestMethod, the one-argument and (String, boolean) forms, leave it at POST.
     */
    private RequestMethod requestMethod=RequestMethod.POST;
    /**
     * Only the (String, RequestMethod, int) constructor changes this value. Every constant listed
     * above is built with a different constructor, so each of them reports 1.
     */
    private int retryNumber=1;
    /**
     * Starts false for every constant. The boolean constructors can set it, and after construction
     * setToken can change it.
     */
    private boolean isToken=false;

    /**
     * Path-only form: method stays POST, retry count 1, token flag false.
     */
    ServerInterfaceDefinition(String opt) {
        this.opt=opt;
    }
    /**
     * Sets path and method; retry count and token flag keep their defaults.
     */
    ServerInterfaceDefinition(String opt, RequestMethod requestMethod) {
        this.opt=opt;
        this.requestMethod= requestMethod;
    }
    ServerInterfaceDefinition(String opt, RequestMethod requestMethod, int retryNumber) {
        this.opt=opt;
        this.requestMethod= requestMethod;
        this.retryNumber=retryNumber;
    }
    /**
     * Java picks between this overload and the int one by the argument's type: a true or false
     * literal lands here, and an integer literal would go to the retry constructor.
     */
    ServerInterfaceDefinition(String opt, RequestMethod requestMethod, boolean isToken) {
        this.opt=opt;
        this.requestMethod= requestMethod;
        this.isToken = isToken;
    }

    /**
     * Sets path and token flag only, so the method remains POST. Example:
     * GET_YUYUE_DETAIL("/booked/detail", true) yields POST with a token required.
     */
    ServerInterfaceDefinition(String opt, boolean isToken) {
        this.opt=opt;
        this.isToken = isToken;
    }

    /**
     * Returns the stored path with no prefixing or trimming, exactly as it appears in the
     * constant's declaration.
     */
    public String getOpt() {
        return opt;
    }

    /**
     * Never null for the listed constants: either a constructor sets it to an explicit value, or
     * it keeps the POST initializer.
     */
    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    /**
     * Returns 1 for every constant listed above, since none of them uses the retry constructor.
     */
    public int getRetryNumber() {
        return retryNumber;
    }

    /**
     * Reports the flag's current value, which may differ from the declaration if setToken has been
     * called on this constant.
     */
    public boolean isToken() {
        return isToken;
    }

    /**
     * Each enum constant is a single shared instance. Changing the flag here changes what isToken
     * returns for that constant to every caller for the rest of the process, not just for the
     * current request.
     */
    public void setToken(boolean toekn) {
        this.isToken = toekn;
    }
}
