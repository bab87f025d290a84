/*
 * Response type with one list of MineArrange and two lists of MineSchedule, mineSchedules and
 * dateScheduleList, and toString prints all three.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MineArrange;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;

import java.util.ArrayList;

public class MineCalendarResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	public ArrayList<MineArrange> mineArranges;
	public ArrayList<MineSchedule> mineSchedules;
	public ArrayList<MineSchedule> dateScheduleList;

	@Override
	public String toString() {
		// dateScheduleList is printed under the label dataScheduleList, so its name in the output
		// differs from the field name.
		return "MineCalendarResponse [mineArranges=" + mineArranges
				+ ", mineSchedules=" + mineSchedules + ", dataScheduleList="
				+ dateScheduleList + "]";
	}

}
