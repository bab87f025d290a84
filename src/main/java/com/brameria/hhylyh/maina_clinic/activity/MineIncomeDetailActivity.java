/*
 * Reuses the shared earnings screen with two service-income tabs, the income-and-expense title,
 * and isMyIncome returning false.
 */
package com.brameria.hhylyh.maina_clinic.activity;

/**
 * 收支明细
 */
public class MineIncomeDetailActivity extends MineEarningsAbsActivity {

    @Override
    public void initTitles() {
        titles = new String[]{"专业服务收入", "健康服务收入"};
    }

    @Override
    public String getCenterTitle() {
        return "收支明细";
    }

    @Override
    protected boolean isMyIncome() {
        return false;
    }
}
