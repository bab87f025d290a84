/*
 * Holds one entry of the order list, with one private field, a getter and a setter per value and
 * no logic between them. Almost every value is a String, so times, ages, prices and status codes
 * are stored as given and never parsed or checked here. Doctors appear in two lists of two nested
 * types: ConsulationDoctorsBean carries the per-doctor fields, while ConsultationDoctorsBean
 * carries only a $ref string. The list fragment reads getConsultationId and the chief of the first
 * ConsulationDoctorsBean when an item is tapped.
 */
package com.brameria.hhylyh.myhuizhen.bean;

import java.util.List;

/**
 * Only the default constructor exists, so every field starts null until its setter runs; callers
 * reading a getter must allow for null.
 */
public class OrderListBean {

    /**
     * consultationId is what the list fragment passes on as the consultationId extra when an item
     * is opened; being a String, it has no numeric range enforced here.
     */
    private String consultationId;
    private String orderId;
    private String customerId;
    private String customerCard;
    private String customerName;
    private String customerPhone;
    private String customerSexCode;
    private String customerAge;
    private String homeAddress;
    private String countDown;
    private String consultationAccountId;
    private String consultationRelationPerson;
    private String consultationRelationPhone;
    /**
     * Its accessors are getCStatusUpdatetime and setCStatusUpdatetime, so anything matching
     * properties by JavaBeans accessor name sees CStatusUpdatetime rather than the lower-case
     * field name.
     */
    private String cStatusUpdatetime;
    private String trantype;
    /**
     * consultationStatus and consultationStatusStr, like consultationMode and consultationModeStr,
     * are separate fields; setting one never updates its partner, so a caller changing a code must
     * also set the matching Str value.
     */
    private String consultationStatus;
    private String consultationStatusStr;
    private String createTime;
    private String patientKeeper;
    private String patientKeeperPhone;
    private String consultationComment;
    private String stewardsName;
    private String stewardsNickName;
    private String stewardsPhone;
    private String statusForApp;
    private String consultationModeStr;
    private String consultationMode;
    private String consultationExpert;
    private String consultationPrePrice;
    /**
     * Two doctor lists with near-identical names and different element types: consultationDoctors
     * holds ConsultationDoctorsBean entries carrying only $ref, while consulationDoctors holds
     * ConsulationDoctorsBean entries with the doctor fields. Both start null, and neither setter
     * keeps the other in step.
     */
    private List<ConsultationDoctorsBean> consultationDoctors;
    private List<ConsulationDoctorsBean> consulationDoctors;
    private String consultationSummarize;
    public String getConsultationSummarize() {
        return consultationSummarize;
    }

    public void setConsultationSummarize(String consultationSummarize) {
        this.consultationSummarize = consultationSummarize;
    }
    public String getCStatusUpdatetime() {
        return cStatusUpdatetime;
    }

