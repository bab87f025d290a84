/*
 * Lets the user pick a province, a city and a district from three side-by-side lists and returns
 * the choice to the calling screen. One request fetches every level, keyed by the parent's
 * areacode; the province level is fetched with "0". Loading a level preselects its first entry and
 * at once fetches that entry's children, so opening the screen fills all three lists in a chain.
 * The shared loading flag is raised while a city or district request is out, and every list
 * ignores taps until it drops. A tap on a district ends the screen with result code 1001, carrying
 * the three codes and names.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.PopwinCityAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.PopwinCountyAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.PopwinProvinceAdapter;
import com.brameria.hhylyh.maina_clinic.bean.CityItemBean;
import com.brameria.hhylyh.maina_clinic.response.AreaListReponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三级地址选择的界面
 */
public class OutMoneySelectCityActivity extends BaseActivity {
	private ListView listView_city1;
	private ListView listView_city2;
	private ListView listView_city3;
	/**
	 * id1/name1 hold the chosen province entry, id2/name2 the city and id3/name3 the district;
	 * these are the six extras handed back in the result intent.
	 */
	private String id1, id2, id3, name1, name2, name3;
	private PopwinProvinceAdapter popwinProvinceAdapter;
	private PopwinCityAdapter popwinCityAdapter;
	private PopwinCountyAdapter popwinCountyAdapter;
	private String cityCode, cityId, countryId;
	private List<CityItemBean> provinceList = new ArrayList<CityItemBean>();
	private List<CityItemBean> cityList = new ArrayList<CityItemBean>();
	private List<CityItemBean> countryList = new ArrayList<CityItemBean>();
	/**
	 * True from the start of getCity or getCountry until its callback runs. The click handlers
	 * return early while it is set, so a tap cannot change a selection whose children are still
	 * loading. getProvince never touches it.
	 */
	private boolean loading = false;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_select_city);
	}

	@Override
	public void dealLogicBeforeInitView() {
		dealBack(this);
		showTitle(this, "选择城市");
	}

	@Override
	public void initView() {
		listView_city1 = (ListView) findViewById(R.id.popwin_city_list1);
		listView_city2 = (ListView) findViewById(R.id.popwin_city_list2);
		listView_city3 = (ListView) findViewById(R.id.popwin_city_list3);
	}

	@Override
	public void dealLogicAfterInitView() {
		getProvince();
	}

	private void getProvince() {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getCityByPid1("0"),
				new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {

					@Override
					public void onComplete(AreaListReponse result, String msg) {
						dismissProgressDialog();
						if (result == null) {
							return;
						}
						// The first province becomes the default selection before any tap, so id1
						// and name1 are set even if the user never touches the province list.
						provinceList = result.dataList;
						id1 = provinceList.get(0).areacode;
						name1 = provinceList.get(0).areaname;
						cityId = provinceList.get(0).areacode;
						// Starts the city request for the default province; its callback in turn
						// requests the districts of the first city.
						getCity(cityId);
						popwinProvinceAdapter = new PopwinProvinceAdapter(
								OutMoneySelectCityActivity.this, provinceList);
						popwinProvinceAdapter.notifyDataSetChanged();
						listView_city1.setAdapter(popwinProvinceAdapter);
						listView_city1
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										if (loading) {
											return;
										}
										id1 = provinceList.get(position).areacode;
										name1 = provinceList.get(position).areaname;
										// For example, tapping position 2 stores that province's
										// code and name, moves the highlight to it, and reloads
										// the city list, and through it the district list, for its
										// areacode.
										cityId = provinceList.get(position).areacode;
										popwinProvinceAdapter
												.setChosePosition(position);
										popwinProvinceAdapter
												.notifyDataSetChanged();
										getCity(cityId);
									}
								});
					}
				});
	}

	private void getCity(String cityId) {
		loading = true;
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getCityByPid1(cityId),
				new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {

					@Override
					public void onComplete(AreaListReponse result, String msg) {
						dismissProgressDialog();
						// Cleared before the null check, so a failed request does not leave every
						// list ignoring taps.
						loading = false;
						if (result == null) {
							return;
						}
						cityList.clear();
						cityList = result.dataList;
						// A province without cities gets no district request. The district list is
						// emptied instead and redrawn if a district adapter already exists, while
						// id2, name2 and the district fields keep their earlier values.
						if (cityList.isEmpty()) {
							countryList.clear();
							if (popwinCountyAdapter != null) {
								popwinCountyAdapter.notifyDataSetChanged();
							}
						} else {
							id2 = cityList.get(0).areacode;
							name2 = cityList.get(0).areaname;
							countryId = cityList.get(0).areacode;
							// getCountry raises loading again at once, so taps stay blocked until
							// the districts arrive too.
							getCountry(countryId);
						}
						// A new adapter and click listener are installed on every load, replacing
						// those built for the previous province.
						popwinCityAdapter = new PopwinCityAdapter(
								OutMoneySelectCityActivity.this, cityList);

						popwinCityAdapter.notifyDataSetChanged();
						listView_city2.setAdapter(popwinCityAdapter);
						listView_city2
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										if (loading) {
											return;
										}
										id2 = cityList.get(position).areacode;
										name2 = cityList.get(position).areaname;

										countryId = cityList.get(position).areacode;
										popwinCityAdapter
												.setChosePosition(position);
										popwinCityAdapter.notifyDataSetChanged();
										getCountry(countryId);
									}
								});
					}
				});
	}

	private void getCountry(String countryId) {
		loading = true;
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getCityByPid1(countryId),
				new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {

					@Override
					public void onComplete(AreaListReponse result, String msg) {
						loading = false;
						dismissProgressDialog();
						if (result == null) {
							return;
						}
						countryList.clear();
						countryList = result.dataList;
						popwinCountyAdapter = new PopwinCountyAdapter(
								OutMoneySelectCityActivity.this, countryList);

						popwinCountyAdapter.notifyDataSetChanged();
						listView_city3.setAdapter(popwinCountyAdapter);
						listView_city3
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										if (loading) {
											return;
										}
										// Only a district tap finishes the screen; the province
										// and city stored at that moment, whether tapped or
										// defaulted, are returned with it.
										name3 = countryList.get(position).areaname;
										id3 = countryList.get(position).areacode;
										cityCode = countryList.get(position).areacode;

										Intent intent = new Intent();
										intent.putExtra("id1", id1);
										intent.putExtra("id2", id2);
										intent.putExtra("id3", id3);
										intent.putExtra("name1", name1);
										intent.putExtra("name2", name2);
										intent.putExtra("name3", name3);
										// setResult hands 1001 and the intent to the activity that
										// started this one for a result.
										setResult(1001, intent);
										finish();
									}
								});
					}
				});
	}

	@Override
	public void onClickEvent(View v) {

	}
}
