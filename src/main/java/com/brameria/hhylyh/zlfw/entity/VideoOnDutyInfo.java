/*
 * Gson fills the private fields directly, so no setters are needed.
 */
package com.brameria.hhylyh.zlfw.entity;

/**
 * 视频值班信息（Gson解析）：code为0且data不为空时表示有排班
 */
public class VideoOnDutyInfo {

    /**
     * A body without a code leaves this at 0, which callers read as success.
     */
    private int code;
    /**
     * This is null when the JSON has no data or a null data, and callers then hide the duty panel.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /** 一次排班 */
    public static class DataBean {
        private String id; // 排班id
        private String scheduleDate; // 排班日期
        private String shiftType; // 班次：1早班 2中班 其他晚班
        private String shiftStartTime; // 开始时间
        private String shiftEndTime; // 结束时间

        public String getId() {
            return id;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public String getShiftType() {
            return shiftType;
        }

        public String getShiftStartTime() {
            return shiftStartTime;
        }

        public String getShiftEndTime() {
            return shiftEndTime;
        }
    }
}
