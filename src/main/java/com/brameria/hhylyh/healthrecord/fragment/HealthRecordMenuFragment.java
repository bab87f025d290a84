/*
 * Shows a patient's health-record menu as a grid and turns a tap on a cell into a jump to a web
 * report or a native screen. getInstance packs the menu list and three ids into the fragment
 * arguments, and onCreateView reads them back into fields before inflating the layout. initView
 * then finds the grid, and initViewData binds the adapter and the click listener. A tap looks up
 * its entry by position in that same list and passes it to TurnTo, which reads the saved token
 * again and picks a target from the entry's signforclient number.
 */
package com.brameria.hhylyh.healthrecord.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.healthrecord.activity.HealthRecordHistoryActivity;
import com.brameria.hhylyh.healthrecord.activity.MedicationRecordActivity;
import com.brameria.hhylyh.healthrecord.activity.PhysicalSignActivity;
import com.brameria.hhylyh.healthrecord.adapter.HealthRecordMenuAdapter;
import com.brameria.hhylyh.healthrecord.bean.HealthRecordMenuBean;
import com.brameria.hhylyh.maina_clinic.activity.WebActivity2;
import com.brameria.hhylyh.utils.TurnToActivityUtils;

import java.util.ArrayList;

/**
 * 健康记录菜单
 */
public class HealthRecordMenuFragment extends BaseFragment {

	/**
	 * Set by initView, so initViewData must run after it or setAdapter would hit a null grid.
	 */
	private GridView gv_menu;

	private String patientid;
	private String accountid;

	/**
	 * Both the adapter and the click listener use this list, and the listener indexes it by the
	 * clicked position.
	 */
	private ArrayList<HealthRecordMenuBean> mList;
	private String customerid;
	/**
	 * Read from SharedPrefHelper on every TurnTo call rather than at creation, so each tap uses
	 * the token saved at that moment.
	 */
	private String token;

	/**
	 * The Bundle keys written here ("list", "patientid", "accountid", "customerid") must match the
	 * keys onCreateView reads back.
	 */
	public static HealthRecordMenuFragment getInstance(ArrayList<HealthRecordMenuBean> list, String patientid,
			String accountid, String customerid) {
		HealthRecordMenuFragment instance = new HealthRecordMenuFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList("list", list);
		args.putString("patientid", patientid);
		args.putString("accountid", accountid);
		args.putString("customerid", customerid);
		instance.setArguments(args);
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The ids are read from the arguments each time the view is created, so they always come
		// from the values passed to getInstance.
		Bundle args = getArguments();
		ArrayList<HealthRecordMenuBean> list = args.getParcelableArrayList("list");
		patientid = args.getString("patientid");
		accountid = args.getString("accountid");
		customerid = args.getString("customerid");

		mList = list;

		View view = inflater.inflate(R.layout.fragment_health_record_menu, container, false);
		// The order matters because initViewData uses the gv_menu field that initView assigns.
		initView(view);
		initViewData();
		return view;
	}

	private void initView(View view) {
		gv_menu = (GridView) view.findViewById(R.id.gv_menu);
	}

