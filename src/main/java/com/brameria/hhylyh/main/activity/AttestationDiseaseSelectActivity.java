/*
 * Lets the user pick diseases from two panes: offices on the left (recyclerview1) and the diseases
 * of the chosen office on the right (recyclerview2), with the picks kept in selectList. The office
 * list loads after the views are set up, and the first office's diseases are fetched right away.
 * updateParentSelect and updateChildSelect are public entry points that nothing in this class
 * calls. The selection is stored in shared preferences under "selectContent" as a JSON array: it
 * is written before opening the search screen or leaving, and read back in onResume, so the search
 * and selected-list screens edit the same set.
 */
package com.brameria.hhylyh.main.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.adapter.AttestationDiseaseChildAdapter;
import com.brameria.hhylyh.main.adapter.AttestationDiseaseParentAdapter;
import com.brameria.hhylyh.main.bean.AllOfficesBean;
import com.brameria.hhylyh.main.bean.AllOfficesChild;
import com.brameria.hhylyh.main.bean.AllOfficesChildBean;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.OKHelper2;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class AttestationDiseaseSelectActivity extends BaseActivity {
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.select_list)
    TextView select_list;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.search_cl)
    ConstraintLayout search_cl;
    @BindView(R.id.search_tv)
    TextView search_tv;

    /**
     * Both adapters are built over officeList and diseaseList, so the code changes those lists in
     * place and then calls notifyDataSetChanged instead of assigning new lists.
     */
    private AttestationDiseaseParentAdapter parentListAdapter;
    private AttestationDiseaseChildAdapter childListAdapter;
    /**
     * Diseases of the office now shown; cleared and refilled each time the office changes.
     */
    private List<AllOfficesChild> diseaseList = new ArrayList<>();
    /**
     * Picks across all offices, so it can hold diseases that are not in diseaseList; entries are
     * matched by id, not by object.
     */
    private List<AllOfficesChild> selectList = new ArrayList<>();
    private List<AllOfficesBean.DataBean> officeList = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_attestation_disease_select);
    }

    @Override
    public void initView() {
        tvTitle.setText("请选择擅长疾病");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerview1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        parentListAdapter = new AttestationDiseaseParentAdapter(this, R.layout.item_attestation_disease_parent, officeList);
        recyclerview1.setAdapter(parentListAdapter);

        recyclerview2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        childListAdapter = new AttestationDiseaseChildAdapter(this, R.layout.item_attestation_disease_select, diseaseList);
        recyclerview2.setAdapter(childListAdapter);
        // Shown in the right pane while diseaseList is empty, for example before the first disease
        // fetch returns.
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_tuwen_empty, null, false);
        childListAdapter.setEmptyView(empty);

        select_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the live selectList instance.
                DialogUtil.showSelectDiseaseListDialog(AttestationDiseaseSelectActivity.this, selectList);
            }
        });
        // The search area and its text both save the current picks first, so the search screen can
        // read them, and then open the same screen with request code 9, whose result comes back in
        // onActivityResult.
        search_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefHelper.getInstance().putSharedPreString("selectContent", JSON.toJSON(selectList).toString());
                Intent intent = new Intent(AttestationDiseaseSelectActivity.this, AttestationDiseaseSearchActivity.class);
                startActivityForResult(intent, 9);
            }
        });
        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefHelper.getInstance().putSharedPreString("selectContent", JSON.toJSON(selectList).toString());
                Intent intent = new Intent(AttestationDiseaseSelectActivity.this, AttestationDiseaseSearchActivity.class);
                startActivityForResult(intent, 9);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving before finish hands the picks to whichever screen next reads
                // "selectContent".
                SharedPrefHelper.getInstance().putSharedPreString("selectContent", JSON.toJSON(selectList).toString());
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty string means nothing has been saved yet; then selectList and the row marks are
        // left as they are.
        String content = SharedPrefHelper.getInstance().getSharedPreString("selectContent", "");
        if (!content.isEmpty()) {
            // Cleared first so the stored array replaces the current picks instead of adding to
            // them; each array element is turned back into a string and parsed with Gson into an
            // AllOfficesChild.
            selectList.clear();
            try {
                JSONArray array = new JSONArray(content);
                for (int i = 0; i < array.length(); i++) {
                    String data3 = array.get(i).toString();
                    AllOfficesChild bean = GsonUtil.getGsonInfo().fromJson(data3, AllOfficesChild.class);
                    selectList.add(bean);
                }
            } catch (Exception exception) {
            }

            // If parsing throws partway, the entries read before the bad one are kept and the
            // screen still refreshes; childListAdapter must already exist from initView.
            childListAdapter.notifyDataSetChanged();
            updateSelectView();
        }
    }

    /**
     * Uses the diseases cached on the office bean when it has any. A null or empty list goes to
     * the network, and getDiseaseList caches the result on that same bean, so a second tap on the
     * office is served locally unless the server returned no diseases.
     */
    public void updateParentSelect(AllOfficesBean.DataBean bean) {
        if (bean.diseaseList != null && bean.diseaseList.size() > 0) {
            diseaseList.clear();
            diseaseList.addAll(bean.diseaseList);
            updateSelectView();
        } else {
            getDiseaseList(bean);
        }
    }

    /**
     * When isSelect is true, bean is added only if no pick has the same id, so repeated taps never
     * duplicate a pick. Otherwise the entry with the matching id is removed (the last one if
     * several match). Only the count label is refreshed; diseaseList and the adapter are not
     * touched here.
     */
    public void updateChildSelect(AllOfficesChild bean, Boolean isSelect) {

        Boolean isContain = false;
        for (AllOfficesChild menuChild : selectList) {
            if (menuChild.id.equals(bean.id)) {
                isContain = true;
            }
        }
        if (isSelect) {
            if (!isContain) {
                selectList.add(bean);
            }
        } else {
            int index = 0;
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).id.equals(bean.id)) {
                    index = i;
                }
            }
            selectList.remove(index);
        }
        updateBottomView();
    }

    /**
     * Resets each shown disease's isSelect flag and sets it again if any pick shares its id, so
     * the marks stay right after switching offices or coming back from another screen. Example:
     * picks with ids 5 and 9 over a list with ids 3, 5 and 7 mark only 5.
     */
    public void updateSelectView() {
        for (AllOfficesChild menuChild : diseaseList) {
            menuChild.isSelect = false;
            for (AllOfficesChild bean : selectList) {
                if (menuChild.id.equals(bean.id)) {
                    menuChild.isSelect = true;
                }
            }
        }
        childListAdapter.notifyDataSetChanged();
        updateBottomView();
    }

    /**
     * Example: two picks give the text "已选（2)".
     */
    public void updateBottomView() {
        select_list.setText("已选（" + selectList.size() + ")");
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The office list is loaded only after the views and adapters exist, because the response
        // handler notifies parentListAdapter.
        getAllOffices();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.iv_back:
                // iv_back is the only id this handler reacts to.
                finish();
                break;
        }
    }

    private void getDiseaseList(AllOfficesBean.DataBean dataBean) {
        showProgressDialog("加载中...");
        // deptId is the office's code and name is sent empty.
        final String httpUrl = SoftApplication.softApplication.getAppInfo().gw_oasisapp + "/doctors/snapshot/getIllnessList?" + "deptId=" + dataBean.code + "&name=";
        Log.e("getOrganNet", httpUrl);
        try {
            HashMap<String, String> mapData = new HashMap<String, String>();
            mapData.put("deptId", dataBean.code);
            Request request = new Request.Builder().url(httpUrl).get().build();
            Call mcall = OKHelper2.getInstance().okHttpClient.newCall(request);
            // The callback runs on OkHttp's worker thread. The body is read there, and the changes
            // to the lists and views are posted to the UI thread through runOnUiThread.
            mcall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On a network failure only the dialog closes; the right pane keeps what it
                    // showed before.
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        final String result = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Log.e("getClinicNumber", result);
                                    AllOfficesChildBean bean = GsonUtil.getGsonInfo().fromJson(result, AllOfficesChildBean.class);
                                    // Code 0 means success. The list is stored on dataBean so that
                                    // updateParentSelect can reuse it later.
                                    if (bean.code == 0) {
                                        dataBean.diseaseList = bean.data;
                                        diseaseList.clear();
                                        diseaseList.addAll(dataBean.diseaseList);
                                        updateSelectView();
                                    } else {
                                        ToastUtil.showToast(AttestationDiseaseSelectActivity.this, bean.message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // A non-success HTTP status closes the response and shows no message.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAllOffices() {
        showProgressDialog("加载中...");
        final String baseUrl = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/getDeptOrExpertiseOrServeType";
        try {
            final Map<String, String> map = new HashMap<>();
            map.put("type", "dic_dept");

            // Form request with type=dic_dept. The response's extra holds the raw JSON string,
            // which is parsed into AllOfficesBean.
            NetExecutor.getInstance().formRequest(0, baseUrl, null, map, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse baseNetResponse) {
                    dismissProgressDialog();
                    if (baseNetResponse != null) {
                        if (baseNetResponse.getExtra() != null) {
                            String result = (String) baseNetResponse.getExtra();
                            AllOfficesBean bean = GsonUtil.getGsonInfo().fromJson(result, AllOfficesBean.class);
                            if (bean.code == 0) {
                                if (bean.data != null) {
                                    officeList.clear();
                                    officeList.addAll(bean.data);
                                    // 去除指定科室
                                    for (int i = 0; i < officeList.size(); i++) {
                                        // Drops offices whose code equals this fixed value.
                                        if (officeList.get(i).code.equals("1217002662453616641")) {
                                            officeList.remove(i);
                                        }
                                    }

                                    // Marks the first office as checked and loads its diseases so
                                    // both panes fill when the screen opens; if no offices remain,
                                    // neither happens.
                                    if (officeList.size() > 0) {
                                        officeList.get(0).check = true;
                                        getDiseaseList(officeList.get(0));
                                    }
                                    parentListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtil.showToast(AttestationDiseaseSelectActivity.this, bean.message);
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseNetResponse) {
                    dismissProgressDialog();
                    // Shown on any request error after the dialog closes.
                    Toast.makeText(AttestationDiseaseSelectActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result closes this screen as well, whatever the request code, so a search
        // screen that finishes with a result leaves both screens.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
