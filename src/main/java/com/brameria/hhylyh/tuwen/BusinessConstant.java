/*
 * String keys for the graphic-and-text consultation screens, inheriting the keys of EaseConstant.
 * Each value is a lookup key, so two keys must never share a value, and changing a value breaks
 * any reader still using the old string.
 */
package com.brameria.hhylyh.tuwen;

import com.hyphenate.easeui.EaseConstant;

/**
 *
 * 图文服务的一些常量
 */
public class BusinessConstant extends EaseConstant {
    //是否显示提交病例按钮
    public static final String IS_OPEN_TUWEN_SERVICE = "is_open_tuwen_service";
    //是否显示接单按钮
    public static final String IS_OPEN_TUWEN_SERVICE_ON = "is_open_tuwen_service_on";
    // 是否启动就跳转到报告界面
    public static final String IS_FROM_NOTIFICATION = "is_from_notification";
    //订单状态
    public static final String TUWEN_ORDER_STATUS = "tuwen_order_status";
    public static final String GRAPHICID = "graphicId";
    public static final String GROUP_ID = "group_id";
    //登陆后返回的医生云账号
    public static final String USER_ACCOUNTID = "userAccountId";
    public static final String PATIENT_NAME = "patient_name";
    public static final String DOCTOR_AVATAR = "doctor_avatar";
    //是否显示填写报告表单按钮
    public static final String HAS_FILLED_REPORT = "has_filled_Report";
    public static final String COUNTDOWN_TIME = "countdown_time";
}
