/*
 * Serializable wrapper holding one DoctorService, an inner record of a booked service whose
 * patient, doctor, address, fee, order and status fields are all strings.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class DoctorReportBean  implements Serializable {

    /**
     * This is a non-static inner class, so each DoctorService holds a reference to an outer
     * DoctorReportBean. It implements Serializable itself.
     */
    public class DoctorService implements Serializable {
        public String accountid;
        public String begintime;
        public String bookedid;
        public String bookedtime;
        public String contactmobile;
        public String createtime;
        public String detailaddress;
        public String doctorid;
        public String doctormoible;
        public String doctorname;
        public String endtime;
        public String homecareid;
        public String homecarename;
        public String id;
        public String isout;
        public String mapaddress;
        public String orderfee;
        public String orderid;
        public String patientbirth;
        public String patientbirthstr;
        public String patientid;
        public String patientname;
        public String patientsex;
        public String servicedesc;
        public String serviceid;
        public String servicestatus;
        public String symptomdesc;
        public String updatetime;

    }

    private static final long serialVersionUID = 1L;


    /**
     * Because DoctorService is an inner class, an instance is created from an existing outer
     * object (outer.new DoctorService()). Serializing it also writes that outer DoctorReportBean.
     */
    public DoctorReportBean.DoctorService doctorService;
}
