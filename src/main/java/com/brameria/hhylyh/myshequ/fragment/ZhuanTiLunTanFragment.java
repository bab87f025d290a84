/*
 * Shows lecture or topic items, loaded ten per request through a GetLectureRequest built from the
 * fragment's argument array. The adapter is given the beans list itself, so initData only appends
 * to beans and notifies the adapter. Pull-to-refresh is off, and load-more is enabled only after a
 * full page arrives. Each pull-up increments the request's page and calls getZhuanTiData again,
 * which rolls the page back if the response is null. Tapping an item requires a signed-in user and
 * fetches a detail record whose URL is opened in WebActivityForShare.
 */
package com.brameria.hhylyh.myshequ.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.main.activity.WebActivityForShare;
import com.brameria.hhylyh.myshequ.adapter.LectureItemAdapter;
import com.brameria.hhylyh.myshequ.bean.LectureItemBean;
import com.brameria.hhylyh.myshequ.request.GetLectureRequest;
import com.brameria.hhylyh.myshequ.response.ZhuanTiDetailForWebResponse;
import com.brameria.hhylyh.myshequ.response.ZhuanTiResponse;
import com.brameria.hhylyh.request.BaseRequest;
import com.brameria.hhylyh.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:专题论坛或者专家讲座
 */
public class ZhuanTiLunTanFragment extends BaseFragment
{
	private Activity mActivity;
	private XListView xlv_lecture;
	private CharSequence[] fragmentArgs;
	private LectureItemAdapter adapter;
	private List<LectureItemBean> beans;
	private GetLectureRequest zhuanTiRequest;
	private int page = 1;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
	    
        mActivity = getActivity();
       
		fragmentArgs = getArguments().getCharSequenceArray("fragment");

        View view = inflater.inflate(R.layout.xlistview_layout,null);
        xlv_lecture = (XListView) view.findViewById(R.id.xListView);
       
        xlv_lecture.setPullLoadEnable(false);
        xlv_lecture.setPullRefreshEnable(false);//不能下拉
        
        xlv_lecture.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3)
			{
                int position = pos-2;//减掉xlistview添加的header
				// The bounds check drops taps whose shifted position falls outside the item list,
				// such as the header rows.
				if (position >= 0 && position < adapter.getList().size())
				{
					LectureItemBean bean = (LectureItemBean) adapter.getItem(position);
					if(bean!=null){
						//判断用户是否登录
						if (SoftApplication.softApplication.getUserInfo() == null) {
							DialogUtil.showFirstRegisterDialog(getActivity());
							return;
						}

						//跳转到专题论坛详情界面
						getZhuanTiDetail(SoftApplication.softApplication.getUserInfo().accountid,"1037",bean.id,"2");
					}
				}
			}
		});
        adapter = new LectureItemAdapter(mActivity);
        beans = new ArrayList<LectureItemBean>();
        // The adapter holds this same list object, so items that initData adds to beans appear
        // after notifyDataSetChanged without calling setList again.
        adapter.setList(beans);
        xlv_lecture.setAdapter(adapter);
        
        setListView(xlv_lecture);
        setAdapter(adapter);
        
		// Loading starts only when arguments exist; indexes 0 and 1 fill the request, which starts
		// at page 1 with ten items per page.
		if (fragmentArgs != null)
		{
			// 专题的参数
			zhuanTiRequest = new GetLectureRequest(fragmentArgs[0].toString(), fragmentArgs[1].toString(), page,
					10);
			getZhuanTiData(zhuanTiRequest);
		}
		
		xlv_lecture.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh()
			{
			}
			
			@Override
			public void onLoadMore()
			{
			    // The page lives in the shared request object, so the increment carries into later
			    // calls and is reverted in getZhuanTiData when the response is null.
			    zhuanTiRequest.page++;
                getZhuanTiData(zhuanTiRequest);
			}
		});
        
        return view;
	}
	private void getZhuanTiDetail(String accountid,String followtype,String id,String infotype) {

		getNetWorkDate(RequestMaker.getInstance().getZhuanTiDetailRequest(accountid,followtype
				,id,infotype), new HttpRequestAsyncTask.OnCompleteListener<ZhuanTiDetailForWebResponse>()
		{
			@Override
			public void onComplete(ZhuanTiDetailForWebResponse result, String msg)
			{

				if (result != null)
				{
					// Only code 0 opens the web page, passing the returned infourl and
					// dissertation; any other code is ignored without a message.
					if (result.code == 0)
					{
						WebActivityForShare.jumpWebActivity(getActivity(),result.infourl,true,null,result.dissertation);

					}
				}
				else
				{
					showToast("服务器异常");
				}
			}
		});
	}


	public void getZhuanTiData(BaseRequest request)
	{
		showProgressDialog(getResources().getString(R.string.getlecturedata));
		getNetWorkDate(RequestMaker.getInstance().getZhuanTiRequest(request), new HttpRequestAsyncTask.OnCompleteListener<ZhuanTiResponse>()
		{
			
			@Override
			public void onComplete(ZhuanTiResponse result, String msg)
			{
				dismissProgressDialog();
				if (result != null)
				{
					// A null item list stops further loading and leaves the rows already shown
					// unchanged.
					if (result.beans == null)
					{
						xlv_lecture.setPullLoadEnable(false);
					}
					else 
					{
						// Fewer than ten items means the last page was reached; exactly ten keeps
						// load-more on, so one extra request may come back empty.
						if (result.beans.size() < 10)
	                    {
	                        xlv_lecture.setPullLoadEnable(false);
	                    }
	                    else
	                    {
	                    	xlv_lecture.setPullLoadEnable(true);
	                    }
					    
					    initData(result.beans);
					}

				}
				else
				{
					// Undoing the increment lets the next pull-up ask for the same page again;
					// page 1 is never lowered.
					if (zhuanTiRequest.page > 1) {
						zhuanTiRequest.page--;
					}
					showToast("服务器异常");
				}
			}
		});
	}
	
	public void initData(List<LectureItemBean> listBean)
	{
		if (listBean != null)
        {
			// Items are always appended, because the list grows only through load-more while
			// refresh is disabled.
			beans.addAll(listBean);
        	adapter.notifyDataSetChanged();
        }

	}
}
