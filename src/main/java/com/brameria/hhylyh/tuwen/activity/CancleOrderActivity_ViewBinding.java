/*
 * Links CancleOrderActivity's view fields to views found in a layout and clears them again. The
 * two-argument constructor looks up each id in source and assigns the typed view to the matching
 * field, and the one-argument form uses the window's decor view as source. unbind nulls every
 * field and may be called only once per binding.
 */
package com.brameria.hhylyh.tuwen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class CancleOrderActivity_ViewBinding implements Unbinder {
  private CancleOrderActivity target;

  public CancleOrderActivity_ViewBinding(CancleOrderActivity target) {
    // Using the decor view means the activity's content must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CancleOrderActivity_ViewBinding(CancleOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RadioGroup.class);
    target.radiob_1 = Utils.findRequiredViewAsType(source, R.id.radiob_1, "field 'radiob_1'", RadioButton.class);
    target.radiob_2 = Utils.findRequiredViewAsType(source, R.id.radiob_2, "field 'radiob_2'", RadioButton.class);
    target.radiob_3 = Utils.findRequiredViewAsType(source, R.id.radiob_3, "field 'radiob_3'", RadioButton.class);
    target.radiob_4 = Utils.findRequiredViewAsType(source, R.id.radiob_4, "field 'radiob_4'", RadioButton.class);
    target.radiob_5 = Utils.findRequiredViewAsType(source, R.id.radiob_5, "field 'radiob_5'", RadioButton.class);
    target.radiob_6 = Utils.findRequiredViewAsType(source, R.id.radiob_6, "field 'radiob_6'", RadioButton.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.etOtherDetail = Utils.findRequiredViewAsType(source, R.id.et_other_detail, "field 'etOtherDetail'", EditText.class);
    target.llOtherReasonContainer = Utils.findRequiredViewAsType(source, R.id.ll_other_reason_container, "field 'llOtherReasonContainer'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CancleOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before the fields are nulled.
    this.target = null;

    target.tv_title = null;
    target.ll_left = null;
    target.tv_commit = null;
    target.rl_root = null;
    target.radiob_1 = null;
    target.radiob_2 = null;
    target.radiob_3 = null;
    target.radiob_4 = null;
    target.radiob_5 = null;
    target.radiob_6 = null;
    target.tv_prompt = null;
    target.etOtherDetail = null;
    target.llOtherReasonContainer = null;
    target.tvNum = null;
  }
}
