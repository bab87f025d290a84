/*
 * Serializable consultation record linking account, booking, customer, home-care service and
 * patient ids to the patient's details, symptom, diagnosis and prescription. The ids mix int and
 * long, and patientsexcode is an int.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class DoctorReport2Bean implements Serializable {
     public int id;
     public long accountid;
     public long bookedid;
     public long customerid;
     public String createtime;
     public int homecareid;
     public String homecarename;
     public String patientbirth;
     public int patientid;
     public String patientname;
     public int patientsexcode;
     public String patientsymptom;
     public String doctordiagnosis;//诊断
     public String prescribed;//处方
     public int reportid;//问诊单id(患者档案)
}
