/*
 * Shows the doctor's list of clinic hospitals and reloads it from the server each time the screen
 * resumes. The right title button toggles showDeleteBtn, which goes to the adapter along with the
 * list, so rows show or hide their delete control and the add-hospital link hides while editing. A
 * delete tapped in the adapter comes back through OnDeleteHospitalListener. That path first checks
 * the clinic's schedule status, asks for confirmation only when the status is not "1", and only
 * then sends the remove request. hospitalList is the shared state: a load replaces it and a delete
 * edits it in place.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.HospitalGroupsActivityforSetHospital;
import com.brameria.hhylyh.maina_clinic.adapter.MyHospitalAdapter;
import com.brameria.hhylyh.maina_clinic.bean.DoctorWorkHospitalBean;
import com.brameria.hhylyh.maina_clinic.response.DoctorWorkHospitalReponse;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;

import java.util.ArrayList;

/**
 * Serves as the adapter's delete callback and also as the XListView listener. Pull refresh and
 * load-more are switched off in dealLogicAfterInitView, so the two list callbacks are left empty.
 */
public class SetHospitalActivity extends BaseActivity implements MyHospitalAdapter.DeleteHospitalListener,XListView.IXListViewListener{

     /**
      * Read once from the logged-in user's info, and every request on this screen is made for this
      * id.
      */
     private  String doctorid;
     private   XListView lv_my_hos;
     /**
      * Backing list for the adapter, replaced by the server's list on each non-empty load. Code
      * must read this field each time rather than keep its own reference to it.
      */
     private ArrayList<DoctorWorkHospitalBean> hospitalList;
     private MyHospitalAdapter hospitalAdapter;

    private TextView tv_choose_hospital;
    private TextView tv_right;

