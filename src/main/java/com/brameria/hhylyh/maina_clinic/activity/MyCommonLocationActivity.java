/*
 * Shows the signed-in user's saved service addresses in a pull-to-refresh list, and lets them add
 * one, make one the main address, or delete one. The base class runs the hooks in order:
 * dealLogicBeforeInitView picks the account id and staff type and builds the list and adapter,
 * initView binds the views, and dealLogicAfterInitView attaches the adapter and starts the first
 * fetch. getMyLocation reloads from the server at start, on pull-down, after the add screen
 * returns OK, and after every change request. Change and delete begin as adapter callbacks, pass
 * through a confirm dialog, then call the server; mLocationList is shared with the adapter and
 * changed in place.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.bean.AddressBean;
import com.brameria.hhylyh.maina_clinic.adapter.MyCommonLocationAdapter;
import com.brameria.hhylyh.maina_clinic.bean.RegularLocationBean;
import com.brameria.hhylyh.maina_clinic.response.GetRegularLocationResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.utils.DisplayUtil;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class MyCommonLocationActivity extends BaseActivity implements XListView.IXListViewListener,
        MyCommonLocationAdapter.ChangeCommonLocationListener, MyCommonLocationAdapter.DeleteCommonLocationListener {

    private TextView tv_right;
    private XListView lv_my_location;
    private Button btn_add;
    /**
     * The same list instance is handed to the adapter's constructor, so reloads clear and refill
     * it and a delete removes from it directly, rather than assigning a new list.
     */
    private ArrayList<RegularLocationBean> mLocationList;
    private MyCommonLocationAdapter myCommonLocationAdapter;
    private String accountid;
    /**
     * Edit-mode flag toggled by the title-bar button; every setData call passes it to the adapter
     * so rows are drawn with or without delete controls.
     */
    private boolean showDeleteBtn = false;
    private boolean showDialogOneTime = true;
    private String stafftype;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_common_location);
        dealBack(this);
        showTitle(this, "常用服务地址");
    }

    @Override
    public void dealLogicBeforeInitView() {
        // With cached user info, both values come from it; otherwise the account id is read from
        // shared preferences and the staff type falls back to "0", which is later sent with change
        // requests.
        if (SoftApplication.softApplication.getUserInfo() != null) {
            accountid = SoftApplication.softApplication.getUserInfo().accountid;
            stafftype = SoftApplication.softApplication.getUserInfo().stafftype;
        } else {
            accountid = sharedp.getAccountId();
            stafftype = "0";
        }
        // The list must exist before the adapter is built, because the adapter is given this
        // instance.
        mLocationList = new ArrayList<RegularLocationBean>();
        myCommonLocationAdapter = new MyCommonLocationAdapter(this, mLocationList);

    }

    @Override
    public void initView() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("编辑");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);

        lv_my_location = (XListView) findViewById(R.id.lv_my_location);
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        lv_my_location.setAdapter(myCommonLocationAdapter);
        lv_my_location.setXListViewListener(this);
        lv_my_location.setPullRefreshEnable(true);
        // Load-more is switched off and onLoadMore is empty, so each fetch returns the whole list
        // and only pull-to-refresh is offered.
        lv_my_location.setPullLoadEnable(false);

        setAdapter(myCommonLocationAdapter);
        setListView(lv_my_location);

        // Runs after setAdapter so the response has an adapter to fill.
        getMyLocation(accountid);

        myCommonLocationAdapter.setChangeCommonLocationListener(this);
        myCommonLocationAdapter.setDeleteCommonLocationListener(this);
    }

    /**
     * Shows a progress dialog and requests this account's saved addresses. The callback always
     * dismisses the dialog and stops the list animations. With code 0 and at least one row, it
     * replaces the list contents and hides the empty view. With code 0 and no rows, it shows the
     * empty view. On a null result or a non-zero code, it toasts the raw response string.
     */
    private void getMyLocation(String accountid) {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getRegularLocation(accountid),
                new HttpRequestAsyncTask.OnCompleteListener<GetRegularLocationResponse>() {
                    @Override
                    public void onComplete(GetRegularLocationResponse result, String resultString) {
                        dismissProgressDialog();
                        // Runs on success and on failure alike, so a failed pull-to-refresh does
                        // not leave the header spinning.
                        stopOnLoadMoreOrOnRefresh();
                        if (result != null && result.code == 0) {
                            if (result.data != null && result.data.size() > 0) {
                                mLocationList.clear();
                                mLocationList.addAll(result.data);
                                myCommonLocationAdapter.setData(mLocationList, showDeleteBtn);
                                hideEmputyView();
                            } else {
                                showEmputyView(null);
                            }
                        } else {
                            showToast(resultString);
                        }
                    }
                });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // a repeated tap on the add button is ignored
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The empty "type" extra and request code 1001 pair with onActivityResult, which
                // reloads the list only when this request returns RESULT_OK.
                Intent intent = new Intent(this, SetCommonLocationActivity.class);
                intent.putExtra("type", "");
                startActivityForResult(intent, 1001);
                return;
            // Only the title-bar button breaks out of the switch to reach the edit-mode toggle
            // below; the add button and other ids return first.
            case R.id.tv_right:
                break;
            default:
                return;
        }
        showDeleteBtn = !showDeleteBtn;
        showDelete();
    }

    /**
     * Entering edit mode relabels the title button "完成" and hides the add button; leaving it
     * restores "编辑" and the add button. Either way the adapter is given the same list again with
     * the new flag so rows redraw.
     */
    private void showDelete() {
        if (showDeleteBtn) {
            tv_right.setText("完成");
            btn_add.setVisibility(View.GONE);
            myCommonLocationAdapter.setData(mLocationList, showDeleteBtn);
        } else {
            tv_right.setText("编辑");
            btn_add.setVisibility(View.VISIBLE);
            myCommonLocationAdapter.setData(mLocationList, showDeleteBtn);
        }
    }

    /**
     * A cancelled or failed add screen leaves the list as it is; only request 1001 with RESULT_OK
     * triggers a reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    getMyLocation(accountid);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        getMyLocation(accountid);
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Ends both the header and footer animations, then stamps the header with the current time
     * formatted by DateUtil.
     */
    private void stopOnLoadMoreOrOnRefresh() {
        lv_my_location.stopLoadMore();
        lv_my_location.stopRefresh();
        lv_my_location.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
    }

    /**
     * Asks the user to confirm making bean the main address. textView3 cancels: it redraws the
     * rows from mLocationList before dismissing. textView4 confirms: it sends the change with
     * ismain "Y", using the bean's map fields and coordinates and this screen's account id and
     * staff type.
     */
    private void showChangeLocationConfirmDialog(final RegularLocationBean bean, String title,
                                                 String address) {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);// 设置点击dialog其他部分dialog不消失
        dialog.setContentView(R.layout.dialog);
        TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);
        textView2.setText(title);
        TextView textView = (TextView) dialog.findViewById(R.id.textView1);
        textView.setText(address);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplying before dividing keeps integer precision. A 1000 px screen gives 5000 / 6 =
        // 833 px, whereas 1000 / 6 * 5 would give 830 px.
        lp.width = DisplayUtil.getScreenWidth(MyCommonLocationActivity.this) * 5 / 6;
        window.setAttributes(lp);

        TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);
        textView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myCommonLocationAdapter.setData(mLocationList, showDeleteBtn);
                dialog.dismiss();
            }
        });
        TextView textView4 = (TextView) dialog.findViewById(R.id.textView4);
        textView4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeMyLocation(bean.id, accountid, bean.provincebymap, bean.citybymap,
                        bean.districtbymap, bean.detailedaddress, bean.longitude, bean.latitude, "Y",stafftype);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uses the same dialog layout and sizing as the change dialog. Cancel only dismisses. Confirm
     * deletes using the bean's id, its list position and its ismain flag, which the success path
     * needs afterwards.
     */
    private void showDeleteLocationConfirmDialog(final RegularLocationBean bean,
                                                 String title, String address, final int position) {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);// 设置点击dialog其他部分dialog不消失
        dialog.setContentView(R.layout.dialog);
        TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);
        textView2.setText(title);
        TextView textView = (TextView) dialog.findViewById(R.id.textView1);
        textView.setText(address);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.getScreenWidth(MyCommonLocationActivity.this) * 5 / 6;
        window.setAttributes(lp);

        TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);
        textView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView textView4 = (TextView) dialog.findViewById(R.id.textView4);
        textView4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteCommonLocation(bean.id, position, bean.ismain);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void OnChangeCommonLocationListener(RegularLocationBean bean, String address) {
        // The dialog opens only while showDialogOneTime is true; the field starts true and no code
        // here changes it.
        if (showDialogOneTime) {
            showChangeLocationConfirmDialog(bean, "请确认地址", address);
        }
    }

    /**
     * On success it stores the chosen city as the common city in preferences and confirms with a
     * toast. The list is reloaded whether or not the call succeeded, so the displayed main address
     * follows the server. The accountid parameter shadows the field; the reload uses the value the
     * caller passed.
     */
    private void changeMyLocation(String id, String accountid, final String provincebymap, final String citybymap,
                                  String districtbymap, String detailedaddress, String longitude, String latitude, String ismain, String stafftype) {
        getNetWorkDate(RequestMaker.getInstance().changeCommonLocation(id, accountid, provincebymap, citybymap,
                districtbymap, detailedaddress, longitude, latitude, ismain, stafftype),
                new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
                    @Override
                    public void onComplete(SubBaseResponse result, String resultString) {
                        if (result != null && result.code == 0) {
                            sharedp.setCommonCity(citybymap);
                            showToast("设定常用位置成功");
                        } else {
                            showToast("设定常用位置失败，请稍候再试");
                        }
                        getMyLocation(accountid);
                    }
                });

    }

    @Override
    public void OnDeleteCommonLocationListener(RegularLocationBean bean, int position, String address) {
        showDeleteLocationConfirmDialog(bean, "是否删除地址", address, position);

    }

    /**
     * On success it removes the row locally instead of refetching, and shows the empty view when
     * none remain. If the deleted row was the main address ("Y"), it clears the stored common city
     * and posts an empty AddressBean on the default EventBus with the tag "address".
     */
    private void deleteCommonLocation(String id, final int position, final String ismain) {
        getNetWorkDate(RequestMaker.getInstance().deleteCommonLocation(id),
                new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

                    @Override
                    public void onComplete(SubBaseResponse result, String resultString) {
                        if (result != null && result.code == 0) {
                            // position was captured when the delete dialog opened, so this removes
                            // the correct row only if the list has not been reloaded or reordered
                            // since then.
                            mLocationList.remove(position);
                            myCommonLocationAdapter.notifyDataSetChanged();
                            if (mLocationList.size() == 0) {
                                showEmputyView(null);
                            }
                            if (ismain.equals("Y")){
                                SharedPrefHelper.getInstance().setCommonCity("");
                                AddressBean bean  = new AddressBean();
                                EventBus.getDefault().post(bean,"address");
                            }
                            showToast("删除位置成功");
                        } else {
                            showToast("删除位置失败，请稍后再试");
                        }
                    }
                });
    }
}
