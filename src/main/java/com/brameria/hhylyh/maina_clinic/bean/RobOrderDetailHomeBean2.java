/*
 * Parcelable form of one order detail, passed between Android components. writeToParcel flattens
 * the fields, and the Parcel constructor, reached through CREATOR, reads them back. Both methods
 * share one positional order that differs from the field declaration order, so they must be edited
 * together.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RobOrderDetailHomeBean2  implements Parcelable {

    /**
     * meetingId : 音视频通话中的meetingId
     * userId: 患者id
     * roomId： 家政的情况这个字段是空的
     */

    public String bookdate;
    public String customername;
    public String profit;
    public String homecarename;
    public int age;
    public String customersexname;
    public int orderType;
    public String bookaddress;
    public String headurl;
    public long bookedid;
    public String distance;
    public int id;
    public String meetingId;
    public String roomId;
    public String userId;
    /**
     * Private with no accessor in this class, yet it still travels through the parcel at the same
     * slot in both methods.
     */
    private String begintime;


    /**
     * Reads in exactly the sequence writeToParcel writes. For example, age and orderType are ints
     * and bookedid is a long, so reading one with the wrong type or swapping two lines corrupts
     * every value after it.
     */
    public RobOrderDetailHomeBean2(Parcel in) {
        bookdate = in.readString();
        customername = in.readString();
        profit = in.readString();
        homecarename = in.readString();
        age = in.readInt();
        customersexname = in.readString();
        orderType = in.readInt();
        bookaddress = in.readString();
        headurl = in.readString();
        bookedid = in.readLong();
        distance = in.readString();
        begintime = in.readString();
        id = in.readInt();
        roomId = in.readString();
        userId = in.readString();
        meetingId = in.readString();
    }

    /**
     * No-arg constructor for building an instance field by field before parceling. All fields
     * start as null or zero.
     */
    public RobOrderDetailHomeBean2()  {

    }

    public static final Creator<RobOrderDetailHomeBean2> CREATOR = new Creator<RobOrderDetailHomeBean2>() {
        @Override
        public RobOrderDetailHomeBean2 createFromParcel(Parcel in) {
            return new RobOrderDetailHomeBean2(in);
        }

        @Override
        public RobOrderDetailHomeBean2[] newArray(int size) {
            return new RobOrderDetailHomeBean2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bookdate);
        parcel.writeString(customername);
        parcel.writeString(profit);
        parcel.writeString(homecarename);
        parcel.writeInt(age);
        parcel.writeString(customersexname);
        parcel.writeInt(orderType);
        parcel.writeString(bookaddress);
        parcel.writeString(headurl);
        parcel.writeLong(bookedid);
        parcel.writeString(distance);
        parcel.writeString(begintime);
        parcel.writeInt(id);
        parcel.writeString(roomId);
        parcel.writeString(userId);
        parcel.writeString(meetingId);
    }

}
