/*
 * Searches the nurse's customers while the user types and opens a customer's detail screen when a
 * row is tapped. The TextWatcher sends one request for each text change while the field has focus,
 * and each successful reply replaces the adapter's list and re-binds it. Empty text sends nothing,
 * so clearing the field leaves the last results on screen. The tapped row is passed as
 * "searchCustomerListBean" to CustomerDetailActivity.
 */
package com.brameria.hhylyh.im.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.ClearEditText;
import com.pridatec.oasismedical.widget.InScrollListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.im.adapter.SearchCustomerAdapter;
import com.brameria.hhylyh.im.bean.SearchCustomerListBean;
import com.brameria.hhylyh.im.response.SearchCustomerResponse;
import com.brameria.hhylyh.utils.TurnToActivityUtils;

public class SearchCustomerActivity extends BaseActivity {
    private ClearEditText edt_search;
    private InScrollListView ex_list;
    private SearchCustomerAdapter adapter;
    private String nurseid;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_search_customer);
    }

    @Override
    public void dealLogicBeforeInitView() {
        nurseid = softApplication.getUserInfo().nurseid;
    }

    @Override
    public void initView() {
        dealBack(this);
        edt_search = (ClearEditText) findViewById(R.id.edt_search);
        ex_list = (InScrollListView) findViewById(R.id.ex_list);
        edt_search.addTextChangedListener(textWatcher);

        adapter = new SearchCustomerAdapter(this);

        ex_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extra key "searchCustomerListBean" is the name under which the detail screen
                // receives the row.
                SearchCustomerListBean item = (SearchCustomerListBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("searchCustomerListBean", item);
                TurnToActivityUtils.turnToActivty(SearchCustomerActivity.this, intent, CustomerDetailActivity.class);
            }
        });
    }


    /**
     * A field initializer runs before initView, so the watcher already exists when
     * addTextChangedListener is called.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Changes made while the field has no focus send no request.
            if (edt_search.hasFocus()) {
                getSearchCustomer(s);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void getSearchCustomer(CharSequence s) {
        // Empty or null text returns without a request and without clearing the current results.
        if (StringUtil.isNullOrEmpty(s.toString())) {
            return;
        }
        // Each keystroke starts its own request; typing "ab" sends one search for "a" and then one
        // for "ab". Code 0 replaces the list, other codes show the server message, and a null
        // result shows a server error toast.
        getNetWorkDate(RequestMaker.getInstance().getSearchCustomerRequest(nurseid, "1006", "1", s.toString()), new HttpRequestAsyncTask.OnCompleteListener<SearchCustomerResponse>() {
            @Override
            public void onComplete(SearchCustomerResponse result, String msg) {
                if (result != null) {
                    if (result.code == 0) {
                        adapter.setItemList(result.userList);
                        ex_list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast("服务器异常");
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }
}
