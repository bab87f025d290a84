package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预约时段：上午、下午、全天对应的时段 id，以及可选的开始、结束时间点
 */
public class DataBean implements Serializable {
	public String morning;// 上午时段 id
	public String afternoon;// 下午时段 id
	public String all;// 全天时段 id
	public List<TimeBean> starttime;// 开始时间点
	public List<TimeBean> endtime;// 结束时间点

	public static class TimeBean implements Serializable {
		public String begintime;
		public String endtime;
		public int aptime;// 时段序号
	}
}
