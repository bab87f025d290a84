/*
 * Static WeChat Pay identifiers; WXPayUtil reads the app ID and merchant ID from here.
 */
package net.sourceforge.gallarel;

public class WXConstants {
    //公众账号ID 商户号（mch_id）
    public static final String APP_ID = "YOUR_WX_APP_ID"; // 公众账号ID

    public static final String MCH_ID = "YOUR_MCH_ID"; // 商户号（mch_id）

    public static final String API_KEY = "YOUR_API_KEY"; // API密钥


}
