/*
 * Carries one QR-code page entry between Android components through Parcelable. writeToParcel
 * flattens the eight String fields, and CREATOR builds a new instance by reading them back through
 * the setters. A Parcel stores values by position with no field names, so the read order in
 * createFromParcel must match the write order exactly.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QRCodePageBean implements Parcelable {

    public String id;
    public String expertise;
    public String qrcode;
    public String name;
    public String head;
    public String nurseid;
    public String average;
    public String attitudetype;

    @Override
    public String toString() {
        return "QRCodePageBean [id=" + id + ", expertise=" + expertise
                + ", qrcode=" + qrcode + ", name=" + name + ", headUrl=" + head
                + ", nurseid=" + nurseid + ", average=" + average + ", attitudetype=" + attitudetype + "]";
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. Adding a field means appending a write here and a
     * matching read at the same position in createFromParcel; otherwise every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(expertise);
        parcel.writeString(qrcode);
        parcel.writeString(name);
        parcel.writeString(head);
        parcel.writeString(nurseid);
        parcel.writeString(average);
        parcel.writeString(attitudetype);
    }

    /**
     * The Android framework looks up this static CREATOR by name to unparcel. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<QRCodePageBean> CREATOR = new Parcelable.Creator<QRCodePageBean>() {
        public QRCodePageBean createFromParcel(Parcel source) {
            QRCodePageBean qrCodePageBean = new QRCodePageBean();
            qrCodePageBean.setId(source.readString());
            qrCodePageBean.setExpertise(source.readString());
            qrCodePageBean.setQrcode(source.readString());
            qrCodePageBean.setName(source.readString());
            qrCodePageBean.setHeadUrl(source.readString());
            qrCodePageBean.setNurseid(source.readString());
            qrCodePageBean.setAverage(source.readString());
            qrCodePageBean.setAttitudetype(source.readString());

            return qrCodePageBean;
        }

        public QRCodePageBean[] newArray(int size) {
            return new QRCodePageBean[size];
        }
    };

    public void setId(String id) {
        this.id = id;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the head field, which toString also prints under the label headUrl.
     */
    public void setHeadUrl(String head) {
        this.head = head;
    }

    public void setNurseid(String nurseid) {
        this.nurseid = nurseid;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setAttitudetype(String attitudetype) {
        this.attitudetype = attitudetype;
    }
}
