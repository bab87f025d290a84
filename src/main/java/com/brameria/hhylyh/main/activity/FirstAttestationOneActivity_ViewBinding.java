/*
 * Connects the view fields of a FirstAttestationOneActivity to views in its layout through
 * ButterKnife, and later detaches them. A constructor looks up each required id under a source
 * view and writes the result straight into the activity's fields, so those fields must be
 * reachable from this package. The instance keeps the activity it filled. Unbind then sets each of
 * those fields back to null and forgets the activity, and it succeeds only once per binding.
 * Binding must happen before the fields are read, and unbind should follow only once the views are
 * no longer used.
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

public class FirstAttestationOneActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. Unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private FirstAttestationOneActivity target;

  /**
   * Binds against the activity window's decor view, so the layout must already be set on the
   * activity; otherwise the required lookups below find nothing and fail.
   */
  public FirstAttestationOneActivity_ViewBinding(FirstAttestationOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up views under source, which may be any view that contains these ids, such as an
   * inflated root. Each lookup is required: a missing id or a view of another class stops binding
   * with an IllegalStateException whose message includes the quoted field description. Fields
   * assigned before the failure stay set.
   */
  public FirstAttestationOneActivity_ViewBinding(FirstAttestationOneActivity target, View source) {
    this.target = target;

    // Lookups run in order, and each result is cast to the declared widget class. If the view at
    // ll_left became, say, a RelativeLayout, binding would fail here rather than when the field is
    // first used.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.rl_register_type = Utils.findRequiredViewAsType(source, R.id.rl_register_type, "field 'rl_register_type'", RelativeLayout.class);
    target.ll_heart_root = Utils.findRequiredViewAsType(source, R.id.ll_heart_root, "field 'll_heart_root'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.rl_hospital = Utils.findRequiredViewAsType(source, R.id.rl_hospital, "field 'rl_hospital'", RelativeLayout.class);
    target.rl_add_offices = Utils.findRequiredViewAsType(source, R.id.rl_add_offices, "field 'rl_add_offices'", RelativeLayout.class);
    target.rl_work_time = Utils.findRequiredViewAsType(source, R.id.rl_work_time, "field 'rl_work_time'", RelativeLayout.class);
    target.rl_zhicheng = Utils.findRequiredViewAsType(source, R.id.rl_zhicheng, "field 'rl_zhicheng'", RelativeLayout.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    // These line views are only checked for presence and stored as plain View, so any view class
    // at these ids is accepted.
    target.vw_line_y = Utils.findRequiredView(source, R.id.vw_line_y, "field 'vw_line_y'");
    target.vw_line_a = Utils.findRequiredView(source, R.id.vw_line_a, "field 'vw_line_a'");
    target.vw_line_c = Utils.findRequiredView(source, R.id.vw_line_c, "field 'vw_line_c'");
    target.vw_line_z = Utils.findRequiredView(source, R.id.vw_line_z, "field 'vw_line_z'");
    target.vw_line_ks = Utils.findRequiredView(source, R.id.vw_line_ks, "field 'vw_line_ks'");
    target.vw_line_xl = Utils.findRequiredView(source, R.id.vw_line_xl, "field 'vw_line_xl'");
    target.vw_line_d = Utils.findRequiredView(source, R.id.vw_line_d, "field 'vw_line_d'");
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    target.rl_school = Utils.findRequiredViewAsType(source, R.id.rl_school, "field 'rl_school'", RelativeLayout.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_offices = Utils.findRequiredViewAsType(source, R.id.tv_offices, "field 'tv_offices'", TextView.class);
    target.et_offices_phone = Utils.findRequiredViewAsType(source, R.id.et_offices_phone, "field 'et_offices_phone'", EditText.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_worktime = Utils.findRequiredViewAsType(source, R.id.tv_worktime, "field 'tv_worktime'", TextView.class);
    target.tv_zhicheng = Utils.findRequiredViewAsType(source, R.id.tv_zhicheng, "field 'tv_zhicheng'", TextView.class);
    target.cb_check_box = Utils.findRequiredViewAsType(source, R.id.cb_check_box, "field 'cb_check_box'", CheckBox.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    target.rl_shanchang = Utils.findRequiredViewAsType(source, R.id.rl_shanchang, "field 'rl_shanchang'", RelativeLayout.class);
    target.rl_service_type = Utils.findRequiredViewAsType(source, R.id.rl_service_type, "field 'rl_service_type'", RelativeLayout.class);
    target.rl_sanchang = Utils.findRequiredViewAsType(source, R.id.rl_sanchang, "field 'rl_sanchang'", RelativeLayout.class);
    target.ll_service_goode_root = Utils.findRequiredViewAsType(source, R.id.ll_service_goode_root, "field 'll_service_goode_root'", LinearLayout.class);
    target.ll_first_heart_root = Utils.findRequiredViewAsType(source, R.id.ll_first_heart_root, "field 'll_first_heart_root'", LinearLayout.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    target.et_matter = Utils.findRequiredViewAsType(source, R.id.et_matter, "field 'et_matter'", EditText.class);
    target.et_style = Utils.findRequiredViewAsType(source, R.id.et_style, "field 'et_style'", EditText.class);
    target.rl_service_address = Utils.findRequiredViewAsType(source, R.id.rl_service_address, "field 'rl_service_address'", RelativeLayout.class);
    target.tv_service_content = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tv_service_content'", TextView.class);
    target.tv_sc10 = Utils.findRequiredViewAsType(source, R.id.tv_sc10, "field 'tv_sc10'", TextView.class);
    target.tv_good_content = Utils.findRequiredViewAsType(source, R.id.tv_good_content, "field 'tv_good_content'", TextView.class);
    target.tv_service_address = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'tv_service_address'", TextView.class);
    target.service_address_tv = Utils.findRequiredViewAsType(source, R.id.service_address_tv, "field 'service_address_tv'", TextView.class);
    target.disease_select_tv = Utils.findRequiredViewAsType(source, R.id.disease_select_tv, "field 'disease_select_tv'", TextView.class);
    target.shanchang_disease_rl = Utils.findRequiredViewAsType(source, R.id.shanchang_disease_rl, "field 'shanchang_disease_rl'", RelativeLayout.class);
    // The button is the last lookup. Once it succeeds, every field assigned above refers to a view
    // inside the source hierarchy.
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
  }

  /**
   * Drops each view reference the constructor stored, so the activity's fields no longer point
   * into the bound hierarchy.
   */
  @Override
  public void unbind() {
    FirstAttestationOneActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the field resets, so the check above rejects any
    // later call on this instance.
    this.target = null;

    // The resets mirror the constructor's lookups one for one. A field added there needs a
    // matching null here, or it keeps pointing at its view after unbind.
    target.ll_left = null;
    target.rl_register_type = null;
    target.ll_heart_root = null;
    target.tv_title = null;
    target.rl_name = null;
    target.et_user_name = null;
    target.tv_type_name = null;
    target.rl_hospital = null;
    target.rl_add_offices = null;
    target.rl_work_time = null;
    target.rl_zhicheng = null;
    target.rl_phone = null;
    target.vw_line_y = null;
    target.vw_line_a = null;
    target.vw_line_c = null;
    target.vw_line_z = null;
    target.vw_line_ks = null;
    target.vw_line_xl = null;
    target.vw_line_d = null;
    target.rl_sex = null;
    target.rl_school = null;
    target.tv_school = null;
    target.tv_sex = null;
    target.tv_hospital = null;
    target.tv_offices = null;
    target.et_offices_phone = null;
    target.rl_address = null;
    target.tv_address = null;
    target.tv_worktime = null;
    target.tv_zhicheng = null;
    target.cb_check_box = null;
    target.tv_content = null;
    target.et_detail = null;
    target.rl_shanchang = null;
    target.rl_service_type = null;
    target.rl_sanchang = null;
    target.ll_service_goode_root = null;
    target.ll_first_heart_root = null;
    target.et_introduce = null;
    target.et_matter = null;
    target.et_style = null;
    target.rl_service_address = null;
    target.tv_service_content = null;
    target.tv_sc10 = null;
    target.tv_good_content = null;
    target.tv_service_address = null;
    target.service_address_tv = null;
    target.disease_select_tv = null;
    target.shanchang_disease_rl = null;
    target.bt_commit = null;
  }
}
