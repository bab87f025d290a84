// Replacement for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView: one to three linked
// columns of options; 确定 hands the chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    /**
     * Android-PickerView builds this view from an OptionsPickerBuilder's PickerOptions, while this
     * stub's constructor takes the listener directly.
     */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
        wheel1 = addColumn();
        wheel2 = addColumn();
        wheel3 = addColumn();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel2, options2 == null ? null : options2.get(newVal), 0);
                fillThird(newVal, 0, 0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird(wheel1.getValue(), newVal, 0);
            }
        });
    }

    private static String text(Object item) {
        return item == null ? "" : item.toString();
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = text(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        wheel.setVisibility(View.VISIBLE);
    }

    private void fillThird(int option1, int option2, int selected) {
        List<T> third = null;
        if (options3 != null && option1 < options3.size() && options3.get(option1) != null
                && option2 < options3.get(option1).size()) {
            third = options3.get(option1).get(option2);
        }
        fill(wheel3, third, selected);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1 = options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(wheel1, options1, option1);
        int first = wheel1.getVisibility() == View.VISIBLE ? wheel1.getValue() : 0;
        fill(wheel2, options2 == null || first >= options2.size() ? null : options2.get(first), option2);
        int second = wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
        fillThird(first, second, option3);
    }

    private static int value(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    @Override
    public void returnData() {
        if (listener != null && options1 != null && !options1.isEmpty()) {
            // This stub always passes null as the view, while Android-PickerView passes the view
            // given to show(View), which this stub does not have.
            listener.onOptionsSelect(value(wheel1), value(wheel2), value(wheel3), null);
        }
    }
}
