/*
 * Wires TuwenPriceSettingActivity's header, price form and buttons to their views. Most views are
 * only looked up and cast into fields. The three clickable views are also kept in private fields,
 * so unbind can detach their debounced listeners after the target's fields are cleared. Each
 * binding can be unbound only once.
 */
package com.brameria.hhylyh.tuwen.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

/**
 * Binds the @BindView fields of TuwenPriceSettingActivity to its views by id, sends the clicks of bt_commit, ll_left, tv_tel_num to onViewClicked, and clears them again in unbind.
 */
public class TuwenPriceSettingActivity_ViewBinding implements Unbinder {
  private TuwenPriceSettingActivity target;
  private View view_ll_left;
  private View view_tv_tel_num;
  private View view_bt_commit;

  /**
   * Uses the decor view as the search root, so it must run after the activity's content view is
   * set; every lookup here is required and throws on a missing id.
   */
  public TuwenPriceSettingActivity_ViewBinding(TuwenPriceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TuwenPriceSettingActivity_ViewBinding(final TuwenPriceSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType checks both presence and type; a wrong view type in the layout
    // gives an exception naming the field from the description string.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Clickable views go through findRequiredView and then castView, so the uncast view can be
    // kept for listener cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    view_ll_left = view;
    // Debounced: a second tap before the main thread has handled the first is dropped, which keeps
    // a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llRight2 = Utils.findRequiredViewAsType(source, R.id.ll_right2, "field 'llRight2'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The phone number text is clickable too and shares onViewClicked, so that one handler has to
    // tell the three sources apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_tel_num, "field 'tvTelNum' and method 'onViewClicked'");
    target.tvTelNum = Utils.castView(view, R.id.tv_tel_num, "field 'tvTelNum'", TextView.class);
    view_tv_tel_num = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    // The two radio buttons and their group are bound as separate fields; the binding does not
    // watch the group's checked id.
    target.tvButtonleft = Utils.findRequiredViewAsType(source, R.id.tv_buttonleft, "field 'tvButtonleft'", RadioButton.class);
    target.tvButtonright = Utils.findRequiredViewAsType(source, R.id.tv_buttonright, "field 'tvButtonright'", RadioButton.class);
    target.tvRadiogroup = Utils.findRequiredViewAsType(source, R.id.tv_radiogroup, "field 'tvRadiogroup'", RadioGroup.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    // The price input is bound without any listener, so reading its text is left to the activity.
    target.etInputPrice = Utils.findRequiredViewAsType(source, R.id.et_input_price, "field 'etInputPrice'", EditText.class);
    target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'tvCount1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    view_bt_commit = view;
    // Same debounced forwarding for the commit button as for the header and phone views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TuwenPriceSettingActivity target = this.target;
    // Without this guard, a second call would reach the stored views that were already nulled and
    // fail on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is cleared, so afterwards the activity holds no view references from this
    // binding.
    target.ivLeft = null;
    target.tvRight = null;
    target.llLeft = null;
    target.llRight = null;
    target.tvRightTitle = null;
    target.ivRight = null;
    target.llRight2 = null;
    target.tvTitle = null;
    target.tvTelNum = null;
    target.ivPoint = null;
    target.tvButtonleft = null;
    target.tvButtonright = null;
    target.tvRadiogroup = null;
    target.tvCount = null;
    target.ivScan = null;
    target.etInputPrice = null;
    target.tvCount1 = null;
    target.btCommit = null;

    // Listener removal uses the stored views, since the target's fields pointing at them are
    // already null.
    view_bt_commit.setOnClickListener(null);
    view_bt_commit = null;

    view_ll_left.setOnClickListener(null);
    view_ll_left = null;

    view_tv_tel_num.setOnClickListener(null);
    view_tv_tel_num = null;
  }
}
