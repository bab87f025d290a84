package com.brameria.oasismedical.framework.config;

/**
 * Plain holder of client, device and server-address settings. Every field is a public String with
 * no default, so any field never assigned reads as null. Version codes are kept as strings too.
 */
public class AppInfo {

    public String os;// 操作系统
    public String osVersion;// 操作系统版本号
    public String ver;// APP版本号
    public String uid;// 设备唯一标识
    public String imei;// 安卓 设备的IMEI号
    public String imsi;// 安卓 设备的IMSI号
    public String sourceId;// 来源标识
    public String crc;
    public String appKey;
    public String portalAddress;// 欢迎页面服务器地址
    public String h2_address;// h2请求地址
    public String consulation_address;// 多点执业地址
    public String doctororder_address;//预约医生服务器地址
    public String appVersionCode;
    public String healthUrl;//健康管理
    public String customerUrl;//个人中心
    public String productUrl;//产品详情
    public String channel;//渠道
    public String e_address; // e地址
    public String shopmall_address_forhealth;//商城
	public String shopMallAddress;//商城
	public String new_service;//新服务
	public String new_base_service;//新基础服务地址
	public String thirdService;//第三方服务
	public String gw_oasisapp;//就医导诊
	public String api_user;//就医导诊接口用户
	public String api_pwd;//就医导诊接口密码
	public String server_address_forphp;//php地址

    public String appHttpServerAddress; // 更新服务地址
	public String serverAddress; // 第三方服务器地址
    public String serverTestAddress; // 第三方测试服务器地址
    public String yijiabaoService;// 签到报到地址
	public String dn_video;// 音视频地址
	public String room_service;// 科室服务地址
	public String his_myDoctor;//我的会诊，我的医生地址
	public String yunhis_address;//云HIS地址
}
