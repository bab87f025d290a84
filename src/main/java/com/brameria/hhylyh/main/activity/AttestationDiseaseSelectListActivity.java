/*
 * Shows the current disease picks and lets the user change them. The picks are read from the
 * "selectContent" preference in onResume and handed to AttestationDiseaseSelectAdapter together
 * with this activity. Every exit (the left arrow, iv_back and confirm) writes selectList back to
 * the same key, so the edits reach the disease picker. Confirm also opens the picker and closes
 * this screen.
 */
package com.brameria.hhylyh.main.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.adapter.AttestationDiseaseSelectAdapter;
import com.brameria.hhylyh.main.bean.AllOfficesChild;
import com.brameria.hhylyh.utils.GsonUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

public class AttestationDiseaseSelectListActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.confirm)
    TextView confirm;

    private AttestationDiseaseSelectAdapter childListAdapter;
    private List<AllOfficesChild> diseaseList = new ArrayList<>();
    private List<AllOfficesChild> selectList = new ArrayList<>();
    private LinkedHashMap searchMap = new LinkedHashMap();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_attestation_disease_select_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before reading, so an empty preference gives an empty list. A parse error keeps
        // the entries read before it.
        selectList.clear();
        String content = SharedPrefHelper.getInstance().getSharedPreString("selectContent", "");
        if (!content.isEmpty()) {
            try {
                JSONArray array = new JSONArray(content);
                for (int i = 0; i < array.length(); i++) {
                    String data3 = array.get(i).toString();
                    AllOfficesChild bean = GsonUtil.getGsonInfo().fromJson(data3, AllOfficesChild.class);
                    selectList.add(bean);
                }
            } catch (Exception exception) {
            }
        }
        // Needs childListAdapter, which initView creates.
        childListAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        tvTitle.setText("已选择疾病");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written back before finishing so the picker sees the edited set in its own
                // onResume.
                SharedPrefHelper.getInstance().putSharedPreString("selectContent", JSON.toJSON(selectList).toString());
                finish();
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // selectList is handed to the adapter, and the same list is what every exit writes back.
        childListAdapter = new AttestationDiseaseSelectAdapter(R.layout.item_attestation_disease_dialog_select, selectList, this);
        recyclerview.setAdapter(childListAdapter);
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_tuwen_empty, null, false);
        childListAdapter.setEmptyView(empty);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Saves first and then opens the picker with request code 9. This screen finishes
        // immediately, so it never receives that result; the picker picks up the saved selection
        // in its onResume.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefHelper.getInstance().putSharedPreString("selectContent", JSON.toJSON(selectList).toString());
                Intent intent = new Intent(AttestationDiseaseSelectListActivity.this, AttestationDiseaseSelectActivity.class);
                startActivityForResult(intent, 9);
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                // Same save as the left arrow, so leaving by either control keeps the edits.
                SharedPrefHelper.getInstance().putSharedPreString("selectContent", JSON.toJSON(selectList).toString());
                finish();
                break;
        }
    }
}
