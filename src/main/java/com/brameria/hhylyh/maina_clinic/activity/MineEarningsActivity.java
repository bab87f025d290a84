/*
 * Concrete income screen that supplies both tab titles and the centred title, keeping the default
 * isMyIncome of true.
 */
package com.brameria.hhylyh.maina_clinic.activity;

/**
 * 我的收入
 */
public class MineEarningsActivity extends MineEarningsAbsActivity {

    @Override
    public void initTitles() {
        titles = new String[]{"专业服务收入", "健康服务收入"};
    }

    @Override
    public String getCenterTitle() {
        return "我的收入";
    }
}
