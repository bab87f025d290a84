// Replacement for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView: columns for the date and time
// fields the type turns on, kept inside the range; 确定 hands the chosen date to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final boolean[] type;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar current;

    /**
     * Android-PickerView takes these settings from a TimePickerBuilder's PickerOptions, while this
     * stub's constructor takes them as arguments.
     */
    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate) {
        super(context);
        this.listener = listener;
        this.type = type == null || type.length < 6 ? new boolean[]{true, true, true, false, false, false} : type;
        this.startDate = startDate;
        this.endDate = endDate;
        this.current = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
        clamp();
        for (int i = 0; i < 6; i++) {
            final int index = i;
            wheels[i] = addColumn();
            wheels[i].setVisibility(this.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    set(index, index == 1 ? newVal - 1 : newVal);
                    refresh();
                }
            });
        }
        refresh();
    }

    private void set(int index, int value) {
        if (index == 0 || index == 1) {
            // Changing year or month keeps the day inside the new month.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[index], value);
        }
        clamp();
    }

    private void clamp() {
        if (startDate != null && current.before(startDate)) {
            current.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && current.after(endDate)) {
            current.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    private boolean sameUpTo(Calendar other, int index) {
        for (int i = 0; i < index; i++) {
            if (current.get(FIELDS[i]) != other.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    /** Sets each column's range from the range dates and the fields above it, then its value. */
    private void refresh() {
        for (int i = 0; i < 6; i++) {
            int min = current.getActualMinimum(FIELDS[i]);
            int max = current.getActualMaximum(FIELDS[i]);
            if (i == 0) {
                min = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
                max = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
            } else {
                if (startDate != null && sameUpTo(startDate, i)) {
                    min = startDate.get(FIELDS[i]);
                }
                if (endDate != null && sameUpTo(endDate, i)) {
                    max = endDate.get(FIELDS[i]);
                }
            }
            int offset = i == 1 ? 1 : 0;
            String[] values = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                values[v - min] = (v + offset) + LABELS[i];
            }
            NumberPicker wheel = wheels[i];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min + offset);
            wheel.setMaxValue(max + offset);
            wheel.setDisplayedValues(values);
            wheel.setValue(current.get(FIELDS[i]) + offset);
        }
    }

    @Override
    public void returnData() {
        if (listener == null) {
            return;
        }
        Calendar chosen = (Calendar) current.clone();
        // Fields the type leaves out are not chosen: they are zero (time) or the first (date).
        for (int i = 3; i < 6; i++) {
            if (!type[i]) {
                chosen.set(FIELDS[i], 0);
            }
        }
        if (!type[2]) {
            chosen.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (!type[1]) {
            chosen.set(Calendar.MONTH, Calendar.JANUARY);
        }
        chosen.set(Calendar.MILLISECOND, 0);
        // This stub always passes null as the view, while Android-PickerView passes the view given
        // to show(View).
        listener.onTimeSelect(chosen.getTime(), null);
    }
}
