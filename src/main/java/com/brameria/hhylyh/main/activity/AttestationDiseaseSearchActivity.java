/*
 * Lets the user search diseases over HTTP, pick entries from the results, and keep a chip bar of
 * past searches with a running count of picks. Current picks come in through the shared preference
 * "selectContent" in onResume, and they go back out through the same key when confirm is pressed,
 * after which the activity finishes with RESULT_OK. Search text flows through getDiseaseList,
 * which records it in searchMap, redraws the chips and refills diseaseList from the response;
 * updateSelectView then flags each row whose id is picked. History is joined into one preference
 * string in onDestroy and split apart again in initView.
 */
package com.brameria.hhylyh.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.brameria.hhylyh.util.ToastUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.adapter.AttestationDiseaseChildAdapter;
import com.brameria.hhylyh.main.adapter.AttestationDiseaseParentAdapter;
import com.brameria.hhylyh.main.bean.AllOfficesChild;
import com.brameria.hhylyh.main.bean.AllOfficesChildBean;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.OKHelper2;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.simple.eventbus.EventBus;

public class AttestationDiseaseSearchActivity extends BaseActivity {
    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;

    //返回
    @BindView(R.id.ll_left)
    LinearLayout llLeft;

    //已选
    @BindView(R.id.select_list)
    TextView select_list;
    //确定
    @BindView(R.id.confirm)
    TextView confirm;

    //搜索按钮
    @BindView(R.id.search_click)
    TextView search_click;

    //搜索输入框
    @BindView(R.id.search_tv)
    EditText search_tv;

    /**
     * Results panel holding the recycler view; showSearchView shows either this or the history
     * panel, never both.
     */
    @BindView(R.id.refreshLayout)
    ConstraintLayout refreshLayout;

    /**
     * Chip bar rebuilt from searchMap by updateSearchView.
     */
    @BindView(R.id.search_flex)
    FlexboxLayout search_flex;

    @BindView(R.id.search_delete)
    ImageView search_delete;

    /**
     * History panel shown while the search box is empty.
     */
    @BindView(R.id.search_history_cl)
    ConstraintLayout search_history_cl;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private AttestationDiseaseParentAdapter parentListAdapter;
    private AttestationDiseaseChildAdapter childListAdapter;

    /**
     * Rows shown by childListAdapter; this list is handed to the adapter once and afterwards only
     * cleared and refilled in place, never reassigned.
     */
    private List<AllOfficesChild> diseaseList = new ArrayList<>();
    /**
     * Picked diseases, matched everywhere by id rather than by object identity.
     */
    private List<AllOfficesChild> selectList = new ArrayList<>();

