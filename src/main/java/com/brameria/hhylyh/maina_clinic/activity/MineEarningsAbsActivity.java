/*
 * Base screen for income pages with two tabs: subclasses supply the tab titles through initTitles
 * and the centred title through getCenterTitle. setContentLayout fills titles before the layout is
 * set, dealLogicBeforeInitView sets a white status bar and the title, and initView styles the back
 * bar and the tab strip. dealLogicAfterInitView builds both fragments, binds them to the ViewPager
 * through the inner adapter and links the strip. The boolean "goExtra" extra opens the second tab,
 * and isMyIncome, passed to both fragments, can be overridden.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.maina_clinic.fragment.ExtraIncomeFragment;
import com.brameria.hhylyh.maina_clinic.fragment.ServiceIncomeFragment;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.brameria.hhylyh.widget.PagerSlidingTabStrip;

/**
 * 我的收入
 */
public abstract class MineEarningsAbsActivity extends BaseActivity {
    private PagerSlidingTabStrip pst_order_list;
    private ViewPager vp_order_list;
    private Fragment[] fragments;
    private LinearLayout ll_left;
    private ImageView back;
    private TextView tv_title;
    protected String[] titles;
    /**
     * This is the intent key for a boolean; when it is true, page index 1 (ExtraIncomeFragment) is
     * selected after the pager is set up.
     */
    public static final String goExtra = "goExtra";

    @Override
    public void setContentLayout() {
        // titles must be filled before the pager adapter reads them in getPageTitle, so initTitles
        // runs first here.
        initTitles();
        setContentView(R.layout.activity_mine_earnings);
    }

    public abstract String getCenterTitle();

    public abstract void initTitles();


    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        showTitle(this, getCenterTitle());
    }

    /**
     * Sets the paint size to textSize times scaledDensity and measures the string; for example, a
     * size of 15 at a scaledDensity of 2 gives a 30 px paint.
     */
    public int getTextWidth(Context context, String text, int textSize) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * textSize);
        return (int) paint.measureText(text);
    }

    @Override
    public void initView() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        // A click on the left bar goes through onClickEvent, which finishes the screen.
        ll_left.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.mipmap.back_black);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setBackgroundColor(Color.WHITE);
        tv_title.setTextColor(Color.parseColor("#FF262D38"));
        pst_order_list = (PagerSlidingTabStrip) findViewById(R.id.pst_order_list);
        vp_order_list = (ViewPager) findViewById(R.id.vp_order_list);

        int color = Color.parseColor("#FF3E8AFF");
        pst_order_list.setTextColorResourceSelector(R.drawable.tab_text_orange_selector);
        pst_order_list.setTextSize(15);
        // The left padding scales with scaledDensity; for example, 45 at 3.0 gives 135 px.
        int space = (int) (getResources().getDisplayMetrics().scaledDensity * 45);
        pst_order_list.setPadLeft(space);
        pst_order_list.setIndicatorColor(color);
        pst_order_list.setTabPaddingLeftRight(dpToPx(this, 40));
        pst_order_list.setTextSizeSelected(16);
        pst_order_list.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 40 dp at a density
     * of 2.75 gives 110.5, which becomes 110.
     */
    protected static int dpToPx(Context context, final int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
    }

    @Override
    public void dealLogicAfterInitView() {
        setFragmnetsArgs();
        // The adapter goes on the pager before the strip is linked and before setCurrentItem,
        // because ViewPager ignores setCurrentItem while it has no adapter.
        vp_order_list.setAdapter(new MyServiceCardsFragmentPageAdapter(getSupportFragmentManager()));
        pst_order_list.setViewPager(vp_order_list);
        Intent intent = getIntent();
        if (intent != null) {
            boolean goExtraIncome = intent.getBooleanExtra(goExtra, false);
            if (goExtraIncome) {
                vp_order_list.setCurrentItem(1);
            }
        }

    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.ll_left) {
            finish();
        }
    }

    /**
     * 设置当前activity的Fragment
     */
    private void setFragmnetsArgs() {
        // The array fixes the page count at 2, so every titles array needs at least two entries
        // for getPageTitle.
        fragments = new Fragment[2];
        fragments[0] = new ServiceIncomeFragment(isMyIncome());
        fragments[1] = new ExtraIncomeFragment(isMyIncome());
    }

    /**
     * The default is true; subclasses can override it to change what both fragments receive.
     */
    protected boolean isMyIncome() {
        return true;
    }

    /**
     * Serves the pre-built fragments by position, with the title at the same index, so titles and
     * fragments must line up.
     */
    class MyServiceCardsFragmentPageAdapter extends FragmentPagerAdapter {

        public MyServiceCardsFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int index) {
            return fragments[index];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

}
