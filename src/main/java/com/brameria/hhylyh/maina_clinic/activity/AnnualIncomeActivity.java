/*
 * Shows a year's income list for the year passed in the "dayYear" extra, under a header whose
 * animated number is the year's total. getAnnualIncome fetches the list on start and on each
 * pull-to-refresh. On success it replaces mAnnualIncomes, updateUI sums the earnings into the
 * header, and the adapter receives the new list.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.adapter.AnnualIncomeAdapter;
import com.brameria.hhylyh.maina_clinic.bean.AnnualIncome;
import com.brameria.hhylyh.maina_clinic.response.AnnualIncomeResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.RiseNumber.RiseNumberTextView;

import java.util.ArrayList;

/**
 * 年收入页面
 */
public class AnnualIncomeActivity extends BaseActivity {
    private LayoutInflater mInflater;
    private XListView mXListView;
    private AnnualIncomeAdapter mAdapter;
    private ArrayList<AnnualIncome> mAnnualIncomes;
    /**
     * Year value from the "dayYear" extra, sent unchanged with every request.
     */
    private String dayYear;
    private View mHeaderView;
    private RiseNumberTextView revenue;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_annual_income);
        dealBack(this);
        showTitle(this, "年收入");
    }

    @Override
    public void dealLogicBeforeInitView() {
        // getExtras() must be non-null, so this screen has to be started with extras.
        dayYear = getIntent().getExtras().getString("dayYear");
        mAnnualIncomes=new ArrayList<AnnualIncome>();
        mAdapter=new AnnualIncomeAdapter(this, mAnnualIncomes);
        mInflater = LayoutInflater.from(this);
    }

    @Override
    public void initView() {

        mXListView=(XListView) findViewById(R.id.lv_annualincome);
        // The header is inflated without a parent and holds the RiseNumberTextView that shows the
        // total.
        mHeaderView=mInflater.inflate(R.layout.header_annualincome, null);
        revenue=(RiseNumberTextView) mHeaderView.findViewById(R.id.revenue);

    }

    @Override
    public void dealLogicAfterInitView() {
        mXListView.addHeaderView(mHeaderView);
        mXListView.setAdapter(mAdapter);
        // Only pull-to-refresh is enabled; the request takes no page number, so onLoadMore has
        // nothing to do.
        mXListView.setPullLoadEnable(false);
        mXListView.setPullRefreshEnable(true);
        mXListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getAnnualIncome();
            }

            @Override
            public void onLoadMore() {

            }
        });
        getAnnualIncome();
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * 获取年收入
     *
     */
    private void getAnnualIncome() {
        // Offline, the refresh indicator is stopped so the list does not stay in its refreshing
        // state.
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {// 没有网络
            showToast(R.string.network_is_not_available);
            stopOnloadMoreOrOnRefresh();
        } else {
            String nurseid = null;
            String doctorid = null;
            // Same stafftype handling as the other screens: "1005" finishes without sending the
            // request, and "1006" sends the nurse's nurseid. doctorid is always null in the
            // request.
            if (SoftApplication.softApplication.getAccountInfo().stafftype.equals("1005")) {
                // 此用户是医生
                Intent LoginActivityIntent = new Intent(this, LoginActivity.class);
                startActivity(LoginActivityIntent);
                showToast("您的身份是医生，请您登陆医生端，谢谢！");
                this.finish();
                return;
            } else if (SoftApplication.softApplication.getAccountInfo().stafftype.equals("1006")) {
                // 此用户是护士
                nurseid = SoftApplication.softApplication.getUserInfo().nurseid;
            }
            Request request = RequestMaker.getInstance().getAnnualIncomeRequest(SoftApplication.softApplication.getUserInfo().accountid,nurseid, doctorid, dayYear);
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AnnualIncomeResponse>() {

                @Override
                public void onComplete(AnnualIncomeResponse result, String resultString) {
                    dismissProgressDialog();
                    stopOnloadMoreOrOnRefresh();
                    if (result != null) {
                        // A success code with a null list is treated like an error and shows
                        // result.msg.
                        if (result.code == 0 && result.mAnnualIncomes != null ) {
                            // The field is replaced before updateUI so the header total is
                            // computed from the same rows handed to the adapter.
                            mAnnualIncomes=result.mAnnualIncomes;
                            updateUI();
                            mAdapter.setData(mAnnualIncomes);
                        } else {
                            showToast(result.msg);
                        }
                    } else {
                        showToast(R.string.server_error);
                    }
                }
            });
        }
    }

    /**
     * Adds up every entry's earnings string as a double, counting empty ones as 0, e.g. "120.5",
     * "" and "79.5" give 200.0. It then animates the header to that total, cast to float, with a
     * duration of 3000.
     */
    public void updateUI(){
        double sum = 0.0;
        for(int i=0;i<mAnnualIncomes.size();i++){
            if(StringUtil.isNull(mAnnualIncomes.get(i).earnings)){
                sum+=0.0;
            }else {
                sum += Double.parseDouble(mAnnualIncomes.get(i).earnings);
            }
        }
        revenue.setDuration(3000);
        revenue.withNumber((float) sum);
        revenue.start();

    }

    /**
     * Stops both list indicators and stamps the refresh time with the current time.
     */
    private void stopOnloadMoreOrOnRefresh() {
        mXListView.stopLoadMore();
        mXListView.stopRefresh();
        mXListView.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
    }
}
