/*
 * Shows a grid of record types fetched from the server and opens a web page for the one tapped.
 * getData fills arrayList, the same list the adapter holds, with each bean wrapped in a one-entry
 * map under "item". A tap reads that bean back by position and builds the page URL from the server
 * address, the bean's serveraddress, the booking id from the launching Intent, the nurse id and
 * the stored token. The request starts in dealLogicBeforeInitView, but the adapter is created in
 * dealLogicAfterInitView. The response handler therefore depends on arriving after the adapter
 * exists.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.bean.MetricPageBean;
import com.brameria.hhylyh.maina_clinic.response.MetricPageResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加记录
 */
public class AddRecordActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private GridView gv_gridview;
    /**
     * Each entry is a single-key map holding one bean under "item". Both onItemClick and getView
     * read that key.
     */
    private List<HashMap<String, MetricPageBean>> arrayList;
    private MyAdapter myAdapter;
    /**
     * Taken from the "preorderid" extra and sent as the bookedid query parameter.
     */
    private String preorderid;
    private String nurseid;
    /**
     * Read once at startup. A token saved later is not picked up by this screen.
     */
    private String token;
    private SimpleAdapter adapter2;
    private ImageView iv_cancel;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_record);
    }

    @Override
    public void dealLogicBeforeInitView() {
        preorderid = getIntent().getStringExtra("preorderid");
        nurseid = SoftApplication.softApplication.getUserInfo().nurseid;
        token = SharedPrefHelper.getInstance().getUserToken();

        arrayList = new ArrayList<HashMap<String, MetricPageBean>>();

        getData();
    }

    @Override
    public void initView() {
        gv_gridview = (GridView) findViewById(R.id.gv_gridview);
        gv_gridview.setOnItemClickListener(this);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
        // The position indexes arrayList directly. This works because the adapter holds the same
        // list object.
        MetricPageBean item = arrayList.get(postion).get("item");
        String serverAddress = softApplication.getAppInfo().serverAddress;
        String url;
        // With a token and values S, p.html, 7, 3 and t, the URL is
        // "S/honghclient/p.html?bookedid=7&nurseid=3&tokenStr=t", with each value inserted as is.
        // With no token, null is passed on as the url.
        if (!TextUtils.isEmpty(token)) {
            //token存在
            url = serverAddress + "/honghclient/" + item.serveraddress + "?bookedid=" + preorderid + "&nurseid=" + nurseid + "&tokenStr=" + token;
        } else {
            //不存在
            url = null;
        }
        WebActivity2.jumpWebActivity(this, url, true, true);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The adapter is given arrayList itself, not a copy, so items added later by getData
        // belong to the adapter's list.
        myAdapter = new MyAdapter(this, arrayList);
        gv_gridview.setAdapter(myAdapter);
    }

    private void getData() {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getMetricdiclist(), new HttpRequestAsyncTask.OnCompleteListener<MetricPageResponse>() {
            @Override
            public void onComplete(MetricPageResponse result, String errormsg) {
                dismissProgressDialog();
                // Only code 0 with non-null data fills the grid. Any other outcome just closes the
                // progress dialog and leaves the grid empty.
                if (null != result && result.code == 0) {
                    if (result.data != null) {
                        // Appends rather than replaces, so the list stays correct only because
                        // getData runs once per activity.
                        for (int i = 0; i < result.data.size(); i++) {
                            HashMap<String, MetricPageBean> map = new HashMap<String, MetricPageBean>();
                            map.put("item", result.data.get(i));
                            arrayList.add(map);
                        }
                        System.out.println(arrayList.toString());
                        // Passes the same list back so the adapter's setData calls
                        // notifyDataSetChanged and redraws the grid.
                        myAdapter.setData(arrayList);
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        int id = v.getId();
        if (R.id.iv_cancel == id) {
            finish();
        }
    }

    class MyAdapter extends BaseAdapter {
        private List<HashMap<String, MetricPageBean>> list;
        private LayoutInflater inflater;
        private Context context;

        MyAdapter(Context context, List<HashMap<String, MetricPageBean>> list) {
            inflater = LayoutInflater.from(context);
            setData(list);
        }

        /**
         * A null list becomes an empty one, so getCount and getView never dereference null.
         */
        public void setData(List<HashMap<String, MetricPageBean>> list) {
            if (list == null)
                this.list = new ArrayList<HashMap<String, MetricPageBean>>();
            else
                this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Kept as a field rather than a local, but every getView call reassigns it before using
         * it.
         */
        private ViewHolder viewHolder = null;

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A view is inflated only when none is offered for reuse. Its holder is stored in the
            // tag, so a reused view skips the findViewById lookups.
            if (null == view) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.item_add_record, null);
                viewHolder.icon = (ImageView) view.findViewById(R.id.iv_icon);
                viewHolder.description = (TextView) view.findViewById(R.id.tv_desc);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            MetricPageBean item = list.get(position).get("item");
            // The icon comes from the bean's urllink and the label from its metricname.
            RoundBitmapUtil.getInstance().displayImageByNoHead(item.urllink, viewHolder.icon, AddRecordActivity.this);
            viewHolder.description.setText(item.metricname);
            return view;
        }
    }

    private class ViewHolder {
        ImageView icon;
        TextView description;
    }
}
