/*
 * Shows the first entry of a paged teaching list for the catalog passed in the "teach" extra.
 * setContentLayout binds the annotated views, dealLogicBeforeInitView reads that Teach and titles
 * the screen with its catalog, and dealLogicAfterInitView opens a progress dialog and requests
 * page mPage. The callback closes the dialog and fills the header and body from the first returned
 * item, or shows a toast on failure.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.bean.Teach;
import com.brameria.hhylyh.maina_clinic.response.TeachResponse;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class SubChildChargingActivity extends BaseActivity{
	@ViewInject(R.id.tv_content)
	private TextView tv_content;
	@ViewInject(R.id.tvb_title)
	private TextView tvb_title;

	private ArrayList<Teach> mTeachs;
	private Teach mTeach;
	private int mPage = 1;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_subchild_charging);
		ViewUtils.inject(this);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The launching intent must carry a Serializable Teach under "teach"; without it, reading
		// mTeach.catalog here throws.
		mTeach = (Teach) getIntent().getSerializableExtra("teach");
		showTitle(this, StringUtil.transferNullToBlank(mTeach.catalog));
	}

	@Override
	public void initView() {

	}

	@Override
	public void dealLogicAfterInitView() {
		showProgressDialog();
		getTeach(mPage);
	}

	private void getTeach(int page) {
		// When offline, the dialog opened in dealLogicAfterInitView is closed here so it does not
		// stay on screen.
		if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) { // 网络不可用
			showToast(R.string.network_is_not_available);
			dismissProgressDialog();
			return;
		}
		// Page number and size go as strings, for example page 1 becomes "1" with "20" items per
		// page, filtered by the id of the passed Teach.
		getNetWorkDate(RequestMaker.getInstance().getTeachRequest(page + "", "20", mTeach.id),
				new HttpRequestAsyncTask.OnCompleteListener<TeachResponse>() {

			@Override
			public void onComplete(TeachResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code == 0 && result.mTeachs != null) {
						mTeachs = result.mTeachs;
						// Only the first item is displayed. An empty list leaves both text views
						// as the layout set them.
						if (mTeachs.size() > 0) {
							tvb_title.setText(mTeachs.get(0).catalog);
							tv_content.setText(mTeachs.get(0).content);
						}
					} else {
						// A nonzero code or a missing list shows the server's msg text.
						showToast(result.msg);
					}
				} else {
					showToast(R.string.server_error);
				}
			}
		});
	}

	@Override
	public void onClickEvent(View v) {

	}
}