	private void initViewData() {
		HealthRecordMenuAdapter adapter = new HealthRecordMenuAdapter(getActivity(), mList);
		gv_menu.setAdapter(adapter);
		gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position is used directly as an index into mList, the list also handed to the
				// adapter.
				HealthRecordMenuBean bean = mList.get(position);
				TurnTo(bean);

			}
		});
	}

	/**
	 * Does nothing for a null entry. Values 0 to 4 open WebActivity2 with a URL made of the web
	 * head, a path and a query string. Values 5 and 6 start native screens with only the
	 * patientid. Values 7 to 9 open HealthRecordHistoryActivity with a title and a type code.
	 */
	protected void TurnTo(HealthRecordMenuBean healthRecordMenuBean) {
		if (healthRecordMenuBean == null) {
			return;
		}
		token = SharedPrefHelper.getInstance().getUserToken();
		Intent intent;
		String url;

		// signforclient selects the menu target
		switch (Integer.parseInt(healthRecordMenuBean.getSignforclient())) {
		case 0:
			healthRecordMenuBean.getMenuurl();
			// In cases 0 and 4 the tap does nothing while no token is saved, whereas cases 1 to 3
			// still build and open their URL.
			if (!TextUtils.isEmpty(token)) {
				// The query is tokenStr=<token>&stafftype=<user's
				// stafftype>&patientid=...&nurseid=...&accountid=...; stafftype comes from the
				// logged-in user here, while case 4 sends the same path with a fixed "1006".
				url = SoftApplication.softApplication.getWebHttpHead()
						+ "/honghclient/ermNurse/toNursingReportList?"
						+ (new StringBuilder()).append("tokenStr=").append(token).append("&stafftype=")
								.append(SoftApplication.softApplication.getUserInfo().stafftype).append("&patientid=")
								.append(patientid).append("&nurseid=")
								.append(SoftApplication.softApplication.getUserInfo().nurseid).append("&accountid=")
								.append(accountid).toString();
				WebActivity2.jumpWebActivity(getActivity(), url, true);
			}
			break;
		case 1:
			// Cases 1, 2 and 3 build the same query (patientid, tokenStr, accountid,
			// stafftype=1006) and differ only in the path.
			url = SoftApplication.softApplication.getWebHttpHead() + "/honghclient/healthrecord/staffToCheckoutReport?"
					+ (new StringBuilder()).append("patientid=").append(patientid).append("&tokenStr=")
							.append(token).append("&accountid=").append(accountid).append("&stafftype=")
							.append("1006").toString();
			WebActivity2.jumpWebActivity(getActivity(), url, true);
			break;
		case 2:
			url = SoftApplication.softApplication.getWebHttpHead() + "/honghclient/healthrecord/staffToMediconMessage?"
					+ (new StringBuilder()).append("patientid=").append(patientid).append("&tokenStr=")
							.append(token).append("&accountid=").append(accountid).append("&stafftype=")
							.append("1006").toString();
			WebActivity2.jumpWebActivity(getActivity(), url, true);
			break;
		case 3:
			url = SoftApplication.softApplication.getWebHttpHead()
					+ "/honghclient/healthrecord/staffToPhysicalReport?"
					+ (new StringBuilder()).append("patientid=").append(patientid).append("&tokenStr=")
							.append(token).append("&accountid=").append(accountid).append("&stafftype=")
							.append("1006").toString();
			WebActivity2.jumpWebActivity(getActivity(), url, true);
			break;
		case 4:
			if (!TextUtils.isEmpty(token)) {
				url = (new StringBuilder()).append(SoftApplication.softApplication.getWebHttpHead())
						.append("/honghclient/ermNurse/toNursingReportList?").append("tokenStr=").append(token)
						.append("&stafftype=").append("1006").append("&patientid=").append(patientid)
						.append("&nurseid=").append(SoftApplication.softApplication.getUserInfo().nurseid)
						.append("&accountid=").append(accountid).toString();
				WebActivity2.jumpWebActivity(getActivity(), url, true);
			}
			break;
		case 5:
			// The native screens in cases 5 and 6 receive only patientid, not accountid or
			// customerid.
			intent = new Intent(getActivity(), PhysicalSignActivity.class);
			intent.putExtra("patientid", patientid);
			startActivity(intent);
			break;
		case 6:
			Intent intent3 = new Intent(getActivity(), MedicationRecordActivity.class);
			intent3.putExtra("patientid", patientid);
			startActivity(intent3);
			break;
		case 7:
			// Cases 7 to 9 open the same history screen; the type code ("1004" allergy, "1002"
			// family, "1001" past history) selects the records, and the title is the heading text.
			intent = new Intent();
			intent.putExtra("title", "过敏史");
			intent.putExtra("type", "1004");
			intent.putExtra("patientid", patientid);
			TurnToActivityUtils.turnToActivty(getActivity(), intent, HealthRecordHistoryActivity.class);
			break;
		case 8:
			intent = new Intent();
			intent.putExtra("patientid", patientid);
			intent.putExtra("title", "家族史");
			intent.putExtra("type", "1002");
			TurnToActivityUtils.turnToActivty(getActivity(), intent, HealthRecordHistoryActivity.class);
			break;
		case 9:
			intent = new Intent();
			intent.putExtra("title", "既往史");
			intent.putExtra("patientid", patientid);
			intent.putExtra("type", "1001");
			TurnToActivityUtils.turnToActivty(getActivity(), intent, HealthRecordHistoryActivity.class);
			break;

		// Any other number leaves the tap without effect.
		default:
			break;
		}
	}
}