    /**
     * Search history with each string as both key and value: the key stops duplicate chips and the
     * insertion order fixes the chip order.
     */
    private LinkedHashMap searchMap = new LinkedHashMap();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_attestation_disease_search);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() throws JSONException {
        tvTitle.setText("搜索擅长疾病");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built on diseaseList, so later clear/addAll calls plus
        // notifyDataSetChanged are what refresh it.
        childListAdapter = new AttestationDiseaseChildAdapter(this, R.layout.item_attestation_disease_select, diseaseList);
        recyclerview.setAdapter(childListAdapter);
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_tuwen_empty, null, false);
        childListAdapter.setEmptyView(empty);

        //显示为搜索界面
        showSearchView(true);
        //初始化搜索历史数据
        String searchContent = SharedPrefHelper.getInstance().getSharedPreString("sp_disease_search_map_value", "");
        // History is stored as "a@&@b@&@"; split drops the trailing empty piece, giving ["a",
        // "b"].
        String[] list = searchContent.split("@&@");
        for (int i = 0; i < list.length; i++) {
            String item = list[i];
            // An empty stored string splits to [""], so empty pieces are skipped rather than
            // becoming blank chips.
            if (!item.isEmpty()) {
                searchMap.put(item, item);
            }
        }
        // True puts the most recent entry first.
        updateSearchView(true);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // "selectContent" carries the picks between this screen and its caller, as a JSON array
        // written by the confirm button.
        String disease = SharedPrefHelper.getInstance().getSharedPreString("selectContent", "");
        // When nothing is stored, the current selectList is kept unchanged.
        if (!disease.isEmpty()) {
            selectList.clear();
            try {
                JSONArray arry = new JSONArray(disease);
                //解析已选数据
                for (int i = 0; i < arry.length(); i++) {
                    // Each array element is turned back into text and parsed by Gson into an
                    // AllOfficesChild.
                    selectList.add(GsonUtil.getGsonInfo().fromJson(arry.get(i).toString(), AllOfficesChild.class));
                }
            } catch (Exception e) {

            }
            // A parse error is swallowed, so entries parsed before the bad one stay in selectList.
            childListAdapter.notifyDataSetChanged();
            updateSelectView();
        }
    }

    //展示搜索界面还是列表界面
    private void showSearchView(boolean bool) {
        if (bool) {
            search_history_cl.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            search_history_cl.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    //刷新搜索界面历史搜索记录
    private void updateSearchView(Boolean isAddFirst) {
        // The bar is cleared and rebuilt from scratch on each call, so it always mirrors
        // searchMap.
        search_flex.removeAllViews();
        for (Object str : searchMap.values()) {
            String content = str.toString();
            View view = LayoutInflater.from(this).inflate(R.layout.layout_search_content_item, null);
            TextView tv = (TextView) view.findViewById(R.id.item_name);
            tv.setText(content);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moves the tapped chip to the end of the map: with a, b, c and b tapped, the
                    // order becomes a, c, b, which shows b first.
                    List<String> listContent = new ArrayList<>();
                    for (Object s : searchMap.values()) {
                        if (!s.toString().equals(content))
                            listContent.add(s.toString());
                    }
                    listContent.add(content);
                    searchMap.clear();
                    for (Object s : listContent) {
                        searchMap.put(s.toString(), s.toString());
                    }
                    // getDiseaseList puts the same key again, which leaves its position in the map
                    // unchanged.
                    updateSearchView(true);
                    search_tv.setText(content);
                    search_tv.setSelection(content.length());
                    getDiseaseList();
                }
            });
            // Adding each chip at index 0 reverses the map order: a map a, b, c shows c, b, a.
            if (isAddFirst)
                search_flex.addView(view, 0);
            else
                search_flex.addView(view);

            // The chip is inflated with no parent, so its FlexboxLayout params only exist after
            // addView; the margins are set on that object in place.
            FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) view.getLayoutParams();
            params.rightMargin = ScreenUtil.dip2px(8.0F);
            params.bottomMargin = ScreenUtil.dip2px(8.0F);
        }
    }

    //选中/取消选中
    public void updateChildSelect(AllOfficesChild dataBean, Boolean isSelect) {
        // Membership is checked by id across the whole list.
        Boolean isContain = false;
        for (AllOfficesChild allOfficesChild : selectList) {
            if (allOfficesChild.id.equals(dataBean.id))
                isContain = true;
        }
        // Selecting an entry whose id is already present adds nothing, so picks stay unique by id.
        if (isSelect) {
            //选中操作，将数据加入
            if (!isContain)
                selectList.add(dataBean);
        } else {
            //删除
            int m = 0;
            // Finds the last index whose id matches.
            for (int i = 0; i < selectList.size(); i++) {
                AllOfficesChild allOfficesChild = selectList.get(i);
                if (allOfficesChild.id.equals(dataBean.id))
                    m = i;
            }
            selectList.remove(m);
        }
        // Only the count is refreshed here; row flags are set by updateSelectView.
        updateBottomView();
    }

    //根据选中项 更新疾病列表的选中状态
    public void updateSelectView() {
        // Each flag is reset and then set again, so rows removed from selectList are unflagged.
        // The cost is rows times picks.
        for (AllOfficesChild child : diseaseList) {
            child.isSelect = false;
            for (AllOfficesChild data : selectList) {
                if (child.id.equals(data.id)) {
                    child.isSelect = true;
                }
            }
        }
        childListAdapter.notifyDataSetChanged();
        updateBottomView();
    }

    //更新下方已选数量
    public void updateBottomView() {
        // For example, three picks show "已选（3)".
        select_list.setText("已选（" + selectList.size() + ")");
    }

    @Override
    public void dealLogicAfterInitView() {
        //已选
        select_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives the live selectList rather than a copy made here.
                DialogUtil.showSelectDiseaseListDialog(AttestationDiseaseSearchActivity.this, selectList);
            }
        });

        search_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDiseaseList();
            }
        });

        search_tv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
                //按下回车键时搜索
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    getDiseaseList();
                    return true;
                }
                return false;
            }
        });

        search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears history only in memory; the empty map is written to preferences in
                // onDestroy.
                searchMap.clear();
                updateSearchView(true);
            }
        });

        search_tv.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty, and old results are cleared so they don't
                // reappear with the history panel.
                if (editable.toString().trim().isEmpty()) {
                    showSearchView(true);
                    diseaseList.clear();
                    childListAdapter.notifyDataSetChanged();
                } else {
                    showSearchView(false);
                }
            }
        });

        //选用
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the picks as a JSON array for the caller, which reads them back from the
                // same key.
                SharedPrefHelper.getInstance().putSharedPreString("selectContent", JSON.toJSON(selectList).toString());
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Records the current text in the history, then fetches matching diseases asynchronously and
     * shows them in the results panel.
     */
    private void getDiseaseList() {
        // The dialog is shown before the empty check, so the empty path has to dismiss it again.
        showProgressDialog("加载中...");
        String searchData = search_tv.getText().toString();
        if (searchData.isEmpty()) {
            dismissProgressDialog();
            showToast("搜索内容不能为空！");
            return;
        }
        // Putting an existing key keeps its original place in a LinkedHashMap, so repeating a
        // search does not reorder the chips.
        searchMap.put(searchData, searchData);

        updateSearchView(true);
        // Only the name is sent, URL-encoded; deptId is left empty.
        String url = SoftApplication.softApplication.getAppInfo().gw_oasisapp + "/doctors/snapshot/getIllnessList?deptId=&name=" + Uri.encode(searchData);
        Log.e("getOrganNet", url);
        try {
            Map<String, String> map = new HashMap<>();
            map.put("deptId", "");
            Request request = new Request.Builder().url(url)
                    .get()
                    .build();
            // enqueue returns at once; the callbacks run on an OkHttp thread, not the UI thread.
            OKHelper2.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // OkHttp invokes this on its own thread; view, list and adapter changes are
                    // posted to the UI thread below.
                    String body = null;
                    try {
                        // The body is read only for a successful status, so any other status
                        // leaves res null.
                        if (response.isSuccessful()) {
                            body = response.body().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally releases the connection even when reading the body
                        // fails.
                        response.close();
                    }
                    final String res = body;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            // The results panel is shown even when res is null, and in that case
                            // the previous list stays on screen.
                            showSearchView(false);
                            if (res != null) {
                                AllOfficesChildBean searchOrganBean = GsonUtil.getGsonInfo().fromJson(res, AllOfficesChildBean.class);
                                // Code 0 means success; any other code shows the server's message
                                // instead and keeps the old rows.
                                if (searchOrganBean.code == 0) {
                                    //success
                                    diseaseList.clear();
                                    diseaseList.addAll(searchOrganBean.data);
                                    // Flags the new rows that are already picked, then refreshes
                                    // the adapter and the count.
                                    updateSelectView();
                                } else {
                                    ToastUtil.showToast(AttestationDiseaseSearchActivity.this, searchOrganBean.message);
                                }
                            }
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        String result = "";
        // Every entry is followed by the separator, so entries a and b are stored as "a@&@b@&@",
        // the format initView splits.
        for (Object s : searchMap.values()) {
            result = result + s.toString() + "@&@";
        }
        SharedPrefHelper.getInstance().putSharedPreString("sp_disease_search_map_value", result);
        EventBus.getDefault().unregister(this);
    }
}
