/*
 * Connects the annotated fields and click handler of TuWenOrderListActivity to the views of its
 * layout, in the form ButterKnife.bind expects. The constructor looks up every view by id under
 * source and writes it into the activity's field. For the six clickable views it keeps a reference
 * and installs a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this:
 * it nulls every field and detaches the six listeners, and it can run only once.
 */
package com.brameria.hhylyh.tuwen.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class TuWenOrderListActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field; a null value marks the bindings as already cleared.
   */
  private TuWenOrderListActivity target;

  /**
   * These six view references are kept only so unbind can detach the click listeners, which hold
   * target.
   */
  private View rlTodoContainerView;

  private View rlDoingContainerView;

  private View rlDoneContainerView;

  private View llLeftView;

  private View tvRightTitleView;

  private View btToOpenView;

  /**
   * Binds against the window's decor view, so ids are searched over the whole window content.
   */
  public TuWenOrderListActivity_ViewBinding(TuWenOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TuWenOrderListActivity_ViewBinding(final TuWenOrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent or the view has another type. A layout that drops or retypes a view therefore fails
    // here at bind time rather than later.
    target.llTuwenSwitchStatusContainer = Utils.findRequiredViewAsType(source, R.id.ll_tuwen_switch_status_container, "field 'llTuwenSwitchStatusContainer'", LinearLayout.class);
    target.tvTodo = Utils.findRequiredViewAsType(source, R.id.tv_todo, "field 'tvTodo'", TextView.class);
    target.tvTodoNum = Utils.findRequiredViewAsType(source, R.id.tv_todo_num, "field 'tvTodoNum'", TextView.class);
    target.ivTodoLine = Utils.findRequiredViewAsType(source, R.id.iv_todo_line, "field 'ivTodoLine'", ImageView.class);
    // Clickable views are first fetched untyped, so the same View can be cast into the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_todo_container, "field 'rlTodoContainer' and method 'onViewClicked'");
    target.rlTodoContainer = Utils.castView(view, R.id.rl_todo_container, "field 'rlTodoContainer'", RelativeLayout.class);
    rlTodoContainerView = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoing = Utils.findRequiredViewAsType(source, R.id.tv_doing, "field 'tvDoing'", TextView.class);
    target.tvDoingNum = Utils.findRequiredViewAsType(source, R.id.tv_doing_num, "field 'tvDoingNum'", TextView.class);
    target.ivDoingLine = Utils.findRequiredViewAsType(source, R.id.iv_doing_line, "field 'ivDoingLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_doing_container, "field 'rlDoingContainer' and method 'onViewClicked'");
    target.rlDoingContainer = Utils.castView(view, R.id.rl_doing_container, "field 'rlDoingContainer'", RelativeLayout.class);
    rlDoingContainerView = view;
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
    target.tvOpenedDesc = Utils.findRequiredViewAsType(source, R.id.tv_opened_desc, "field 'tvOpenedDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_to_open, "field 'btToOpen' and method 'onViewClicked'");
    target.btToOpen = Utils.castView(view, R.id.bt_to_open, "field 'btToOpen'", Button.class);
    btToOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUnOpenedContainer = Utils.findRequiredViewAsType(source, R.id.ll_un_opened_container, "field 'llUnOpenedContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TuWenOrderListActivity target = this.target;
    // A second call throws because target is already null. The field is cleared before the views
    // are nulled, so a call that fails partway does not run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTuwenSwitchStatusContainer = null;
    target.tvTodo = null;
    target.tvTodoNum = null;
    target.ivTodoLine = null;
    target.rlTodoContainer = null;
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
    target.tvOpenedDesc = null;
    target.btToOpen = null;
    target.llUnOpenedContainer = null;

    // Each listener holds target through its closure; removing them lets the activity be released
    // even if the views outlive the binding.
    rlTodoContainerView.setOnClickListener(null);
    rlTodoContainerView = null;
    rlDoingContainerView.setOnClickListener(null);
    rlDoingContainerView = null;
    rlDoneContainerView.setOnClickListener(null);
    rlDoneContainerView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    btToOpenView.setOnClickListener(null);
    btToOpenView = null;
  }
}
