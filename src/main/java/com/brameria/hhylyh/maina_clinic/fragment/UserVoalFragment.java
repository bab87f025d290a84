/*
 * Shows the comments left about the logged-in nurse in a load-more list whose header reports the
 * total count. onCreate builds the shared dataList and its adapter. onCreateView attaches the
 * adapter and starts the first request for page 1 with 10 items per page. onActivityCreated adds
 * the header, finds the count text and installs the load-more listener, and pull-to-refresh stays
 * off. The callback writes the header text, so it relies on onActivityCreated having run before
 * the first reply arrives. Each reply with a full page of 10 turns load-more back on, and each
 * pull raises pageIndex and appends the next page.
 */
package com.brameria.hhylyh.maina_clinic.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.activity.MineHomePageActivity;
import com.brameria.hhylyh.maina_clinic.adapter.UserVoalFragmentAdapter;
import com.brameria.hhylyh.maina_clinic.bean.UserAuleComment;
import com.brameria.hhylyh.maina_clinic.response.HuShiPingLun;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论 Fragment
 *
 */

public class UserVoalFragment extends BaseFragment {
    /**
     * 评论总数
     */
    private TextView tv_user_comment_count;

    /**
     * 护士屏评论数据
     */
    private List<UserAuleComment> dataList;
    /**
     * Keeps the request last built by reqeustData.
     */
    private Request request;
    private XListView xListView_user_fragment;
    private View headerView;
    /**
     * Taken from the activity in onCreate and used later to inflate the list header.
     */
    private LayoutInflater mInflater;

    private UserVoalFragmentAdapter adapter;
    /**
     * The first page number, 1, used again whenever the view is created.
     */
    private static final int DEFUALT_FIRST_PAGE = 1;
    private int pageIndex = DEFUALT_FIRST_PAGE;

    private boolean isFirstLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInflater = LayoutInflater.from(getActivity());
        dataList = new ArrayList<UserAuleComment>();
        // The adapter starts with the same list object as dataList.
        adapter = new UserVoalFragmentAdapter(getActivity(), dataList);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_useraule, null);
        xListView_user_fragment = (XListView) view.findViewById(R.id.xListView_user_fragment);
        xListView_user_fragment.setAdapter(adapter);
        // pageIndex goes back to 1 whenever the view is rebuilt, so the first request always asks
        // for page 1.
        pageIndex = DEFUALT_FIRST_PAGE;
        // Sends the nurse id, a page size of "10" and page "1", with tages true so the reply
        // replaces the list.
        reqeustData(SoftApplication.softApplication.getUserInfo().nurseid, "10", "" + pageIndex, true);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is inflated with no parent and then added to the list, so the count appears
        // above the comments.
        headerView = mInflater.inflate(R.layout.fragment_user_alv_top, null);
        xListView_user_fragment.addHeaderView(headerView);

        tv_user_comment_count = (TextView) headerView.findViewById(R.id.tv_user_comment_count);

        // Both pulls start disabled; a full first page of replies turns load-more on in the
        // callback.
        xListView_user_fragment.setPullRefreshEnable(false);
        xListView_user_fragment.setPullLoadEnable(false);
        xListView_user_fragment.setXListViewListener(new XListView.IXListViewListener() {
            // Left empty, since pull-to-refresh is never enabled for this list.
            public void onRefresh() {
            }

            public void onLoadMore() {
                // Raised before the request, so the request sends the page being loaded.
                pageIndex++;
                reqeustData(SoftApplication.softApplication.getUserInfo().nurseid, "10", "" + pageIndex, false);
            }
        });

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 请求数据
     */
    private void reqeustData(String staffid, String count, String page, final boolean tages) {
        // Stops before any request when no network is available; only a load-more attempt needs
        // its page counter undone and its indicator stopped.
        if (!NetUtil.isNetDeviceAvailable(getActivity())) {
            showToast(R.string.network_is_not_available);
            if (!tages) {
                // Example: a load-more that fails for page 3 puts pageIndex back to 2, so the next
                // pull asks for page 3 again.
                pageIndex--;
                stopOnloadMoreOrOnRefresh();
            }
            return;
        }

        request = RequestMaker.getInstance().getCommentList(staffid, count,
                page);

        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<HuShiPingLun>() {

            @Override
            public void onComplete(HuShiPingLun result, String resultString) {

                stopOnloadMoreOrOnRefresh();
                // A null reply or a null list leaves the shown comments unchanged and turns
                // load-more off.
                if (result != null && result.dataList != null) {
                    // 评论总数
                    tv_user_comment_count.setText("评价总数(" + result.count + ")条");

                    // Load-more is turned off first and turned back on below only when the reply
                    // holds a full page.
                    xListView_user_fragment.setPullLoadEnable(false);

                    if (result.dataList.size() > 0) {
                        if (tages) {
                            // A first load replaces the field with the reply's own list, so later
                            // pages are appended to that list, and setData then hands it to the
                            // adapter.
                            dataList = result.dataList;
                        } else {
                            dataList.addAll(result.dataList);
                        }
                        adapter.setData(dataList);
                        adapter.notifyDataSetChanged();

                        // Page size here is 10: 4 comments mean the last page and turn load-more
                        // off, while 10 keep it on.
                        if (result.dataList.size() < 10) {
                            xListView_user_fragment.setPullLoadEnable(false);
                        } else {
                            xListView_user_fragment.setPullLoadEnable(true);
                        }

                    } else {
                        // An empty page turns load-more off and leaves the comments already shown
                        // in place.
                        xListView_user_fragment.setPullLoadEnable(false);
                        MineHomePageActivity mineHomePageActivity = (MineHomePageActivity) getActivity();
                    }

                } else {
                    xListView_user_fragment.setPullLoadEnable(false);
                    MineHomePageActivity mineHomePageActivity = (MineHomePageActivity) getActivity();
                }

            }
        });

    }

    /**
     * 停止刷新
     */
    private void stopOnloadMoreOrOnRefresh() {
        // Stops both indicators and stamps the current time as the list's refresh time.
        xListView_user_fragment.stopLoadMore();
        xListView_user_fragment.stopRefresh();
        xListView_user_fragment.setRefreshTime(DateUtil
                .getStringDateFromMilliseconds(System.currentTimeMillis()));
    }


}
