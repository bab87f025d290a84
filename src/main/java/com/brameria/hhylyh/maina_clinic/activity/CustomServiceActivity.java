/*
 * Shows the assistant screen: a list of service entries loaded once from the server, and a phone
 * icon that offers to call Constants.keFuPhone. Tapping any non-null list entry opens the same
 * chat through TurnToActivityUtils with fixed arguments. getNetWorkDate wraps
 * softApplication.requestNetWork. It dismisses the progress dialog on every reply and sends
 * BaseResponse results with code 0 to onComplete, while other codes and null results go to
 * onNetError with a toast. After the views are ready, page 1 of a separate customer-service
 * request is fetched, and the screen reacts to that reply only on failure.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.KeFuListAdapter;
import com.brameria.hhylyh.maina_clinic.bean.KeFuItemBean;
import com.brameria.hhylyh.maina_clinic.response.CustomServiceResponse;
import com.brameria.hhylyh.maina_clinic.response.KeFuResponse;
import com.brameria.hhylyh.request.BaseRequest;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服
 *
 */
public class CustomServiceActivity extends BaseActivity implements XListView.IXListViewListener {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_customservice);
        dealBack(this);
        showTitle(this, "助理");

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * The rows shown by the list. getKeFuListData refills this same object and then notifies the
     * adapter.
     */
    private List<KeFuItemBean> list;
    private KeFuListAdapter adapter;

    @Override
    public void initView() {
    	XListView xListView = (XListView) findViewById(R.id.xLv_customservice);
    	// Pull-to-refresh and load-more are both turned off, so the list content comes only from
    	// getKeFuListData.
    	xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);
		list = new ArrayList<KeFuItemBean>();
		adapter = new KeFuListAdapter(CustomServiceActivity.this,list);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is read through the list's own adapter. A null item is ignored.
				KeFuItemBean bean = (KeFuItemBean) parent.getAdapter().getItem(position);
				if(bean != null){
					// The arguments are fixed, so every row opens the same chat whichever entry
					// was tapped.
					TurnToActivityUtils.turnToLiaoTianActivty(CustomServiceActivity.this, "admin", "示例客服", true, "");
				}
			}
		});
		
		ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
		iv_right.setImageResource(R.drawable.icon_phone);
		// The phone icon's click reaches onClickEvent through this activity.
		iv_right.setOnClickListener(this);
		
		getKeFuListData(new BaseRequest());
    }
    
    /**
	 * 获取客服列表
	 */
	public void getKeFuListData(BaseRequest baseRequest) {
		// Builds the list request from the given BaseRequest; initView passes a new, empty one.
		Request request = RequestMaker.getInstance().getKeFuListRequest(
				baseRequest);
		getNetWorkDate(request, new OnNetWorkComplete<KeFuResponse>() {
			@Override
			public void onComplete(KeFuResponse t) {
				// A null response or null beans leaves the current rows. Otherwise the list is
				// replaced in place and the adapter is told to redraw.
				if (t != null &&t.beans != null ) {
					list.clear();
					list.addAll(t.beans);
					adapter.notifyDataSetChanged();
				}
			}
			@Override
			public void onNetError(String errorMsg) {
			}
		});
	}

	/**
	 * Callback contract for getNetWorkDate: onComplete receives only successful results, and
	 * onNetError receives the message shown to the user.
	 */
	public interface OnNetWorkComplete<T> {
		public void onComplete(T t);
		public void onNetError(String errorMsg);
	}

	/**
	 * 网络请求
	 * @param request
	 * @param onNetWorkComplete
	 */
	public  <T> void getNetWorkDate(Request request,
			final OnNetWorkComplete<T> onNetWorkComplete) {
		// Without a network, no request is made and neither callback runs; only a toast appears
		// and the progress dialog is dismissed.
		if (NetUtil.isNetDeviceAvailable(softApplication)) {
			softApplication.requestNetWork(request,
					new HttpRequestAsyncTask.OnCompleteListener<T>() {
						@Override
						public void onComplete(T result, String resultString) {
							// Dismissing first means the progress dialog closes on every reply,
							// whatever the outcome.
							dismissProgressDialog();
							if (result != null) {
								// A non-null result that is not a BaseResponse reaches neither
								// callback.
								if (result instanceof BaseResponse) {
									BaseResponse baseResponse = (BaseResponse) result;
									if (baseResponse.code == 0) {
										onNetWorkComplete.onComplete(result);
									} else {
										showToast(baseResponse.msg);
										onNetWorkComplete
												.onNetError(baseResponse.msg);
										
										if (!(result instanceof SearchConditionResponse)) 
										{

										}
									}

								}
							} else {
								// A null result is reported as a network error both in a toast and
								// through onNetError.
								showToast("网络错误！");
								onNetWorkComplete.onNetError("网络错误！");
							}
						}
					});
		} else {
			showToast(R.string.network_is_not_available);
			dismissProgressDialog();
		}
	}

    @Override
    public void dealLogicAfterInitView() {

        // Requests page 1 when the screen starts.
        getCustomService(1);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // The dialog asks before dialling, and the message includes the number that will
                // be called.
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setMessage("是否拨打电话 " + Constants.keFuPhone)
                        .setTitle("提示")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // ACTION_CALL dials immediately and can throw, for example without
                                // the call permission. The catch logs the error, so a failed call
                                // does not close the screen.
                                try {
                                    dialog.dismiss();
                                    Intent callIntent = new Intent("android.intent.action.CALL");
                                    callIntent.setData(Uri.parse("tel:" + Constants.keFuPhone));
                                    startActivity(callIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).create();
                alertDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    private void getCustomService(int page) {
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {
            showToast(R.string.network_is_not_available);
        } else {
            // Page numbers are sent as strings, with a fixed page size of "20".
            Request request = RequestMaker.getInstance().getCustomserviceRequest(page + "", "20");
            showProgressDialog();
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<CustomServiceResponse>() {
                @Override
                public void onComplete(CustomServiceResponse result, String resultString) {
                    dismissProgressDialog();
                    // A non-zero code shows the server's msg; a null result shows the server-error
                    // string. A successful reply does not change the screen.
                    if (result != null) {
                        if (result.code != 0) {
                            showToast(result.msg);
                        }

                    } else {
                        showToast(R.string.server_error);
                    }

                }
            });
        }
    }

    /**
     * A non-static inner class, so every instance is tied to an instance of this activity.
     */
    public class PopItemBean {

        public String id;
        public int imagRes;
        public String title;
        public String areaname;
        public String Id;
        public String name;
        public String img;
        public String deptid;// 科室ID
        public String diseaseid;// 疾病ID

        @Override
        public String  toString() {
            // Only img, imagRes, title and areaname are printed; the id fields, name and the two
            // ids noted beside their fields are left out.
            return "PopItemBean [img=" + img + ", imagRes=" + imagRes + ", title=" + title +  ", areaname="
                    + areaname + "]";
        }
    }

    /**
     * The response type named in getNetWorkDate's failure branch; it carries a list of PopItemBean
     * entries.
     */
    public class SearchConditionResponse extends BaseResponse {
        private static final long serialVersionUID = -1326680501386727026L;
        public List<PopItemBean> dataList;

        @Override
        public String toString() {
            return "SearchConditionResponse [dataList=" + dataList + "]";
        }
    }
}
