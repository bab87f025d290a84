/*
 * Carries the service phone number returned for a callback request.
 */
package com.pridatec.im.vo;

public class DoctorCallUserBean {

    /**
     * 服务电话
     */
    public String servicePhone ;
}
