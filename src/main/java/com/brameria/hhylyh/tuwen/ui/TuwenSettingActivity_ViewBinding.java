/*
 * Binds the settings screen's views to fields of TuwenSettingActivity and routes clicks on four of
 * them to the activity's single onViewClicked handler. The constructor looks up each view by
 * resource id under the given root and fails at once if one is absent or has the wrong type. It
 * keeps its own reference to every clickable view so that unbind can detach the listeners after
 * the activity's fields are cleared. unbind may be called only once; a second call throws.
 */
package com.brameria.hhylyh.tuwen.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class TuwenSettingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private TuwenSettingActivity target;

    /**
     * Kept apart from the activity's fields so the listener can still be removed in unbind after
     * those fields are nulled.
     */
    private View llLeftView;
    private View llTuwenOperationManualView;
    private View tvTelNumView;
    private View llShowPriceView;

    public TuwenSettingActivity_ViewBinding(TuwenSettingActivity target) {
        // For an activity, the window's decor view is the root searched for every id, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TuwenSettingActivity_ViewBinding(final TuwenSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the quoted text names the
        // field and method for that error message only.
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        llLeftView = view;
        // The debouncing listener filters rapid repeat clicks; all four clickable views share the
        // same handler, which must branch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are only read by the activity, so they get no listener and are looked
        // up and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSwStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_sw_status_desc, "field 'tvSwStatusDesc'", TextView.class);
        target.swTuwenOn = Utils.findRequiredViewAsType(source, R.id.sw_tuwen_on, "field 'swTuwenOn'", Switch.class);
        view = Utils.findRequiredView(source, R.id.ll_tuwen_operationManual, "field 'llTuwenOperationManual' and method 'onViewClicked'");
        target.llTuwenOperationManual = Utils.castView(view, R.id.ll_tuwen_operationManual, "field 'llTuwenOperationManual'", LinearLayout.class);
        llTuwenOperationManualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tel_num, "field 'tvTelNum' and method 'onViewClicked'");
        target.tvTelNum = Utils.castView(view, R.id.tv_tel_num, "field 'tvTelNum'", TextView.class);
        tvTelNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPriceText = Utils.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tvPriceText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_show_price, "field 'llShowPrice' and method 'onViewClicked'");
        target.llShowPrice = Utils.castView(view, R.id.ll_show_price, "field 'llShowPrice'", LinearLayout.class);
        llShowPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TuwenSettingActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind, since target is nulled on the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llLeft = null;
        target.tvTitle = null;
        target.tvSwStatusDesc = null;
        target.swTuwenOn = null;
        target.llTuwenOperationManual = null;
        target.tvTelNum = null;
        target.tvPriceText = null;
        target.llShowPrice = null;

        // Listeners are removed so the anonymous classes, which capture target, no longer tie the
        // activity to these views.
        llLeftView.setOnClickListener(null);
        llLeftView = null;
        llTuwenOperationManualView.setOnClickListener(null);
        llTuwenOperationManualView = null;
        tvTelNumView.setOnClickListener(null);
        tvTelNumView = null;
        llShowPriceView.setOnClickListener(null);
        llShowPriceView = null;
    }
}
