/*
 * Carries four payment fields as public strings; toString prints prepay_id, nonceStr and timeStamp
 * but leaves out sign.
 */
package net.sourceforge.gallarel;

/**
 * 服务器下单后返回的微信支付参数（wxmsg），WXPayUtil 据此发起支付。
 */
public class WXPayBean {
    public String prepay_id;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public String toString() {
        return "WXPayBean{prepay_id='" + prepay_id + "', nonceStr='" + nonceStr + "', timeStamp='" + timeStamp + "'}";
    }
}
