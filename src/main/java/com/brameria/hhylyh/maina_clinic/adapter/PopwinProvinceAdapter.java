package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.CityItemBean;

import java.util.List;

/**
 * Lists province names for a popup, one TextView per CityItemBean; the chosen row is highlighted.
 */
public class PopwinProvinceAdapter extends PopwinCityAdapter {

	public PopwinProvinceAdapter(Context context, List<CityItemBean> list) {
		super(context, list, R.layout.item_popwin_province, R.id.item_popwin_province);
	}
}