    /**
     * Edit-mode flag: false shows the plain list and true shows the delete controls. It is passed
     * to every setData call, so a reload keeps whatever mode is current.
     */
    private boolean showDeleteBtn=false;



    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_set_hospital_name);
    }

    @Override
    public void dealLogicBeforeInitView() {

        // The list and adapter must exist before dealLogicAfterInitView, which attaches this
        // adapter to the list view and registers the delete callback on it.
        doctorid = softApplication.getUserInfo().doctorid;
        hospitalList=new ArrayList<DoctorWorkHospitalBean>();
        hospitalAdapter=new MyHospitalAdapter(this, hospitalList);
    }

    @Override
    public void initView() {
        dealBack(this);
        showTitle(this,"设置门诊医院");
        tv_right= (TextView) findViewById(R.id.tv_right);
        tv_right.setText("编辑");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        lv_my_hos = (XListView)findViewById(R.id.lv_my_hos);
        tv_choose_hospital= (TextView) findViewById(R.id.tv_choose_hospital);
        tv_choose_hospital.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        lv_my_hos.setAdapter(hospitalAdapter);
        lv_my_hos.setPullLoadEnable(false);
        lv_my_hos.setPullRefreshEnable(false);
        hospitalAdapter.setDeleteHospitalListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user comes back from the screen
        // opened by tv_choose_hospital.
        getDoctorWorkHospital(doctorid);
    }

    private void getDoctorWorkHospital(String doctorid) {
        Request request= RequestMaker.getInstance().getDoctorWorkHospitalRequest(doctorid);
        getNetWorkDate(request,new HttpRequestAsyncTask.OnCompleteListener<DoctorWorkHospitalReponse>() {
            @Override
            public void onComplete(DoctorWorkHospitalReponse result, String resultString) {
                // Failed responses leave the rows already shown as they are.
                if(result!=null&&result.code==0){
                    // Clearing first matters when datalist is null or empty. The old list stays
                    // the backing list but is now empty, so hospitals the server no longer returns
                    // drop off the screen.
                    hospitalList.clear();
                    if (result.datalist!=null&&result.datalist.size()>0) {
                        // hospitalList now points at the server's list. Later deletes remove
                        // from this list, so it must be the one handed to the adapter.
                        hospitalList= (ArrayList<DoctorWorkHospitalBean>) result.datalist;
                    }
                    hospitalAdapter.setData(hospitalList,showDeleteBtn);
                }
            }
        });
    }


    /**
     * Applies the current showDeleteBtn. In edit mode the button gets the finish label and the add
     * link is hidden; otherwise it gets the edit label and the link comes back. Both branches
     * re-set the adapter data so rows redraw with or without their delete controls.
     */
    private void showDelete() {

        if (showDeleteBtn){
            tv_right.setText("完成");
            tv_choose_hospital.setVisibility(View.GONE);
            hospitalAdapter.setData(hospitalList,showDeleteBtn);
        }else{
            tv_right.setText("编辑");
            tv_choose_hospital.setVisibility(View.VISIBLE);
            hospitalAdapter.setData(hospitalList,showDeleteBtn);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
              // The flag is flipped before showDelete because showDelete reads it to pick the
              // labels and the row mode.
              showDeleteBtn= !showDeleteBtn;
                showDelete();//显示-删除
                break;

            case R.id.tv_choose_hospital:
                Intent intent = new Intent();
                // Passes showAdd=true in the intent for the hospital groups screen; this screen
                // never reads it back.
                intent.putExtra("showAdd",true);
                TurnToActivityUtils.turnToActivty(SetHospitalActivity.this, intent, HospitalGroupsActivityforSetHospital.class);
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void OnDeleteHospitalListener(DoctorWorkHospitalBean bean, int position) {
       // The row is not removed yet. The schedule status check decides whether the confirmation
       // dialog appears at all.
       getScheduleStatus(doctorid,bean.clinicid,position);

    }

    private  void getScheduleStatus(final String doctorid,final String clinicid,final int position){

        Request request= RequestMaker.getInstance().getScheduleStatus(doctorid,clinicid);
        getNetWorkDate(request,new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse result, String resultString) {
                if(result!=null&&result.code==0){
                    // Status "1" blocks the deletion and only shows the server's message, while
                    // any other status opens the confirmation dialog. A failed response does
                    // neither, so nothing happens.
                    if(result.status.equals("1")){
                        showToast(result.msg);
                    }else{
                        //状态不为1时弹出删除确认对话框
                        showDeleteConfirmDialog(doctorid,clinicid,position);
                    }
                }
            }
        });
    }

    //建立对话框
    private void showDeleteConfirmDialog(final String doctorid,final String clinicid, final int position) {
        // Because of setCanceledOnTouchOutside(false), a tap outside does not close the dialog.
        // The cancel and confirm texts are the on-screen ways out.
        final Dialog dialog=new Dialog(this,R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);//找到自定义的dialog界面

        TextView title = (TextView) dialog.findViewById(R.id.textView2);
        title.setText("重要提示");

        TextView notice = (TextView) dialog.findViewById(R.id.textView1);
        notice.setText("您确定要删除当前门诊医院吗");

        Window dialogWindow=dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The width is five sixths of the screen; for example, a 1080 px screen gives 1080*5/6 =
        // 900 px. Multiplying before dividing keeps the integer result exact when the width
        // divides evenly.
        layoutParams.width= DisplayUtil.getScreenWidth(this)*5/6;//设置宽度
        dialogWindow.setAttributes(layoutParams);

        TextView cancel= (TextView) dialog.findViewById(R.id.textView3);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView yes = (TextView)dialog.findViewById(R.id.textView4);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // The remove request is sent and then the dialog closes. The list changes only
               // later, when a successful response arrives.
               deleteHospital(doctorid, clinicid, position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Removes the row by matching clinicid, not by the passed position, so the row dropped is the
     * one whose clinic was deleted.
     */
    protected void deleteHospital(final String doctorid,final String clinicid,final int position) {
        Request request= RequestMaker.getInstance().removeHospital(doctorid,clinicid);
        getNetWorkDate(request,new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse result, String resultString) {
                if(result!=null&&result.code==0){
                    // The row with this clinicid is removed locally only after the server
                    // reports success, without reloading.
                    for (int i = 0; i < hospitalList.size(); i++) {
                        if (TextUtils.equals(clinicid, hospitalList.get(i).clinicid)) {
                            hospitalList.remove(i);
                            // Stops after the first match, so if clinicid were repeated only one
                            // row would be removed.
                            break;
                        }
                    }
                    hospitalAdapter.notifyDataSetChanged();
                }
            }
        });

    }
}
