/*
 * Builds wheel-picker dialogs. One picks a HealthRecordBean from a list shown by patient name and
 * passes it to a callback. Two others pick a year, month and day and write the date into a
 * TextView. The constructor fills shared tables of 100 year labels, newest first, and 12 month
 * labels. The date dialogs use these both as wheel data and to parse the chosen year and month.
 * The year wheel's listener rebuilds the month wheel and then calls the month listener, which
 * rebuilds the day wheel, so the current year offers only months up to now and the current month
 * only days up to today.
 */
package com.brameria.hhylyh.util;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.healthrecord.bean.HealthRecordBean;
import com.brameria.hhylyh.widget.wheel.ArrayWheelAdapter;
import com.brameria.hhylyh.widget.wheel.DateWheelView;
import com.brameria.hhylyh.widget.wheel.OnDateWheelChangedListener;
import com.brameria.hhylyh.widget.wheel.OnVIPWheelChangedListener;
import com.brameria.hhylyh.widget.wheel.VIPWheelView;

import java.util.Calendar;
import java.util.List;

public class DateDialogUtil {
   /**
    * The confirm handlers turn a year-wheel index back into a year as currentYear minus the index.
    */
   public int currentYear;
    /**
     * Index i holds the label for currentYear - i, so index 0 is always the current year.
     */
    String[] yearDataStrings = new String[100];
    /**
     * Index i holds month i + 1, so index 0 is "1 月" and index 11 is "12 月".
     */
    String[] monthDataStrings = new String[12];
    /**
     * Set to the shown bean when a single-list dialog opens, then by the wheel's change listener.
     */
    private HealthRecordBean selectBean;

    /**
     * Called once, with the bean chosen when the submit button is tapped.
     */
    public interface onSingleDataSelectListener {
        void onSelect(HealthRecordBean obj);
    }

