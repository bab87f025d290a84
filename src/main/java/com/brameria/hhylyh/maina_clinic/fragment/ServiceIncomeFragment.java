/*
 * Shows professional-service income records in a list and also builds the record URL that
 * ExtraIncomeFragment shares. onCreateView binds MineEaringsAdapter to the fragment's own list and
 * starts one GET request. The callback parses the body with Gson on OkHttp's thread, then switches
 * to the UI thread to refill the list and notify the adapter. A failed call, a non-2xx reply, a
 * code other than 200 or missing data leaves the list as it was.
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
import com.brameria.hhylyh.maina_clinic.adapter.MineEaringsAdapter;
import com.brameria.hhylyh.maina_clinic.bean.IncomeMoneyBean;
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
 * 专业服务收入：收入流水（businessType=1）。我的收入只列入账，收支明细列出全部流水。
 */
public class ServiceIncomeFragment extends Fragment {

	/** 专业服务 */
	static final int BUSINESS_TYPE_SERVICE = 1;
	/** 入账 */
	static final int FLOW_TYPE_INCOME = 1;

	/**
	 * true adds the incoming-only filter to the URL, and the no-argument constructor chooses true.
	 */
	private final boolean isMyIncome;
	private ListView lv_income;
	private TextView tv_empty;
	private final List<IncomeMoneyBean.DataBean.RecordsBean> records = new ArrayList<IncomeMoneyBean.DataBean.RecordsBean>();
	private MineEaringsAdapter adapter;

	public ServiceIncomeFragment() {
		this(true);
	}

	public ServiceIncomeFragment(boolean isMyIncome) {
		this.isMyIncome = isMyIncome;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_income_list, container, false);
		lv_income = (ListView) view.findViewById(R.id.lv_income);
		tv_empty = (TextView) view.findViewById(R.id.tv_income_empty);
		adapter = new MineEaringsAdapter(getActivity(), records);
		lv_income.setAdapter(adapter);
		lv_income.setEmptyView(tv_empty);
		loadIncome();
		return view;
	}

	/** 流水地址：第1页，每页20条 */
	static String flowUrl(String host, String ownerType, String ownerId, int businessType, boolean isMyIncome) {
		return host + "/hisuc/balance/flow/page?ownerType=" + ownerType + "&ownerId=" + ownerId + "&businessType="
				+ businessType + (isMyIncome ? "&flowType=" + FLOW_TYPE_INCOME : "") + "&current=1&size=20";
	}

	private void loadIncome() {
		Request request = new Request.Builder()
				.url(flowUrl(SoftApplication.softApplication.getAppInfo().new_service,
						SoftApplication.softApplication.getUserInfo().stafftype,
						SoftApplication.softApplication.getUserInfo().staffid, BUSINESS_TYPE_SERVICE, isMyIncome))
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
				// The body is read and parsed on OkHttp's worker thread before the activity check,
				// so the UI thread only receives the parsed bean.
				final IncomeMoneyBean bean = new Gson().fromJson(response.body().string(), IncomeMoneyBean.class);
				if (getActivity() == null) {
					return;
				}
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Gson returns null for an empty body, and that case stops here together
						// with any code other than 200.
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
