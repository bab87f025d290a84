/*
 * Browses one diagnosis category, passed as the "diagnosis_catalog" extra, in a single XListView
 * that switches between two modes held in mWhich: 1 lists sub-categories and 2 lists diagnosis
 * entries. getDiagnosisCatalog loads sub-categories of the current mDiagnosisCatalog. When page 1
 * comes back as an empty list, it calls getDiagnosisIndex instead and moves to mode 2, which swaps
 * in DiagnosisIndexAdapter. In mode 1 a tapped row becomes the current category and reloads in
 * place; in mode 2 it opens DiagnosisReferenceActivity. Refresh and load-more dispatch on mWhich,
 * both requests use pages of 20, and mFilterString is only ever set to empty here.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.DiagnosisCatalogAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.DiagnosisIndexAdapter;
import com.brameria.hhylyh.maina_clinic.bean.DiagnosisCatalog;
import com.brameria.hhylyh.maina_clinic.bean.DiagnosisIndex;
import com.brameria.hhylyh.maina_clinic.response.DiagnosisCatalogResponse;
import com.brameria.hhylyh.maina_clinic.response.DiagnosisIndexResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.NetUtil;

import java.util.ArrayList;

/**
 * 每一个诊断分类的诊断列表页面
 * 
 */
public class DiagnosisCatalogActivity extends BaseActivity implements
		XListView.IXListViewListener {

	private XListView mDiagnosiscatalogLv;

	/**
	 * Category whose id goes with both requests. Each mode-1 tap replaces it, so the title and
	 * later requests follow the tapped sub-category.
	 */
	private DiagnosisCatalog mDiagnosisCatalog;
	private ArrayList<DiagnosisCatalog> mDiagnosisCatalogs;
	private DiagnosisCatalogAdapter mDiagnosisCatalogAdapter;
	private ArrayList<DiagnosisIndex> mDiagnosisIndexs;
	private DiagnosisIndexAdapter mAdapter;
	/**
	 * Last page loaded with success; it is reset to 1 on refresh and on each mode-1 tap.
	 */
	private int diagnosisPage = 1;
	private String mFilterString = "";
	/**
	 * 1 means the sub-category list and 2 the diagnosis list; it picks the item-click, refresh and
	 * load-more behaviour. A successful catalog reply sets it to 1, and the empty-first-page
	 * fallback sets it to 2.
	 */
	private int mWhich = 1;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_diagnosis_catalog);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {

		// Its name becomes the title at once, before any request runs.
		mDiagnosisCatalog = (DiagnosisCatalog) getIntent().getSerializableExtra(
				"diagnosis_catalog");

		showTitle(this, mDiagnosisCatalog.name);

		mDiagnosisCatalogs = new ArrayList<DiagnosisCatalog>();
		mDiagnosisIndexs = new ArrayList<DiagnosisIndex>();

		// Both adapters are created up front, and each successful reply binds the list view to one
		// of them.
		mDiagnosisCatalogAdapter = new DiagnosisCatalogAdapter(this,
				mDiagnosisCatalogs);
		mAdapter = new DiagnosisIndexAdapter(this, mDiagnosisIndexs);
	}

	@Override
	public void initView() {
		mDiagnosiscatalogLv = (XListView) findViewById(R.id.lv_diagnosiscatalog);
	}

	@Override
	public void dealLogicAfterInitView() {
		mDiagnosiscatalogLv.setXListViewListener(this);
		mDiagnosiscatalogLv.setPullLoadEnable(true);
		mDiagnosiscatalogLv.setPullRefreshEnable(true);
		mDiagnosiscatalogLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (mWhich) {
				case 1:
					// Subtracts one because position 0 is treated as a non-data row.
					mDiagnosisCatalog = mDiagnosisCatalogs.get(position - 1);
					showTitle(DiagnosisCatalogActivity.this, mDiagnosisCatalog.name);
					// Page and filter are reset so the newly chosen category loads from its first
					// page.
					diagnosisPage = 1;
					mFilterString = "";
					showProgressDialog();
					getDiagnosisCatalog(diagnosisPage, mFilterString);
					break;
				case 2:
					DiagnosisIndex diagnosisIndex = mDiagnosisIndexs
							.get(position - 1);
					Intent intent = new Intent(DiagnosisCatalogActivity.this, DiagnosisReferenceActivity.class);
					intent.putExtra("diagnosis_index", diagnosisIndex);
					startActivity(intent);
					break;
				default:
					break;
				}

			}
		});
		showProgressDialog();
		getDiagnosisCatalog(diagnosisPage, mFilterString);
	}

	@Override
	public void onClickEvent(View v) {
	}

	// 获取诊断目录数据
	private void getDiagnosisCatalog(final int page, String filterString) {
		if (NetUtil.isNetDeviceAvailable(softApplication)) {
			getNetWorkDate(RequestMaker.getInstance()
					.getHisDiagnosisCatalogRequest(
							mDiagnosisCatalog.id + "", page + "", 20 + "",
							filterString),
					new HttpRequestAsyncTask.OnCompleteListener<DiagnosisCatalogResponse>() {

						@Override
						public void onComplete(
								DiagnosisCatalogResponse result,
								String resultString) {
							if (result != null) {
								if (result.code == 0) {
									if (result.diagnosisCatalogs == null
											|| page != 1
											|| result.diagnosisCatalogs.size() != 0) {
										mWhich = 1;
										diagnosisPage = page;
										dismissProgressDialog();
										stopOnloadMoreOrOnRefresh();
										// A null list or fewer than 20 items marks the last page.
										if (result.diagnosisCatalogs == null
												|| result.diagnosisCatalogs
														.size() < 20) {
											mDiagnosiscatalogLv
													.setPullLoadEnable(false);
										} else {
											mDiagnosiscatalogLv
													.setPullLoadEnable(true);
										}
										if (page == 1) {// 刷新
											mDiagnosisCatalogs = result.diagnosisCatalogs != null ? result.diagnosisCatalogs
													: new ArrayList<DiagnosisCatalog>();
										} else if (result.diagnosisCatalogs != null) {// 加载更多
											mDiagnosisCatalogs
													.addAll(result.diagnosisCatalogs);
										}
										// The adapter is bound again on each success because index
										// mode may have replaced it.
										mDiagnosiscatalogLv
												.setAdapter(mDiagnosisCatalogAdapter);
										mDiagnosisCatalogAdapter
												.setData(mDiagnosisCatalogs);
									} else {
										// 当前分类下没有子目录时改为加载诊断列表
										getDiagnosisIndex(diagnosisPage,
												mFilterString);
										// The mode changes before the index reply arrives. The
										// dialog and pull indicators stay running here until the
										// getDiagnosisIndex handler clears them.
										mWhich = 2;
									}
								} else {
									dismissProgressDialog();
									stopOnloadMoreOrOnRefresh();
									showToast(result.msg);
								}
							} else {
								dismissProgressDialog();
								stopOnloadMoreOrOnRefresh();
								showToast(R.string.server_error);
							}
						}
					});
		} else {
			dismissProgressDialog();
			stopOnloadMoreOrOnRefresh();
			showToast(R.string.network_is_not_available);
		}
	}

	// 获取诊断目录对应诊断数据
	private void getDiagnosisIndex(final int page, String filterString) {
		if (NetUtil.isNetDeviceAvailable(softApplication)) {
			getNetWorkDate(RequestMaker.getInstance()
					.getHisDiagnosisIndexRequest(mDiagnosisCatalog.id + "",
							page + "", 20 + "", filterString),
					new HttpRequestAsyncTask.OnCompleteListener<DiagnosisIndexResponse>() {

						@Override
						public void onComplete(
								DiagnosisIndexResponse result,
								String resultString) {
							// This handler clears the dialog and both pull indicators first, on
							// every reply.
							dismissProgressDialog();
							stopOnloadMoreOrOnRefresh();
							if (result != null) {
								if (result.code == 0) {
									diagnosisPage = page;
									if (result.diagnosisIndexs != null
											&& result.diagnosisIndexs.size() >= 20) {
										mDiagnosiscatalogLv
												.setPullLoadEnable(true);
									} else {
										mDiagnosiscatalogLv
												.setPullLoadEnable(false);
									}
									if (page == 1) {// 刷新
										mDiagnosisIndexs = result.diagnosisIndexs != null ? result.diagnosisIndexs
												: new ArrayList<DiagnosisIndex>();
									} else if (result.diagnosisIndexs != null) {// 加载更多
										mDiagnosisIndexs
												.addAll(result.diagnosisIndexs);
									}
									// Binding the index adapter replaces the catalog adapter on
									// the shared list view.
									mDiagnosiscatalogLv.setAdapter(mAdapter);
									mAdapter.setData(mDiagnosisIndexs);
								} else {
									showToast(result.msg);
								}
							} else {
								showToast(R.string.server_error);
							}
						}
					});
		} else {
			dismissProgressDialog();
			stopOnloadMoreOrOnRefresh();
			showToast(R.string.network_is_not_available);
		}
	}

	/**
	 * Ends both pull animations whichever one started and stamps the refresh time with the current
	 * clock.
	 */
	private void stopOnloadMoreOrOnRefresh() {
		mDiagnosiscatalogLv.stopLoadMore();
		mDiagnosiscatalogLv.stopRefresh();
		mDiagnosiscatalogLv.setRefreshTime(DateUtil
				.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void onRefresh() {
		switch (mWhich) {
		case 1:
			diagnosisPage = 1;
			// The list is emptied before page 1 is requested; a successful page-1 reply then
			// replaces the reference.
			mDiagnosisCatalogs.clear();
			getDiagnosisCatalog(diagnosisPage, mFilterString);
			break;
		case 2:
			diagnosisPage = 1;
			mDiagnosisIndexs.clear();
			getDiagnosisIndex(diagnosisPage, mFilterString);
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		switch (mWhich) {
		case 1:
			// The page advances once the request succeeds and is shared by both modes.
			getDiagnosisCatalog(diagnosisPage + 1, mFilterString);
			break;
		case 2:
			// In mode 2 load-more asks for the next page of diagnosis entries of the current
			// category.
			getDiagnosisIndex(diagnosisPage + 1, mFilterString);
		break;
	default:
		break;
		}

	}
}