    /**
     * The wheel labels are the beans' patientName values in list order, so a wheel index is also
     * an index into typeBeans. The dialog is centred, and it closes either from the dismiss icon
     * or from a submit that has a selection.
     */
    public void showSingleDataDailog(View view, BaseActivity context, onSingleDataSelectListener selectLtstener, final List<HealthRecordBean> typeBeans, String dialogtitle) {
        int size = typeBeans.size();
        final String[] ss = new String[size];
        for (int i = 0; i < typeBeans.size(); i++) {
            HealthRecordBean typeBean = typeBeans.get(i);
            ss[i] = typeBean.patientName;
        }
        final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.setContentView(R.layout.layout_wheel_dialog_single_data);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = com.brameria.hhylyh.util.DensityUtil.getWidth(context);
        window.setAttributes(wl);
        ImageView submitView = (ImageView) dialog.findViewById(R.id.tv_submit);
        TextView titleView = (TextView) dialog.findViewById(R.id.tv_title);
        titleView.setText(dialogtitle);
        ImageView imageView = dialog.findViewById(R.id.iv_dismiss);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DateWheelView wheelOne = dialog.findViewById(R.id.wheel_one);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list selectBean stays null, so submit neither calls back nor
                // closes the dialog.
                if(selectBean != null){
                    selectLtstener.onSelect(selectBean);
                    dialog.dismiss();
                }


            }
        });

        wheelOne.addChangingListener(new OnDateWheelChangedListener() {

            @Override
            public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
                // newValue is a wheel index that matches typeBeans, since ss was built in the same
                // order.
                selectBean = typeBeans.get(newValue);
            }
        });
        wheelOne.setAdapter(new ArrayWheelAdapter<String>(ss, context.getScreenWidth()));
        // A third of the way down is preselected; with 7 beans, 7 / 3 = 2 selects the third item.
        wheelOne.setCurrentItem(size / 3);
        // The bean is set here directly, so a submit without any scrolling still returns the
        // preselected item; an empty list gives null.
        selectBean = size > 0 ? typeBeans.get(size / 3) : null;
        wheelOne.setVisibleItems(5);
        dialog.show();
    }

    /**
     * Both tables are filled here because the date dialogs index into them.
     */
    public DateDialogUtil() {
        getYearData();
        getMonthData();
    }

    public void getYearData() {
        // Read once per instance, so a long-lived instance keeps the year from when it was built.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 100; i++) {
            yearDataStrings[i] = (currentYear - i) + " 年";
        }
    }

    public void getMonthData() {
        for (int i = 0; i < 12; i++) {
            // The month number is worked out before the string join: i + 1 is done first, so i = 0
            // gives "1 月".
            monthDataStrings[i] = i + 1 + " 月";
        }
    }

    /**
     * 根据年、月 获取对应的月份 天数
     */
    public int getDaysByYearMonth(int year, int month) {
        // Month is 1-based here and is changed to Calendar's 0-based month before setting. The
        // other fields of the instance stay at the present time and do not affect the day count.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        // roll wraps within the month instead of moving to the previous one, so day 1 rolled back
        // by one becomes the month's last day. For month 2 in a leap year that gives 29, and for
        // month 4 it gives 30.
        a.roll(Calendar.DATE, -1);
        return a.get(Calendar.DATE);
    }

    /**
     * Opens a bottom-anchored dialog with year, month and day wheels, each a third of the screen
     * wide. On confirm it writes the date unpadded, as year-month-day, into tv_birthday and
     * darkens its text colour.
     */
    public void initAddressPopuptWindowCommunicate(View view, final BaseActivity context, final TextView tv_birthday) {
        final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.setContentView(R.layout.layout_wheel_address);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = com.brameria.hhylyh.util.DensityUtil.getWidth(context);
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.bottomdialogstyle);

        TextView tv_finished_address = (TextView) dialog.findViewById(R.id.tv_finished_address);

        final VIPWheelView wheel_address_one = (VIPWheelView) dialog.findViewById(R.id.wheel_address_one);
        final VIPWheelView wheel_address_two = (VIPWheelView) dialog.findViewById(R.id.wheel_address_two);
        final VIPWheelView wheel_address_three = (VIPWheelView) dialog.findViewById(R.id.wheel_address_three);

        ViewGroup.LayoutParams layoutparams_two1 = wheel_address_three.getLayoutParams();
        layoutparams_two1.width = context.getScreenWidth() / 3;
        layoutparams_two1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wheel_address_three.setLayoutParams(layoutparams_two1);
        wheel_address_three.setVisibleItems(5);

        ViewGroup.LayoutParams layoutparams = wheel_address_one.getLayoutParams();
        layoutparams.width = context.getScreenWidth() / 3;
        layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wheel_address_one.setLayoutParams(layoutparams);
        wheel_address_one.setVisibleItems(5);


        ViewGroup.LayoutParams layoutparams_two = wheel_address_two.getLayoutParams();
        layoutparams_two.width = context.getScreenWidth() / 3;
        layoutparams_two.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wheel_address_two.setLayoutParams(layoutparams_two);
        wheel_address_two.setVisibleItems(5);
        tv_finished_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int currentItem1 = wheel_address_one.getCurrentItem();
                int currentItem2 = wheel_address_two.getCurrentItem();
                int currentItem3 = wheel_address_three.getCurrentItem();
                // The subtraction runs before any string join, so year index 1, month index 2 and
                // day index 4 give (currentYear - 1) + "-3-5".
                tv_birthday.setText(currentYear - currentItem1 + "-" + (currentItem2 + 1) + "-" + (currentItem3+1));
                tv_birthday.setTextColor(context.getResources().getColor(R.color.gerenxinxi4b4b4b));
                dialog.dismiss();
            }
        });
        // A two-slot array lets the year listener call the month listener, which is created after
        // it, through a final reference.
        final OnVIPWheelChangedListener[] listeners = new OnVIPWheelChangedListener[2];
        wheel_address_one.addChangingListener(listeners[0] = new OnVIPWheelChangedListener() {

            @Override
            public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {
                // Index 0 is the current year, so only months up to the present are offered.
                // Calendar.MONTH 4, for example, gives 5 labels, "1 月" to "5 月", and the month
                // resets to the first.
                if (wheel_address_one.getCurrentItem() == 0) {
                    Calendar instance = Calendar.getInstance();
                    int i = instance.get(Calendar.MONTH);
                    String[] dataStrings = new String[i+1];
                    for (int j = 0; j <= i; j++) {
                        dataStrings[j] = j+1+ " 月";
                    }
                    wheel_address_two.setAdapter(new ArrayWheelAdapter<String>(dataStrings));
                    wheel_address_two.setCurrentItem(0);
                } else {
                    // For an earlier year all 12 months return and the old month index is kept; it
                    // is always valid, because the shorter list never has more than 12 entries.
                    int currentItem = wheel_address_two.getCurrentItem();
                    wheel_address_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));
                    wheel_address_two.setCurrentItem(currentItem);
                }
                // Running the month listener by hand rebuilds the day wheel for the new year and
                // month.
                listeners[1].onChanged(wheel_address_two, wheel_address_two.getCurrentItem(), wheel_address_two.getCurrentItem());
            }

        });
        wheel_address_two.addChangingListener(listeners[1] = new OnVIPWheelChangedListener() {

            @Override
            public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {
                int currentItem1 = wheel_address_one.getCurrentItem();
                int currentItem2 = wheel_address_two.getCurrentItem();
                // The shortened month list matches the start of monthDataStrings, so indexing the
                // full table by the wheel index gives the shown month.
                String year = yearDataStrings[currentItem1];
                String month = monthDataStrings[currentItem2];
                try {
                    // The suffixes are stripped before parsing, so "2 月" becomes 2. If parsing
                    // fails, the catch leaves the day wheel as it was.
                    int daysByYearMonth = getDaysByYearMonth(Integer.parseInt(year.replace(" 年", "")), Integer.parseInt(month.replace(" 月", "")));
                    String[] dateDataStrings = new String[daysByYearMonth];
                    for (int i = 0; i < daysByYearMonth; i++) {
                        dateDataStrings[i] = i+1 + " 日";
                    }
                    wheel_address_three.setAdapter(new ArrayWheelAdapter<String>(dateDataStrings));
                    // The day goes back to the first on every year or month change.
                    wheel_address_three.setCurrentItem(0);
                    int month1 = Calendar.getInstance().get(Calendar.MONTH);
                    // Calendar.MONTH is 0-based like the month wheel's index, so this matches the
                    // current month of the current year. Only days up to today are then offered;
                    // DATE 17 gives 17 labels.
                    if(currentItem1 == 0 && currentItem2 == month1){
                        int date = Calendar.getInstance().get(Calendar.DATE);
                        String[] dateDataStrings1 = new String[date];
                        for (int i = 0; i < date; i++) {
                            dateDataStrings1[i] = i+1 + " 日";
                        }
                        wheel_address_three.setAdapter(new ArrayWheelAdapter<String>(dateDataStrings1));
                        wheel_address_three.setCurrentItem(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Listeners are attached before the adapters are set. The initial lists are all twelve
        // months and the days of January of currentYear, then the year listener is run once to
        // apply the current-year limits.
        wheel_address_one.setAdapter(new ArrayWheelAdapter<String>(yearDataStrings, context.getScreenWidth() / 4));
        wheel_address_one.setCurrentItem(0);
        wheel_address_one.setVisibleItems(5);

        wheel_address_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));
        try {
            // January always has 31 days, so this first list is the same whatever currentYear is.
            int daysByYearMonth = getDaysByYearMonth(currentYear, 1);
            String[] dateDataStrings = new String[daysByYearMonth];
            for (int i = 0; i < daysByYearMonth; i++) {
                dateDataStrings[i] = i+1 + " 日";
            }
            wheel_address_three.setAdapter(new ArrayWheelAdapter<String>(dateDataStrings));
            wheel_address_three.setCurrentItem(0);
            wheel_address_one.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listeners[0].onChanged(wheel_address_one, 0, 0);
        dialog.show();
    }

    /**
     * Builds the same three-wheel dialog with the same chaining as
     * initAddressPopuptWindowCommunicate. The only difference is that the confirmed month and day
     * are written with two digits.
     */
    public void initAddressPopupWindowCommunicate(View view, final BaseActivity context, final TextView tv_birthday) {
        final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.setContentView(R.layout.layout_wheel_address);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = com.brameria.hhylyh.util.DensityUtil.getWidth(context);
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.bottomdialogstyle);

        TextView tv_finished_address = (TextView) dialog.findViewById(R.id.tv_finished_address);

        final VIPWheelView wheel_address_one = (VIPWheelView) dialog.findViewById(R.id.wheel_address_one);
        final VIPWheelView wheel_address_two = (VIPWheelView) dialog.findViewById(R.id.wheel_address_two);
        final VIPWheelView wheel_address_three = (VIPWheelView) dialog.findViewById(R.id.wheel_address_three);

        ViewGroup.LayoutParams layoutparams_two1 = wheel_address_three.getLayoutParams();
        layoutparams_two1.width = context.getScreenWidth() / 3;
        layoutparams_two1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wheel_address_three.setLayoutParams(layoutparams_two1);
        wheel_address_three.setVisibleItems(5);

        ViewGroup.LayoutParams layoutparams = wheel_address_one.getLayoutParams();
        layoutparams.width = context.getScreenWidth() / 3;
        layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wheel_address_one.setLayoutParams(layoutparams);
        wheel_address_one.setVisibleItems(5);


        ViewGroup.LayoutParams layoutparams_two = wheel_address_two.getLayoutParams();
        layoutparams_two.width = context.getScreenWidth() / 3;
        layoutparams_two.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wheel_address_two.setLayoutParams(layoutparams_two);
        wheel_address_two.setVisibleItems(5);
        tv_finished_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int currentItem1 = wheel_address_one.getCurrentItem();
                int currentItem2 = wheel_address_two.getCurrentItem();
                int currentItem3 = wheel_address_three.getCurrentItem();
                // month and day are zero-padded to two digits
                if(currentItem2+1 < 10 && currentItem3+1<10){
                    // Year index 0, month index 2 and day index 4 give currentYear + "-03-05".
                    tv_birthday.setText(currentYear - currentItem1 + "-0" + (currentItem2 + 1) + "-0" + (currentItem3+1));
                }else if(currentItem2+1 < 10 && currentItem3+1>=10){
                    tv_birthday.setText(currentYear - currentItem1 + "-0" + (currentItem2 + 1) + "-" + (currentItem3+1));
                }else if(currentItem2+1 >= 10 && currentItem3+1<10){
                    // Month index 9 and day index 4 give currentYear + "-10-05"; only the day
                    // needs the leading zero.
                    tv_birthday.setText(currentYear - currentItem1 + "-" + (currentItem2 + 1) + "-0" + (currentItem3+1));
                }else {
                    tv_birthday.setText(currentYear - currentItem1 + "-" + (currentItem2 + 1) + "-" + (currentItem3+1));
                }
                tv_birthday.setTextColor(context.getResources().getColor(R.color.gerenxinxi4b4b4b));
                dialog.dismiss();
            }
        });
        final OnVIPWheelChangedListener[] listeners = new OnVIPWheelChangedListener[2];
        wheel_address_one.addChangingListener(listeners[0] = new OnVIPWheelChangedListener() {

            @Override
            public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {
                // Same limit as the other date dialog: for the current year only months up to now
                // are offered.
                if (wheel_address_one.getCurrentItem() == 0) {
                    Calendar instance = Calendar.getInstance();
                    int i = instance.get(Calendar.MONTH);
                    String[] dataStrings = new String[i+1];
                    for (int j = 0; j <= i; j++) {
                        dataStrings[j] = j+1+ " 月";
                    }
                    wheel_address_two.setAdapter(new ArrayWheelAdapter<String>(dataStrings));
                    wheel_address_two.setCurrentItem(0);
                } else {
                    int currentItem = wheel_address_two.getCurrentItem();
                    wheel_address_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));
                    wheel_address_two.setCurrentItem(currentItem);
                }
                // Keeps the day wheel in step with the new month list.
                listeners[1].onChanged(wheel_address_two, wheel_address_two.getCurrentItem(), wheel_address_two.getCurrentItem());
            }

        });
        wheel_address_two.addChangingListener(listeners[1] = new OnVIPWheelChangedListener() {

            @Override
            public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {
                int currentItem1 = wheel_address_one.getCurrentItem();
                int currentItem2 = wheel_address_two.getCurrentItem();
                String year = yearDataStrings[currentItem1];
                String month = monthDataStrings[currentItem2];
                try {
                    int daysByYearMonth = getDaysByYearMonth(Integer.parseInt(year.replace(" 年", "")), Integer.parseInt(month.replace(" 月", "")));
                    String[] dateDataStrings = new String[daysByYearMonth];
                    for (int i = 0; i < daysByYearMonth; i++) {
                        dateDataStrings[i] = i+1 + " 日";
                    }
                    wheel_address_three.setAdapter(new ArrayWheelAdapter<String>(dateDataStrings));
                    wheel_address_three.setCurrentItem(0);
                    int month1 = Calendar.getInstance().get(Calendar.MONTH);
                    // A date in the current year and month is limited to today, the same as in the
                    // unpadded dialog.
                    if(currentItem1 == 0 && currentItem2 == month1){
                        int date = Calendar.getInstance().get(Calendar.DATE);
                        String[] dateDataStrings1 = new String[date];
                        for (int i = 0; i < date; i++) {
                            dateDataStrings1[i] = i+1 + " 日";
                        }
                        wheel_address_three.setAdapter(new ArrayWheelAdapter<String>(dateDataStrings1));
                        wheel_address_three.setCurrentItem(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Initial state is all twelve months and January's days. The current-year limits are then
        // applied by running the year listener once.
        wheel_address_one.setAdapter(new ArrayWheelAdapter<String>(yearDataStrings, context.getScreenWidth() / 4));
        wheel_address_one.setCurrentItem(0);
        wheel_address_one.setVisibleItems(5);

        wheel_address_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));
        try {
            int daysByYearMonth = getDaysByYearMonth(currentYear, 1);
            String[] dateDataStrings = new String[daysByYearMonth];
            for (int i = 0; i < daysByYearMonth; i++) {
                dateDataStrings[i] = i+1 + " 日";
            }
            wheel_address_three.setAdapter(new ArrayWheelAdapter<String>(dateDataStrings));
            wheel_address_three.setCurrentItem(0);
            wheel_address_one.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applies the current-year month and day limits before the dialog is first shown.
        listeners[0].onChanged(wheel_address_one, 0, 0);
        dialog.show();
    }
}
