/*
 * Serializable record of one applicant for a group consultation, with identity, contact and
 * address strings plus a selection flag. The fields are public and also wrapped by getters and
 * setters, so direct writes and setter calls change the same state. All personal data, age
 * included, is held as a String with no validation.
 */
package com.brameria.hhylyh.myhuizhen.bean;

import java.io.Serializable;

/**
 * 多人会诊申请情况/会诊内容
 *
 */
public class GroupConsultationApplyInfoBean implements Serializable {

    /**
     * A fixed version id keeps serialized copies compatible while the field set stays the same.
     */
    private static final long serialVersionUID = -2498665917289656608L;

    public String consultationAccountId;//会诊帐号
    public String consultationRelationPhone;//会诊关系人电话
    /**
     * Kept as text, so any age arithmetic needs parsing by the caller.
     */
    public String customerAge;//年龄
    public String customerCard;//身份证号
    public String customerId;//用户id
    public String customerName;//用户名字
    public String customerSexCode;//sex
    public String homeAddress;//家庭住址

    /**
     * UI selection state: it starts false, has no getter or setter, and is left out of toString.
     */
    public boolean status = false;//是否被选中

    /**
     * Lists every field except status.
     */
    @Override
    public String toString() {
        return "GroupConsultationApplyInfoBean{" +
                "consultationAccountId='" + consultationAccountId + '\'' +
                ", consultationRelationPhone='" + consultationRelationPhone + '\'' +
                ", customerAge='" + customerAge + '\'' +
                ", customerCard='" + customerCard + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerSexCode='" + customerSexCode + '\'' +
                ", homeAddress='" + homeAddress + '\'' +
                '}';
    }

    /**
     * The accessors below read and write the public fields directly, with no checks or defaults.
     */
    public String getConsultationAccountId() {
        return consultationAccountId;
    }

    public void setConsultationAccountId(String consultationAccountId) {
        this.consultationAccountId = consultationAccountId;
    }

    /**
     * Static accessor for the constant above, and it reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getConsultationRelationPhone() {
        return consultationRelationPhone;
    }

    public void setConsultationRelationPhone(String consultationRelationPhone) {
        this.consultationRelationPhone = consultationRelationPhone;
    }

    public String getCustomerAge() {
        return customerAge;
    }

    public void setCustomerAge(String customerAge) {
        this.customerAge = customerAge;
    }

    public String getCustomerCard() {
        return customerCard;
    }

    public void setCustomerCard(String customerCard) {
        this.customerCard = customerCard;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerSexCode() {
        return customerSexCode;
    }

    public void setCustomerSexCode(String customerSexCode) {
        this.customerSexCode = customerSexCode;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }
}
