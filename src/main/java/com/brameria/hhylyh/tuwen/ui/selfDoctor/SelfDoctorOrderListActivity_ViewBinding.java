/*
 * Connects the twelve annotated view fields of SelfDoctorOrderListActivity to views looked up by
 * id under a root view. It wires six views, including the bt_to_open button that has no field, to
 * the activity's single onViewClicked handler through debounced click listeners. Each lookup fails
 * at once if the id is missing or the view has another type. References to the clickable views are
 * kept here so that unbind, which may run only once, can clear the activity's fields and then
 * detach every listener.
 */
package com.brameria.hhylyh.tuwen.ui.selfDoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class SelfDoctorOrderListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeated call.
     */
    private SelfDoctorOrderListActivity target;

    /**
     * References to the clickable views, kept apart from the activity's fields, so their listeners
     * can be removed after those fields are nulled.
     */
    private View rlDoingContainerView;
    private View rlDoneContainerView;
    private View llLeftView;
    private View tvRightTitleView;
    private View llUnOpenedContainerView;
    private View btToOpenView;

    public SelfDoctorOrderListActivity_ViewBinding(SelfDoctorOrderListActivity target) {
        // An activity's root for the lookups is its window decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SelfDoctorOrderListActivity_ViewBinding(final SelfDoctorOrderListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one step for views that need no listener;
        // the quoted string appears only in the error message.
        target.tvDoing = Utils.findRequiredViewAsType(source, R.id.tv_doing, "field 'tvDoing'", TextView.class);
        target.tvDoingNum = Utils.findRequiredViewAsType(source, R.id.tv_doing_num, "field 'tvDoingNum'", TextView.class);
        target.ivDoingLine = Utils.findRequiredViewAsType(source, R.id.iv_doing_line, "field 'ivDoingLine'", ImageView.class);
        // Clickable views are looked up and cast in separate steps because the raw view is also
        // stored for unbind.
        view = Utils.findRequiredView(source, R.id.rl_doing_container, "field 'rlDoingContainer' and method 'onViewClicked'");
        target.rlDoingContainer = Utils.castView(view, R.id.rl_doing_container, "field 'rlDoingContainer'", RelativeLayout.class);
        rlDoingContainerView = view;
        // Every listener forwards to the same onViewClicked, which tells the views apart by id;
        // the debouncing base class filters rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
        target.tvDoneNum = Utils.findRequiredViewAsType(source, R.id.tv_done_num, "field 'tvDoneNum'", TextView.class);
        target.ivDoneLine = Utils.findRequiredViewAsType(source, R.id.iv_done_line, "field 'ivDoneLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_done_container, "field 'rlDoneContainer' and method 'onViewClicked'");
        target.rlDoneContainer = Utils.castView(view, R.id.rl_done_container, "field 'rlDoneContainer'", RelativeLayout.class);
        rlDoneContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        llLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        tvRightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_un_opened_container, "field 'llUnOpenedContainer' and method 'onViewClicked'");
        target.llUnOpenedContainer = Utils.castView(view, R.id.ll_un_opened_container, "field 'llUnOpenedContainer'", LinearLayout.class);
        llUnOpenedContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No cast here, because the activity has no field for this button, only its @OnClick
        // entry.
        view = Utils.findRequiredView(source, R.id.bt_to_open, "method 'onViewClicked'");
        btToOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelfDoctorOrderListActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of passing quietly, since the first call already
            // nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are cleared so the activity no longer refers to the views of its layout after
        // unbinding.
        target.tvDoing = null;
        target.tvDoingNum = null;
        target.ivDoingLine = null;
        target.rlDoingContainer = null;
        target.tvDone = null;
        target.tvDoneNum = null;
        target.ivDoneLine = null;
        target.rlDoneContainer = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.tvRightTitle = null;
        target.llUnOpenedContainer = null;

        // Removing the listeners drops the anonymous classes that capture the activity.
        rlDoingContainerView.setOnClickListener(null);
        rlDoingContainerView = null;
        rlDoneContainerView.setOnClickListener(null);
        rlDoneContainerView = null;
        llLeftView.setOnClickListener(null);
        llLeftView = null;
        tvRightTitleView.setOnClickListener(null);
        tvRightTitleView = null;
        llUnOpenedContainerView.setOnClickListener(null);
        llUnOpenedContainerView = null;
        btToOpenView.setOnClickListener(null);
        btToOpenView = null;
    }
}
