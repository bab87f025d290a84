/*
 * Response type for one order. It holds the booked and user beans and an image list, keeps its
 * numeric ids as longs, and keeps most status flags and texts as strings.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.BookedData;
import com.brameria.hhylyh.maina_clinic.bean.ImgListBean;
import com.brameria.hhylyh.maina_clinic.bean.UserBean;

import java.util.List;

public class OrderDetailResponse extends BaseResponse {

    public BookedData booked;
    public UserBean user;

    public List<ImgListBean> imgList;
    /**
     * doctorid and serviceid are primitive longs, so they read 0 rather than null when unset.
     */
    public long doctorid;
    public String isout;
    public String modifyFlg;
    public String reportid;
    public String code;
    public String msg;
    public long serviceid;
    public String payButton;
    public String thirdid;
    /**
     * isFirst is the only int flag, and the other status fields are strings.
     */
    public int isFirst;
    public String prescriptionstatus;
    public String motifytimes;

    @Override
    public String toString() {
        // toString leaves out thirdid, isFirst and prescriptionstatus.
        return "OrderDetailResponse{" +
                "booked=" + booked +
                ", user=" + user +
                ", imgList=" + imgList +
                ", doctorid=" + doctorid +
                ", isout='" + isout + '\'' +
                ", modifyFlg='" + modifyFlg + '\'' +
                ", reportid='" + reportid + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", serviceid=" + serviceid +
                ", payButton='" + payButton + '\'' +
                ", motifytimes='" + motifytimes + '\'' +
                '}';
    }
}
