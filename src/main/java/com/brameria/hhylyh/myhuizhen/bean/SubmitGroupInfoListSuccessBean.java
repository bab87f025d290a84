/*
 * Serializable result of a successful group-information submission, holding consultation, customer
 * and order strings behind private fields with getters and setters. Every value, including price,
 * age and end date, is a String, so no format is checked or converted here. toString covers the
 * consultation and customer fields but leaves out consultationPrice, customerId, trantype and
 * orderId.
 */
package com.brameria.hhylyh.myhuizhen.bean;

import java.io.Serializable;

/**
 * 多人会诊提交资料成功bean
 *
 */
public class SubmitGroupInfoListSuccessBean implements Serializable {

    /**
     * All fields start null and change only through the setters below.
     */
    private String consultationAccountId;
    private String consultationComment;
    private String consultationEndDate;
    private String consultationId;
    private String consultationStatus;
    private String customerAge;
    private String customerCard;
    private String customerName;
    private String customerSexCode;
    private String homeAddress;
    private String patientKeeper;
    /**
     * The fields from here down are absent from toString, so logs of this bean will not show them.
     */
    private String consultationPrice;
    private String customerId;
    private String trantype;
    private String orderId;

    /**
     * Eleven fields are printed, each quoted, in declaration order from consultationAccountId to
     * patientKeeper.
     */
    @Override
    public String toString() {
        return "SubmitGroupInfoListSuccessBean{" +
                "consultationAccountId='" + consultationAccountId + '\'' +
                ", consultationComment='" + consultationComment + '\'' +
                ", consultationEndDate='" + consultationEndDate + '\'' +
                ", consultationId='" + consultationId + '\'' +
                ", consultationStatus='" + consultationStatus + '\'' +
                ", customerAge='" + customerAge + '\'' +
                ", customerCard='" + customerCard + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerSexCode='" + customerSexCode + '\'' +
                ", homeAddress='" + homeAddress + '\'' +
                ", patientKeeper='" + patientKeeper + '\'' +
                '}';
    }

    /**
     * Returns the price text exactly as stored, so any numeric use needs parsing by the caller.
     */
    public String getConsultationPrice() {
        return consultationPrice;
    }

    public void setConsultationPrice(String consultationPrice) {
        this.consultationPrice = consultationPrice;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getTrantype() {
        return trantype;
    }

    public void setTrantype(String trantype) {
        this.trantype = trantype;
    }

    /**
     * orderId and consultationId are separate fields, and setting one leaves the other unchanged.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getConsultationAccountId() {
        return consultationAccountId;
    }

    public void setConsultationAccountId(String consultationAccountId) {
        this.consultationAccountId = consultationAccountId;
    }

    public String getConsultationComment() {
        return consultationComment;
    }

    public void setConsultationComment(String consultationComment) {
        this.consultationComment = consultationComment;
    }

    /**
     * The end date is raw text, and no date parsing happens in this bean.
     */
    public String getConsultationEndDate() {
        return consultationEndDate;
    }

    public void setConsultationEndDate(String consultationEndDate) {
        this.consultationEndDate = consultationEndDate;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    /**
     * Status is stored as given, and nothing here checks it against known status values.
     */
    public String getConsultationStatus() {
        return consultationStatus;
    }

    public void setConsultationStatus(String consultationStatus) {
        this.consultationStatus = consultationStatus;
    }

    /**
     * Age stays a String, matching customerAge in GroupConsultationApplyInfoBean.
     */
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

    public String getPatientKeeper() {
        return patientKeeper;
    }

    /**
     * Setters accept null and overwrite the stored value without checks.
     */
    public void setPatientKeeper(String patientKeeper) {
        this.patientKeeper = patientKeeper;
    }
}
