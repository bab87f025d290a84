/*
 * Attaches the activity's thirteen @BindView fields to views found by id under a root view, and
 * clears them again. The one-argument constructor uses the window's decor view as that root.
 * Utils.findRequiredViewAsType fails when a view with the id is missing or is not of the expected
 * class. unbind() nulls every field and may run only once.
 */
package com.brameria.hhylyh.tuwen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class DiseaseResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DiseaseResultActivity target;

  public DiseaseResultActivity_ViewBinding(DiseaseResultActivity target) {
    // Binding needs the activity's content view to be set first, or the ids won't be found in the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseResultActivity_ViewBinding(DiseaseResultActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a lookup fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.rl_bottom_bt = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bt, "field 'rl_bottom_bt'", RelativeLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rl_other = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rl_other'", RelativeLayout.class);
    target.et_disease = Utils.findRequiredViewAsType(source, R.id.et_disease, "field 'et_disease'", EditText.class);
    target.et_suggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'et_suggest'", EditText.class);
    target.tv_keep = Utils.findRequiredViewAsType(source, R.id.tv_keep, "field 'tv_keep'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.iv_voice_result = Utils.findRequiredViewAsType(source, R.id.iv_voice_result, "field 'iv_voice_result'", ImageView.class);
    target.iv_voice_suggest = Utils.findRequiredViewAsType(source, R.id.iv_voice_suggest, "field 'iv_voice_suggest'", ImageView.class);
    target.tv_init_num = Utils.findRequiredViewAsType(source, R.id.tv_init_num, "field 'tv_init_num'", TextView.class);
    target.tv_suggest_num = Utils.findRequiredViewAsType(source, R.id.tv_suggest_num, "field 'tv_suggest_num'", TextView.class);
  }

  @Override
  public void unbind() {
    DiseaseResultActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once they are no longer
    // needed.
    target.tv_title = null;
    target.ll_left = null;
    target.rl_bottom_bt = null;
    target.iv_close = null;
    target.rl_other = null;
    target.et_disease = null;
    target.et_suggest = null;
    target.tv_keep = null;
    target.tv_send = null;
    target.iv_voice_result = null;
    target.iv_voice_suggest = null;
    target.tv_init_num = null;
    target.tv_suggest_num = null;
  }
}
