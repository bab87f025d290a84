/*
 * Vital signs response. It adds four summaries to the base response: weight, blood pressure,
 * temperature and blood sugar. Each summary has its own bean and stays null unless it is set.
 */
package com.brameria.hhylyh.healthrecord.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.healthrecord.bean.BloodSugarBean;
import com.brameria.hhylyh.healthrecord.bean.PressureBean;
import com.brameria.hhylyh.healthrecord.bean.TemperatureBean;
import com.brameria.hhylyh.healthrecord.bean.WeightBean;

public class PhysicalSignResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public WeightBean weight;
	public PressureBean pressure;
	public TemperatureBean temperature;
	public BloodSugarBean bloodSugar;
}
