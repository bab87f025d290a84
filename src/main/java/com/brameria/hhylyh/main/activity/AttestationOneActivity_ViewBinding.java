/*
 * Binds the views of AttestationOneActivity's layout to its fields with ButterKnife, and releases
 * them again. One constructor looks the views up from the window's decor view; the other looks
 * them up from a given root. Each field is filled with Utils.findRequiredViewAsType, which fails
 * at once if an id is missing from the layout or belongs to another view type. unbind clears every
 * field and the target so the activity no longer holds its views, and it can run only once per
 * binding.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class AttestationOneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private AttestationOneActivity target;

  /**
   * Uses the whole window as the search root, so the activity's content view must be set before
   * this runs.
   */
  public AttestationOneActivity_ViewBinding(AttestationOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string passed with each lookup names the field in the error raised when the view is absent
   * or has the wrong class.
   */
  public AttestationOneActivity_ViewBinding(AttestationOneActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_offices = Utils.findRequiredViewAsType(source, R.id.tv_offices, "field 'tv_offices'", TextView.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    target.tv_zhicheng = Utils.findRequiredViewAsType(source, R.id.tv_zhicheng, "field 'tv_zhicheng'", TextView.class);
    // This lookup casts to TextView, so the target field must be declared as TextView or a
    // supertype for the assignment to compile.
    target.et_offices_phone = Utils.findRequiredViewAsType(source, R.id.et_offices_phone, "field 'et_offices_phone'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.cb_check_box = Utils.findRequiredViewAsType(source, R.id.cb_check_box, "field 'cb_check_box'", CheckBox.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    target.rl_hospital = Utils.findRequiredViewAsType(source, R.id.rl_hospital, "field 'rl_hospital'", RelativeLayout.class);
    target.rl_add_offices = Utils.findRequiredViewAsType(source, R.id.rl_add_offices, "field 'rl_add_offices'", RelativeLayout.class);
    target.rl_zhicheng = Utils.findRequiredViewAsType(source, R.id.rl_zhicheng, "field 'rl_zhicheng'", RelativeLayout.class);
    target.rl_zy_address = Utils.findRequiredViewAsType(source, R.id.rl_zy_address, "field 'rl_zy_address'", RelativeLayout.class);
    target.tv_zy_address = Utils.findRequiredViewAsType(source, R.id.tv_zy_address, "field 'tv_zy_address'", TextView.class);
    target.rl_school = Utils.findRequiredViewAsType(source, R.id.rl_school, "field 'rl_school'", RelativeLayout.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.disease_select_tv = Utils.findRequiredViewAsType(source, R.id.disease_select_tv, "field 'disease_select_tv'", TextView.class);
    target.shanchang_disease_rl = Utils.findRequiredViewAsType(source, R.id.shanchang_disease_rl, "field 'shanchang_disease_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AttestationOneActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails the check above.
    this.target = null;

    // Setting each field to null drops the activity's references to its views; any of them read
    // after unbind is null.
    target.ll_left = null;
    target.tv_title = null;
    target.tv_type = null;
    target.tv_name = null;
    target.tv_hospital = null;
    target.tv_offices = null;
    target.et_detail = null;
    target.tv_zhicheng = null;
    target.et_offices_phone = null;
    target.tv_sex = null;
    target.rl_address = null;
    target.tv_address = null;
    target.bt_commit = null;
    target.cb_check_box = null;
    target.tv_content = null;
    target.et_user_name = null;
    target.rl_sex = null;
    target.rl_hospital = null;
    target.rl_add_offices = null;
    target.rl_zhicheng = null;
    target.rl_zy_address = null;
    target.tv_zy_address = null;
    target.rl_school = null;
    target.tv_school = null;
    target.disease_select_tv = null;
    target.shanchang_disease_rl = null;
  }
}
