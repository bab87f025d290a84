/*
 * Reuses the parent hospital page. After the parent's views are built, it replaces the child click
 * of the grouped list and the item click of the search results, so both end in returnHospital, and
 * it shows the add-hospital entry. onClickEvent and onActivityResult intercept only the
 * add-hospital button and its request code and pass everything else to the parent.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.login.bean.HospitalGroupChildBean;

/**
 * 选择所属医院（注册、认证时用）：与设置医院的页面相同（按地区分组显示医院，可搜索、切换地区），
 * 但点中医院后不上传，而是把医院带回给调用方：
 * 列表中的医院以结果码 1017 返回 hospitalBean；列表中没有、经“添加医院”新建的医院以结果码 1018 返回
 * hospitalName 和 clinicid。
 */
public class HospitalGroupsActivity extends HospitalGroupsActivityforSetHospital {

    /** 添加医院页的请求码，与选择地区的 101 区分开 */
    private static final int REQUEST_ADD_HOSPITAL = 102;

    @Override
    public void initView() {
        super.initView();
        // Setting new listeners here replaces any that the parent set in its initView, so this
        // must run after super.initView.
        ExpandableListView expandlistView = (ExpandableListView) findViewById(R.id.ex_list);
        expandlistView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                returnHospital((HospitalGroupChildBean) parent.getExpandableListAdapter()
                        .getChild(groupPosition, childPosition));
                return true;
            }
        });
        ListView ls_search_result = (ListView) findViewById(R.id.ls_search_result);
        ls_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnHospital((HospitalGroupChildBean) parent.getAdapter().getItem(position));
            }
        });
        LinearLayout ll_add_hospital = (LinearLayout) findViewById(R.id.ll_add_hospital);
        ll_add_hospital.setVisibility(View.VISIBLE);
        ll_add_hospital.setOnClickListener(this);
    }

    private void returnHospital(HospitalGroupChildBean bean) {
        Intent intent = new Intent();
        intent.putExtra("hospitalBean", bean);
        // The child bean itself is put into the intent, so HospitalGroupChildBean must be
        // Serializable or Parcelable for putExtra to accept it.
        setResult(1017, intent);
        finish();
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.ll_add_hospital) {
            // Opens AddHospitalActivity under request code 102, so its result can be told apart in
            // onActivityResult.
            startActivityForResult(new Intent(this, AddHospitalActivity.class), REQUEST_ADD_HOSPITAL);
        } else {
            super.onClickEvent(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ADD_HOSPITAL) {
            // 添加医院成功（1011）后把新医院转给调用方并关闭；其他结果停留在本页
            if (resultCode == 1011 && data != null) {
                Intent intent = new Intent();
                intent.putExtra("hospitalName", data.getStringExtra("hospitalName"));
                intent.putExtra("clinicid", data.getStringExtra("clinicid"));
                setResult(1018, intent);
                finish();
            }
        } else {
            // Other request codes, such as the parent's area selection, are handled by the parent.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
