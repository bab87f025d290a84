/*
 * Base fragment for the doctor's question lists: onCreateView builds the XListView with the
 * subclass's adapter and loads page 1, pull-down resets page to 1 and reloads, and pull-up
 * advances page and appends. Each request carries the doctor id, the QAType status, page and
 * PAGE_SIZE. The callback replaces or extends the shared list, hands it to the adapter and toggles
 * the empty hint. Load-more is switched on only after a full page arrives.
 */
package com.brameria.hhylyh.mainc_community.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.mainc_community.adapter.QAAdapter;
import com.brameria.hhylyh.mainc_community.bean.QABean;
import com.brameria.hhylyh.mainc_community.response.QAListResponse;
import com.brameria.hhylyh.util.DictionaryUtils;
import com.pridatec.oasismedical.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询服务里提问列表的基类：下拉刷新、上拉加载的XListView，按状态(QAType)和页(page)取当前医生收到的提问
 */
public abstract class HuiFuFragment extends BaseFragment implements XListView.IXListViewListener {

	/**
	 * 提问的状态，作为status随列表请求发出
	 */
	public enum QAType {
		/** 待回复 */
		DHF(DictionaryUtils.ZIXUN_daihuifu_STATUES),
		/** 已回复（待评价） */
		YHF(DictionaryUtils.ZIXUN_daiPingJia),
		/** 已评价 */
		YPJ(DictionaryUtils.ZIXUN_STATUES);

		/**
		 * Sent unchanged as the status parameter of the list request.
		 */
		public final String status;

		QAType(String status) {
			this.status = status;
		}
	}

	/** 每页条数，不足一页即最后一页 */
	public static final int PAGE_SIZE = 10;

	/**
	 * Fixed by the constructor; it selects which status every request of this fragment asks for.
	 */
	protected QAType type;
	/** 页码，从1开始 */
	protected int page = 1;
	protected XListView listView;
	protected QAAdapter adapter;
	/**
	 * Holds every row loaded since the last successful refresh; the adapter is handed this same
	 * list object each time.
	 */
	private List<QABean> list = new ArrayList<QABean>();
	/** 没有提问时的提示 */
	private TextView tvEmpty;

	public HuiFuFragment(QAType type) {
		this.type = type;
	}

	/** 列表的适配器（各子类的行显示的不同） */
	public abstract QAAdapter newAdapter();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_qa_list, container, false);
		tvEmpty = (TextView) v.findViewById(R.id.tv_qa_empty);
		listView = (XListView) v.findViewById(R.id.lv_qa_list);
		adapter = newAdapter();
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a reply shows a full page.
		listView.setPullLoadEnable(false);
		// A recreated view starts again from page 1; the first successful reply clears rows kept
		// from before.
		page = 1;
		getData(true);
		return v;
	}

	@Override
	public void onRefresh() {
		page = 1;
		getData(true);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request and stepped back in the callback if that request
		// fails.
		page++;
		getData(false);
	}

	/**
	 * 取第page页；isfrist为true时用这一页替换原有的行，否则接在后面
	 */
	public void getData(final boolean isfrist) {
		// page is read here when the request is built, so it must be set before getData is called.
		Request request = RequestMaker.getInstance().getQAListRequest(softApplication.getUserInfo().doctorid,
				type.status, page, PAGE_SIZE);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<QAListResponse>() {

			@Override
			public void onComplete(QAListResponse result, String resultString) {
				// Returns without touching any view when listView is null.
				if (listView == null) {
					return;
				}
				// Both spinners are stopped whichever gesture started the request.
				listView.stopRefresh();
				listView.stopLoadMore();
				if (result != null && result.code == 0) {
					// A null qalist counts as an empty page, which after a refresh clears the rows
					// and shows the empty hint.
					List<QABean> qalist = result.qalist == null ? new ArrayList<QABean>() : result.qalist;
					// 满一页才可能还有下一页
					listView.setPullLoadEnable(qalist.size() >= PAGE_SIZE);
					if (isfrist) {
						list.clear();
					}
					list.addAll(qalist);
					adapter.setQalist(list);
					adapter.notifyDataSetChanged();
					// The hint follows the whole accumulated list, not just the page just
					// received.
					tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
				} else {
					// 这一页没取到，下次加载仍取这一页
					if (!isfrist && page > 1) {
						// Example: loading page 3 fails, page drops back to 2, so the next pull-up
						// asks for 3 again; a failed refresh leaves page at 1.
						page--;
					}
					showToast(R.string.server_error);
				}
			}
		});
	}
}
