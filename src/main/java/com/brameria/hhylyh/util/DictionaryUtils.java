/*
 * Translates between display labels and numeric code strings through one static HashMap filled
 * once in the static initializer. getCodeByValues maps a label to its code, and getValuesByCode
 * maps a code back to a label by scanning every entry. Where one label needs several codes, the
 * key carries the code as a suffix, such as "未支付1134", and the reverse lookup strips that suffix.
 * Some public constants are also stored as map values, so editing them changes the lookups too.
 */
package com.brameria.hhylyh.util;

import java.util.HashMap;
import java.util.Map;

public class DictionaryUtils {


    /**
     * Also stored as the value of the map keys "医生1005" and "护士1006", so getValuesByCode returns
     * the bare label for these codes.
     */
    public static String yishengType = "1005";
    public static String hushiType = "1006";

    public static String ZiXunPicCode = "1";
    public static String YiShengZiXunpicCode = "2";
    public static String HuShiZiXunPicCode = "3";
    public static String YuYueZiXunPicCode = "4";
    public static String accountType = "1007" ;
    public static String YUYUE_NO = "";
    public static String YUYUE_SHOUZHEN = "1106";
    public static String YUYUE_FUZHEN = "1107";
    public static String YUYUE_SPINGGU = "1108";
    public static String YUYUE_BUPINGGU = "1109";
    public static String YUYUE_YIPINGGU = "1110";
    public static String FUWU_PINGGU = "1120";
    public static String fUWU_BuPINGGU = "1121";
    public static String fUWU_YiPINGGU = "1122";
    public static String noZhuanTiGuanZhu= "0"; //设置专题未关注
    public static String isZhuanTiGuanZhu= "1"; //设置专题已关注
    public static String clientType =  "1"; //1代表上面访问的是安卓端，

    /**
     * Order matters: the element at index i is mapped to code 1009 + i, so the first card gets
     * "1009" and the eighth gets "1016".
     */
    public static String[] cardArray = {"全面医疗服务卡","家庭护理医疗卡","女性健康管理卡","家庭医生服务卡","中年健康管理卡","家庭健服务理卡","企业健康管理卡","健康敬老卡"};
    /**
     * Index i is mapped to 1081 + i, giving "1081" through "1089" for these nine titles.
     */
    public static String[] zhiChengArray = {"住院医师", "主治医师", "副主任医师", "主任医师", "护士","护师","主管护师","副主任护师","主任护师"};
    public static String[] isShiMing = {"是","否"};


    public static String yisheng_followtype = "1035";
    public static String hushi_followtype = "1036";
    public static String zhuanti_followtype = "1037";
    public static String huati_followtype = "1038";

	public static String ZIXUN_STATUES = "1184";
	public static String ZIXUN_daiPingJia = "1185";

    //订单code
    public static String DD_SC = "1098";
    public static String DD_QR = "1099";
    public static String DD_QX = "1100";
    public static String DD_DD = "1101";
    public static String DD_KHSY = "1102";
    public static String DD_JXZ = "1103";
    public static String DD_YHSY = "1104";
    public static String DD_WC = "1105";

	public static String ZIXUN_daihuifu_STATUES = "1197";//待回复



    public static Map<String, String> map = null;
    static {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("未支付1134", "1134");
        map.put("已支付1135", "1135");
        map.put("取消1136", "1136");
        map.put("已支付1137", "1137");
        map.put("异常单1138", "1138");
        map.put("未支付1158", "1158");
        map.put("已支付1159", "1159");
        map.put("已支付1160", "1160");
        map.put("未支付1161", "1161");
        map.put("已支付1162", "1162");
        map.put("取消1163", "1163");
        map.put("诊疗进行中1164", "1164");
        map.put("完成1050", "1050");
        map.put("会议", "1039");
        map.put("课程", "1040");
        map.put("现金", "1130");
        map.put("支付宝", "1131");
        map.put("保险支付", "1132");
        map.put("会员卡", "1133");
        map.put("线上支付", "1139");
        map.put("线下支付", "1140");
        map.put("男","1001");
        map.put("女","1002");
        map.put("朋友","1021");
        map.put("家人","1186");
        map.put("自己","1080");
        map.put("医生1005", yishengType);
        map.put("护士1006", hushiType);
        map.put("是", "1017");
        map.put("否", "1018");
        map.put("全科", "1028");
        map.put("专科", "1029");

        // Walks the codes from 1009 and subtracts the base to index cardArray; for i = 1011 the
        // key is cardArray[2] and the value is "1011".
        for (int i=1009;i<1009+cardArray.length;i++){
            map.put(cardArray[i-1009],""+i);
        }
        for (int i=1081;i<1081+zhiChengArray.length;i++){
            map.put(zhiChengArray[i-1081],""+i);
        }
		map.put("已评价", "1184");
		map.put("待评价", "1185");

		map.put("老年", "1");
        map.put("肿瘤", "2");
        map.put("新生儿", "3");
        map.put("产科", "4");
        map.put("透析", "5");
        map.put("糖尿病", "6");

		map.put("两性", "1190");
		map.put("母婴", "1191");
		map.put("健康", "1192");
		map.put("养生", "1193");


    }

    public static String getCodeByValues(String values){
        // Unknown labels yield "" rather than null, and so does null, because no null key is ever
        // stored.
        if(map != null && map.containsKey(values)){
           return  map.get(values);
        }
        return "";
    }

	public static String getValuesByCode(String code) {
		// Linear scan with exact comparison, so "1" matches only the entry whose value is "1", not
		// "1134". If two keys ever shared a value, HashMap iteration order would decide which
		// label is returned.
		for (String key : map.keySet()) {
			if (map.get(key).equals(code)) {
				// Suffixed keys lose every occurrence of the code: "未支付1134" with code "1134"
				// gives "未支付", while plain keys such as "男" come back unchanged.
				if(key.contains(code)){
					return key.replace(code, "");
				}else{
					return key;
				}
			}
		}
		// A null code matches nothing and also ends here with "".
		return "";
	}



}
