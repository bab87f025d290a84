/*
 * Holds two public strings, opt and bookedId, with no behaviour.
 */
package com.brameria.hhylyh.receiver.response;

public class JpushBean {
    public String opt;
    /**
     * 	预约订单id
     */
    public String bookedId;
}
