/*
 * Base fragment for topic lists: onCreateView runs beforeInitView, builds the XListView with a
 * non-clickable header holding the empty hint, then runs afterInitView. getData builds a request
 * from sort, the subclass's ZTType, page and PAGE_SIZE, parses it with SpecialParser and passes
 * the page to onZTComplete, which decides whether to replace or append. onCreateView does not load
 * data, and refresh, load-more and item clicks are left to subclasses through the listener
 * interfaces.
 */
package com.brameria.hhylyh.mainc_community.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.network.ServerInterfaceDefinition;
import com.brameria.hhylyh.maina_clinic.parser.SpecialParser;
import com.brameria.hhylyh.maina_clinic.response.SpecialResponse;
import com.brameria.hhylyh.mainc_community.bean.SubjectBean;
import com.brameria.hhylyh.myshequ.request.GetLectureRequest;
import com.pridatec.oasismedical.widget.XListView;

import java.util.List;

/**
 * 专题列表的基类：下拉刷新、上拉加载的XListView，按页(page)和排序(sort)取专题列表，
 * 取到的一页交给子类的onZTComplete
 */
public abstract class ZTFragment extends BaseFragment implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener {

	/** 每页条数，不足一页即最后一页 */
	public static final int PAGE_SIZE = 10;

	/** 页码，从1开始 */
	protected int page = 1;
	/** 排序，原样随请求发出 */
	protected String sort;
	/**
	 * Also read in the callback, where null makes it return early.
	 */
	protected XListView listView;
	/** 列表头：没有专题时的提示 */
	private TextView tvEmpty;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must run before setAdapter below, since subclasses build the adapter that getAdapter
		// returns here.
		beforeInitView();
		View v = inflater.inflate(R.layout.fragment_zt_list, container, false);
		listView = (XListView) v.findViewById(R.id.lv_zt_list);
		// Inflated against listView only for its layout params; false keeps it from being attached
		// there directly.
		View header = inflater.inflate(R.layout.header_zt_list, listView, false);
		tvEmpty = (TextView) header.findViewById(R.id.tv_zt_empty);
		// XListView自带的下拉头在position 0，这个头在1且不可点，专题从position 2起
		listView.addHeaderView(header, null, false);
		// getAdapter is called here and again after each reply, so it should return the same
		// adapter each time.
		listView.setAdapter(getAdapter());
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a reply shows a full page.
		listView.setPullLoadEnable(false);
		// Runs after the list and listeners are set, so subclasses can start the first getData
		// here.
		afterInitView();
		return v;
	}

	/**
	 * 取第page页；isfrist为true时子类用这一页替换原有的行，否则接在后面
	 */
	public void getData(final boolean isfrist) {
		// A null ZTType sends a null threadtype, which asks for every kind.
		ZTType status = getStatus();
		// sort and page are read here when the request is built, so they must be set before
		// getData is called.
		GetLectureRequest zt = new GetLectureRequest(sort, status == null ? null : status.threadtype, page, PAGE_SIZE);
		Request request = new Request(ServerInterfaceDefinition.OPT_GETSUBJECTLIST,
				RequestMaker.getInstance().setRequestData(zt), new SpecialParser());
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SpecialResponse>() {

			@Override
			public void onComplete(SpecialResponse result, String resultString) {
				if (listView == null) {
					return;
				}
				// Both spinners are stopped whichever gesture started the request.
				listView.stopRefresh();
				listView.stopLoadMore();
				// A null mSpecials is treated as a failure, while an empty list counts as a last
				// page.
				if (result != null && result.code == 0 && result.mSpecials != null) {
					// 满一页才可能还有下一页
					listView.setPullLoadEnable(result.mSpecials.size() >= PAGE_SIZE);
					// Runs before the empty check so the adapter count already includes this page.
					onZTComplete(result.mSpecials, isfrist);
					tvEmpty.setVisibility(getAdapter().getCount() == 0 ? View.VISIBLE : View.GONE);
				} else {
					// 这一页没取到，下次加载仍取这一页
					if (!isfrist && page > 1) {
						// Example: loading page 4 fails, page goes back to 3, so the next pull-up
						// asks for 4 again.
						page--;
					}
					showToast(R.string.server_error);
				}
			}
		});
	}

	/** 列表的适配器 */
	public abstract BaseAdapter getAdapter();

	/** 建列表之前（适配器在这里建） */
	public abstract void beforeInitView();

	/** 列表建好之后 */
	public abstract void afterInitView();

	/** 专题的种类，null为全部 */
	public abstract ZTType getStatus();

	/** 取到一页专题 */
	public abstract void onZTComplete(List<SubjectBean> qalist, boolean isfrist);
}
