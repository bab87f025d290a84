/*
 * Lets the signed-in nurse pick departments or skilled operations and then submits the choice. The
 * int extra type chooses the mode: 1 for departments and 2 for operations. Each mode builds its
 * own adapter over the shared mItemList, loads all options from the server, and later sends the
 * chosen ids with its own modify request. The adapters report the current selection through
 * OnUpdateListener or OnUpdateSkillListener, which copy it into mUpdateList, and the right title
 * button turns that list into an id string. On success the screen sets RESULT_OK and closes.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pridatec.im.util.IMLogUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.ChooseDepAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.ChooseSkillAdapter;
import com.brameria.hhylyh.maina_clinic.bean.ServerProjectInfoBean;
import com.brameria.hhylyh.maina_clinic.response.ServerProjectInfoResponse;

import java.util.ArrayList;

public class UpdateSkillOrDepActivity extends BaseActivity implements ChooseDepAdapter.UpdateListener,ChooseSkillAdapter.UpdateSkillListener {

    private XListView xlv_item;
    private ChooseDepAdapter mChooseDepAdapter;

    /**
     * Read once from the intent. A value other than 1 or 2 leaves both adapters null, loads
     * nothing, and makes submit send no request.
     */
    private int type;//1 代表修改科室，2代表修改操作
    private TextView tv_right;
    private ChooseSkillAdapter mChooseSkillAdapter;
    /**
     * Holds the options from the server. Both adapters are built on this same list object, so it
     * is refilled with clear and addAll rather than replaced.
     */
    private ArrayList<ServerProjectInfoBean> mItemList;
    /**
     * Latest selection reported by the active adapter. It starts empty, so submitting before any
     * change sends no ids.
     */
    private ArrayList<ServerProjectInfoBean> mUpdateList;//提交时的list

    private String nurseid;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_update_skill_or_dep);
    }

    @Override
    public void dealLogicBeforeInitView() {
        type = getIntent().getIntExtra("type", -1);
        dealBack(this);
        nurseid = SoftApplication.softApplication.getUserInfo().nurseid;
        mItemList=new ArrayList<ServerProjectInfoBean>();
        mUpdateList=new ArrayList<ServerProjectInfoBean>();

        switch (type) {
            case 1:
                showTitle(this, "选择科室");
                mChooseDepAdapter = new ChooseDepAdapter(this, mItemList);
                break;
            case 2:
                showTitle(this, "擅长操作");
                mChooseSkillAdapter=new ChooseSkillAdapter(this,mItemList);
                break;
        }

    }

    @Override
    public void initView() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("提交");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        xlv_item = (XListView) findViewById(R.id.xlv_item);

    }

    @Override
    public void dealLogicAfterInitView() {
        switch (type) {
            case 1:
                setTitle("科室经历");
                xlv_item.setAdapter(mChooseDepAdapter);
                xlv_item.setPullRefreshEnable(false);
                xlv_item.setPullLoadEnable(false);
                mChooseDepAdapter.setUpdateListener(this);
                getDepData(nurseid);
                break;
            case 2:
                setTitle("擅长操作");
                xlv_item.setAdapter(mChooseSkillAdapter);
                xlv_item.setPullRefreshEnable(false);
                xlv_item.setPullLoadEnable(false);
                mChooseSkillAdapter.setUpdateSkillListener(this);
                getSkillData(nurseid);
                break;
        }
    }

    //获取全部科室信息
    private void getDepData(String nurseid) {
        showProgressDialog();
        Request request= RequestMaker.getInstance().getAllDepData(nurseid);
        getNetWorkDate(request,new HttpRequestAsyncTask.OnCompleteListener<ServerProjectInfoResponse>() {
            @Override
            public void onComplete(ServerProjectInfoResponse result, String resultString) {
                // The dialog is dismissed before the result is checked, so a failed load does not
                // leave the progress dialog showing.
                dismissProgressDialog();
                if(result!=null&&result.code==0){
                    // A null or empty datalist leaves the previous items and the adapter
                    // untouched.
                    if(result.datalist!=null&&result.datalist.size()>0){
                        mItemList.clear();
                        mItemList.addAll(result.datalist);
                        mChooseDepAdapter.setData(mItemList);
                    }

                }
            }
        });

    }

    //获取全部操作信息
    private void getSkillData(String nurseid) {
        showProgressDialog();
        Request request= RequestMaker.getInstance().getAllSkillData(nurseid);
        getNetWorkDate(request,new HttpRequestAsyncTask.OnCompleteListener<ServerProjectInfoResponse>() {
            @Override
            public void onComplete(ServerProjectInfoResponse result, String resultString) {
                dismissProgressDialog();
                if(result!=null&&result.code==0){
                    if(result.datalist!=null&&result.datalist.size()>0){
                        mItemList.clear();
                        mItemList.addAll(result.datalist);
                        mChooseSkillAdapter.setData(mItemList);
                    }

                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                UpdateSkillOrDepActivity(mUpdateList);
                break;
        }
    }

    //////////////////////和服务器交互/////////////////////////////
    private void UpdateSkillOrDepActivity(ArrayList<ServerProjectInfoBean> updateList) {
        showProgressDialog();
        // Built by appending each id followed by a comma. For example, ids 3 and 7 give "3,7,".
        String deptids = "";
        Request request;
        switch (type) {
            case 1:
                for (int i = 0; i < updateList.size(); i++) {
                    deptids = deptids + updateList.get(i).id + ",";
                }
                IMLogUtil.e("tag",deptids);
                request = RequestMaker.getInstance().modifyDep(nurseid, deptids);
                getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
                    @Override
                    public void onComplete(SubBaseResponse result, String resultString) {
                        dismissProgressDialog();
                        // Only a successful response sets RESULT_OK and closes the screen. On
                        // failure the progress dialog goes away and the screen stays open so the
                        // user can submit again.
                        if (result != null && result.code == 0) {
                            showToast("修改科室成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
                break;
            case 2:
                // The operation mode reuses deptids and builds the same comma-joined form from the
                // selected skill ids.
                for (int i = 0; i < updateList.size(); i++) {
                    deptids = deptids + updateList.get(i).id + ",";
                }
                request = RequestMaker.getInstance().modifySkill(nurseid, deptids);
                getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
                    @Override
                    public void onComplete(SubBaseResponse result, String resultString) {
                        dismissProgressDialog();
                        if (result != null && result.code == 0) {
                            showToast("修改操作成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
                break;
        }
    }



    @Override
    public void OnUpdateListener(ArrayList<ServerProjectInfoBean> list) {
        IMLogUtil.e("tag",list.toString());
        // The entries are copied into mUpdateList instead of keeping the adapter's list, so the
        // submit sends the selection as it was last reported.
        mUpdateList.clear();
        mUpdateList.addAll(list);
    }


    @Override
    public void OnUpdateSkillListener(ArrayList<ServerProjectInfoBean> list) {
        mUpdateList.clear();
        mUpdateList.addAll(list);
    }
}