    public void setCStatusUpdatetime(String cStatusUpdatetime) {
        this.cStatusUpdatetime = cStatusUpdatetime;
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

    public String getConsultationExpert() {
        return consultationExpert;
    }

    public void setConsultationExpert(String consultationExpert) {
        this.consultationExpert = consultationExpert;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getConsultationMode() {
        return consultationMode;
    }

    public void setConsultationMode(String consultationMode) {
        this.consultationMode = consultationMode;
    }

    public String getConsultationModeStr() {
        return consultationModeStr;
    }

    public void setConsultationModeStr(String consultationModeStr) {
        this.consultationModeStr = consultationModeStr;
    }

    /**
     * The price stays text; any arithmetic must parse it at the caller, and a null or non-numeric
     * value passes through unchanged.
     */
    public String getConsultationPrePrice() {
        return consultationPrePrice;
    }

    public void setConsultationPrePrice(String consultationPrePrice) {
        this.consultationPrePrice = consultationPrePrice;
    }


    public String getConsultationRelationPerson() {
        return consultationRelationPerson;
    }

    public void setConsultationRelationPerson(String consultationRelationPerson) {
        this.consultationRelationPerson = consultationRelationPerson;
    }

    public String getConsultationRelationPhone() {
        return consultationRelationPhone;
    }

    public void setConsultationRelationPhone(String consultationRelationPhone) {
        this.consultationRelationPhone = consultationRelationPhone;
    }

    public String getConsultationStatus() {
        return consultationStatus;
    }

    public void setConsultationStatus(String consultationStatus) {
        this.consultationStatus = consultationStatus;
    }

    public String getConsultationStatusStr() {
        return consultationStatusStr;
    }

    public void setConsultationStatusStr(String consultationStatusStr) {
        this.consultationStatusStr = consultationStatusStr;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Age is stored as text, so no range or numeric check happens here.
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

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPatientKeeper() {
        return patientKeeper;
    }

    public void setPatientKeeper(String patientKeeper) {
        this.patientKeeper = patientKeeper;
    }

    public String getPatientKeeperPhone() {
        return patientKeeperPhone;
    }

    public void setPatientKeeperPhone(String patientKeeperPhone) {
        this.patientKeeperPhone = patientKeeperPhone;
    }

    public String getStatusForApp() {
        return statusForApp;
    }

    public void setStatusForApp(String statusForApp) {
        this.statusForApp = statusForApp;
    }

    public String getStewardsName() {
        return stewardsName;
    }

    public void setStewardsName(String stewardsName) {
        this.stewardsName = stewardsName;
    }

    public String getStewardsNickName() {
        return stewardsNickName;
    }

    public void setStewardsNickName(String stewardsNickName) {
        this.stewardsNickName = stewardsNickName;
    }

    public String getStewardsPhone() {
        return stewardsPhone;
    }

    public void setStewardsPhone(String stewardsPhone) {
        this.stewardsPhone = stewardsPhone;
    }

    public String getTrantype() {
        return trantype;
    }

    public void setTrantype(String trantype) {
        this.trantype = trantype;
    }

    /**
     * Returns the stored list itself, not a copy, so items added or removed through it change this
     * bean. The list fragment treats a null or empty result as having no chief and otherwise reads
     * element 0.
     */
    public List<ConsulationDoctorsBean> getConsulationDoctors() {
        return consulationDoctors;
    }

    /**
     * Keeps the given reference as is, so later changes to the caller's list show through
     * getConsulationDoctors.
     */
    public void setConsulationDoctors(List<ConsulationDoctorsBean> consulationDoctors) {
        this.consulationDoctors = consulationDoctors;
    }

    public List<ConsultationDoctorsBean> getConsultationDoctors() {
        return consultationDoctors;
    }

    /**
     * Like its sibling setter, this stores the reference without copying and leaves
     * consulationDoctors untouched.
     */
    public void setConsultationDoctors(List<ConsultationDoctorsBean> consultationDoctors) {
        this.consultationDoctors = consultationDoctors;
    }
    /**
     * Per-doctor record inside consulationDoctors. Identifiers use long or int, so an unset id
     * reads as 0 rather than null, while text fields such as chief read as null.
     */
    public static class ConsulationDoctorsBean {

        private long consulationId;
        private String doctorAccountId;
        private String doctorName;
        /**
         * doctorId is numeric while doctorAccountId is a String; nothing here ties one value to
         * the other.
         */
        private long doctorId;
        /**
         * chief is what the list fragment copies into the chief extra, taken only from the first
         * doctor in the list.
         */
        private String chief;
        private int deptId;
        private String deptName;
        private String positionalTitles;
        private String goodAt;
        private String hispotalName;
        private String createTime;
        private long customerAccountId;
        private String confirmSumm;
        /**
         * id is an int while consulationId is a long, so a value such as 2147483648 fits only in
         * consulationId.
         */
        private int id;

        public long getConsulationId() {
            return consulationId;
        }

        public void setConsulationId(long consulationId) {
            this.consulationId = consulationId;
        }

        public String getDoctorAccountId() {
            return doctorAccountId;
        }

        public void setDoctorAccountId(String doctorAccountId) {
            this.doctorAccountId = doctorAccountId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        public String getChief() {
            return chief;
        }

        public void setChief(String chief) {
            this.chief = chief;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getPositionalTitles() {
            return positionalTitles;
        }

        public void setPositionalTitles(String positionalTitles) {
            this.positionalTitles = positionalTitles;
        }

        public String getGoodAt() {
            return goodAt;
        }

        public void setGoodAt(String goodAt) {
            this.goodAt = goodAt;
        }

        public String getHispotalName() {
            return hispotalName;
        }

        public void setHispotalName(String hispotalName) {
            this.hispotalName = hispotalName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getCustomerAccountId() {
            return customerAccountId;
        }

        public void setCustomerAccountId(long customerAccountId) {
            this.customerAccountId = customerAccountId;
        }

        public String getConfirmSumm() {
            return confirmSumm;
        }

        public void setConfirmSumm(String confirmSumm) {
            this.confirmSumm = confirmSumm;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
    /**
     * Carries no doctor fields at all, only a $ref path string of the form shown below pointing
     * into the consulationDoctors list; code needing doctor details reads consulationDoctors
     * instead.
     */
    public static class ConsultationDoctorsBean {
        /**
         * $ref : $.consulationDoctors[0]
         */

        private String $ref;

        /**
         * The accessor names keep the dollar sign, which Java allows in identifiers, so they match
         * the field name $ref exactly.
         */
        public String get$ref() {
            return $ref;
        }

        public void set$ref(String $ref) {
            this.$ref = $ref;
        }
    }
}
