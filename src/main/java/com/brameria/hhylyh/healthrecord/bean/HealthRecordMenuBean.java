/*
 * Health record menu item with name, icon address, link and a client jump flag. It is made
 * Parcelable so it can be put into Intents and Bundles. The four strings are written and read back
 * in one fixed order.
 */
package com.brameria.hhylyh.healthrecord.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 健康档案菜单项；signforclient决定点击后打开哪个页面
 */
public class HealthRecordMenuBean implements Parcelable {

	private String menuname; // 菜单名称
	private String menuicon; // 菜单图标地址
	private String menuurl; // 菜单链接
	private String signforclient; // 客户端跳转标识

	public HealthRecordMenuBean() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
	 * means changing both, or values land in the wrong fields.
	 */
	protected HealthRecordMenuBean(Parcel in) {
		menuname = in.readString();
		menuicon = in.readString();
		menuurl = in.readString();
		signforclient = in.readString();
	}

	/**
	 * Android uses CREATOR to rebuild instances, and arrays of them, from a Parcel.
	 */
	public static final Creator<HealthRecordMenuBean> CREATOR = new Creator<HealthRecordMenuBean>() {
		@Override
		public HealthRecordMenuBean createFromParcel(Parcel in) {
			return new HealthRecordMenuBean(in);
		}

		@Override
		public HealthRecordMenuBean[] newArray(int size) {
			return new HealthRecordMenuBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(menuname);
		dest.writeString(menuicon);
		dest.writeString(menuurl);
		dest.writeString(signforclient);
	}

	public String getMenuname() {
		return menuname;
	}

	public void setMenuname(String menuname) {
		this.menuname = menuname;
	}

	public String getMenuicon() {
		return menuicon;
	}

	public void setMenuicon(String menuicon) {
		this.menuicon = menuicon;
	}

	public String getMenuurl() {
		return menuurl;
	}

	public void setMenuurl(String menuurl) {
		this.menuurl = menuurl;
	}

	public String getSignforclient() {
		return signforclient;
	}

	public void setSignforclient(String signforclient) {
		this.signforclient = signforclient;
	}
}
