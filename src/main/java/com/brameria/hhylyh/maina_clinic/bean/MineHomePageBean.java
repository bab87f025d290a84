/*
 * Carries a profile of 23 string fields across Android process and component boundaries through
 * Parcelable. writeToParcel flattens the fields in one fixed order, and CREATOR rebuilds a bean by
 * reading them back in the same order through the setters. The parcel holds no field names, so the
 * two sequences must stay in lockstep. The public fields and the getter and setter pairs reach the
 * same storage, so either route sees the other's changes.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MineHomePageBean implements Parcelable{
	
	/**
	 * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
	 * Renaming it or making it non-static breaks unparcelling.
	 */
	public static final Parcelable.Creator<MineHomePageBean> CREATOR = new Parcelable.Creator<MineHomePageBean>() {
		@Override
		public MineHomePageBean createFromParcel(Parcel source) {
			// Starts from an empty bean and fills it strictly in write order, because a Parcel is
			// read sequentially with no keys.
			MineHomePageBean bean = new MineHomePageBean();
			// Each read must match the write at the same position. If a string were written
			// between address and average but not read here, average would receive that string,
			// and every later field would shift by one.
			bean.setAccountid(source.readString());
			bean.setAddress(source.readString());
			bean.setAverage(source.readString());
			bean.setBespeak(source.readString());
			bean.setBookprice(source.readString());
			bean.setBookstatus(source.readString());
			bean.setCliniciid(source.readString());
			bean.setConsult(source.readString());
			bean.setConsultstatus(source.readString());
			bean.setDeptname(source.readString());
			bean.setDoctorid(source.readString());
			bean.setExpertise(source.readString());
			bean.setHead(source.readString());
			bean.setInterflow(source.readString());
			bean.setIntro(source.readString());
			bean.setLanguage(source.readString());
			bean.setMobile(source.readString());
			bean.setName(source.readString());
			bean.setProf(source.readString());
			bean.setRank(source.readString());
			bean.setStafftype(source.readString());
			bean.setSubjecttype(source.readString());
			bean.setVclinicname(source.readString());
			// A null written by writeString comes back as null, so null fields survive the round
			// trip.
			return bean;
		}

		// Used when an array of this type is unparcelled. It allocates only, and the elements stay
		// null until filled.
		@Override
		public MineHomePageBean[] newArray(int size) {
			return new MineHomePageBean[size];
		}

	};

	/**
	 * Public fields are set directly by writeToParcel's counterpart through setters, and by any
	 * other code through assignment.
	 */
	public String accountid;

	public String address;

	public String average;

	public String bespeak;

	public String bookprice;

	public String bookstatus;

	public String cliniciid;

	public String consult;

	public String consultstatus;

	public String deptname;

	public String doctorid;

	public String expertise;

	public String head;

	public String interflow;

	public String intro;

	public String language;

	public String mobile;

	public String name;

	public String prof;

	public String rank;

	public String stafftype;

	public String subjecttype;

	public String vclinicname;
	
	/**
	 * Prints all 23 fields in declaration order.
	 */
	@Override
	public String toString() {
		return "MineHomePageBean [accountid=" + accountid + ", address="
				+ address + ", average=" + average + ", bespeak=" + bespeak
				+ ", bookprice=" + bookprice + ", bookstatus=" + bookstatus
				+ ", cliniciid=" + cliniciid + ", consult=" + consult
				+ ", consultstatus=" + consultstatus + ", deptname=" + deptname
				+ ", doctorid=" + doctorid + ", expertise=" + expertise
				+ ", head=" + head + ", interflow=" + interflow + ", intro="
				+ intro + ", language=" + language + ", mobile=" + mobile
				+ ", name=" + name + ", prof=" + prof + ", rank=" + rank
				+ ", stafftype=" + stafftype + ", subjecttype=" + subjecttype
				+ ", vclinicname=" + vclinicname + "]";
	}

	/**
	 * Zero declares that no file descriptors are in the parcel. Only strings are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored, so every write produces the same 23 strings in the same
	 * order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order starts here and must mirror the reads in createFromParcel one for one.
		dest.writeString(accountid);
		dest.writeString(address);
		dest.writeString(average);
		dest.writeString(bespeak);
		dest.writeString(bookprice);
		dest.writeString(bookstatus);
		dest.writeString(cliniciid);
		dest.writeString(consult);
		dest.writeString(consultstatus);
		dest.writeString(deptname);
		dest.writeString(doctorid);
		dest.writeString(expertise);
		dest.writeString(head);
		dest.writeString(interflow);
		dest.writeString(intro);
		dest.writeString(language);
		dest.writeString(mobile);
		dest.writeString(name);
		dest.writeString(prof);
		dest.writeString(rank);
		dest.writeString(stafftype);
		dest.writeString(subjecttype);
		// vclinicname is last both here and in createFromParcel. A new field must be added at the
		// same position in both methods.
		dest.writeString(vclinicname);
	}

	/**
	 * The getters and setters are plain field accessors with no checks, so null passes straight
	 * through.
	 */
	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAverage() {
		return average;
	}

	public void setAverage(String average) {
		this.average = average;
	}

	public String getBespeak() {
		return bespeak;
	}

	public void setBespeak(String bespeak) {
		this.bespeak = bespeak;
	}

	public String getBookprice() {
		return bookprice;
	}

	public void setBookprice(String bookprice) {
		this.bookprice = bookprice;
	}

	public String getBookstatus() {
		return bookstatus;
	}

	public void setBookstatus(String bookstatus) {
		this.bookstatus = bookstatus;
	}

	public String getCliniciid() {
		return cliniciid;
	}

	public void setCliniciid(String cliniciid) {
		this.cliniciid = cliniciid;
	}

	public String getConsult() {
		return consult;
	}

	public void setConsult(String consult) {
		this.consult = consult;
	}

	public String getConsultstatus() {
		return consultstatus;
	}

	public void setConsultstatus(String consultstatus) {
		this.consultstatus = consultstatus;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public String getDoctorid() {
		return doctorid;
	}

	public void setDoctorid(String doctorid) {
		this.doctorid = doctorid;
	}

	public String getExpertise() {
		return expertise;
	}

	public void setExpertise(String expertise) {
		this.expertise = expertise;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getInterflow() {
		return interflow;
	}

	public void setInterflow(String interflow) {
		this.interflow = interflow;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProf() {
		return prof;
	}

	public void setProf(String prof) {
		this.prof = prof;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getStafftype() {
		return stafftype;
	}

	public void setStafftype(String stafftype) {
		this.stafftype = stafftype;
	}

	public String getSubjecttype() {
		return subjecttype;
	}

	public void setSubjecttype(String subjecttype) {
		this.subjecttype = subjecttype;
	}

	public String getVclinicname() {
		return vclinicname;
	}

	public void setVclinicname(String vclinicname) {
		this.vclinicname = vclinicname;
	}

	/**
	 * Returns the same shared CREATOR instance, not a new one.
	 */
	public static Parcelable.Creator<MineHomePageBean> getCreator() {
		return CREATOR;
	}

	
}
