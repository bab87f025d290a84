/*
 * Shows health-service income records in a list. onCreateView builds the list, binds
 * MineEaringsAdapter2 to the fragment's own record list and starts one request, using the URL from
 * ServiceIncomeFragment.flowUrl with business type 2. The OkHttp callback parses the JSON with
 * Gson off the main thread, then posts to the UI thread to replace the records and refresh the
 * list. A failed call, a non-2xx reply or a code other than 200 leaves the list untouched, so the
 * empty view stays.
 */
package com.brameria.hhylyh.maina_clinic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.maina_clinic.adapter.MineEaringsAdapter2;
import com.brameria.hhylyh.maina_clinic.bean.ExtraIncomeMoneyBean;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.OKHelper2;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 健康服务收入：收入流水（businessType=2）。我的收入只列入账，收支明细列出全部流水。
 */
public class ExtraIncomeFragment extends Fragment {

	/** 健康服务 */
	static final int BUSINESS_TYPE_HEALTH = 2;

	/**
	 * Fixed at construction. true asks only for incoming records and false asks for all records,
	 * and the no-argument constructor picks true.
	 */
	private final boolean isMyIncome;
	private ListView lv_income;
	private TextView tv_empty;
	/**
	 * Filled in place and never replaced, and only ever changed on the UI thread.
	 */
	private final List<ExtraIncomeMoneyBean.DataBean.RecordsBean> records = new ArrayList<ExtraIncomeMoneyBean.DataBean.RecordsBean>();
	private MineEaringsAdapter2 adapter;

	public ExtraIncomeFragment() {
		this(true);
	}

	public ExtraIncomeFragment(boolean isMyIncome) {
		this.isMyIncome = isMyIncome;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_income_list, container, false);
		lv_income = (ListView) view.findViewById(R.id.lv_income);
		tv_empty = (TextView) view.findViewById(R.id.tv_income_empty);
		adapter = new MineEaringsAdapter2(getActivity(), records);
		lv_income.setAdapter(adapter);
		lv_income.setEmptyView(tv_empty);
		// The request starts every time onCreateView runs, so recreating the view fetches the data
		// again.
		loadIncome();
		return view;
	}


	private void loadIncome() {
		Request request = new Request.Builder()
				.url(ServiceIncomeFragment.flowUrl(SoftApplication.softApplication.getAppInfo().new_service,
						SoftApplication.softApplication.getUserInfo().stafftype,
						SoftApplication.softApplication.getUserInfo().staffid, BUSINESS_TYPE_HEALTH, isMyIncome))
				.get().build();
		OKHelper2.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (!response.isSuccessful()) {
					return;
				}
				final ExtraIncomeMoneyBean bean = new Gson().fromJson(response.body().string(), ExtraIncomeMoneyBean.class);
				// The reply can arrive after the fragment has left its activity. With no activity
				// there is nowhere to post the update, so the result is dropped.
				if (getActivity() == null) {
					return;
				}
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (bean != null && bean.code == 200 && bean.data != null && bean.data.records != null
								&& adapter != null) {
							records.clear();
							records.addAll(bean.data.records);
							adapter.notifyDataSetChanged();
						}
					}
				});
			}
		});
	}
}
