/*
 * Binds the activity's view fields to views found by id in a layout tree, and later releases them.
 * A constructor looks up each required view under its id, checks its class and stores it in the
 * matching field of the activity. unbind then sets those same fields back to null. The binding
 * holds the activity in target between the two steps, so unbind has to come after construction and
 * can succeed only once.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class AttestationOtherOneActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind, which sets it to null to mark the
   * binding as already released.
   */
  private AttestationOtherOneActivity target;

  /**
   * Convenience form for an activity whose content view is already set. The decor view is the root
   * of the whole window, so every id in the layout lies below it; called before the layout is set,
   * the required lookups below fail.
   */
  public AttestationOtherOneActivity_ViewBinding(AttestationOtherOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and throws IllegalStateException quoting the field name
   * if no such view exists or the view found is not of the given class. So a layout change that
   * drops or retypes one of these ids fails here instead of leaving a null field for later.
   */
  public AttestationOtherOneActivity_ViewBinding(AttestationOtherOneActivity target, View source) {
    this.target = target;

    // Fields are assigned in this order, so a failure partway through leaves the earlier fields
    // set and the later ones untouched.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler_study = Utils.findRequiredViewAsType(source, R.id.recycler_study, "field 'recycler_study'", RecyclerView.class);
    target.recycler_id_card = Utils.findRequiredViewAsType(source, R.id.recycler_id_card, "field 'recycler_id_card'", RecyclerView.class);
    target.service_gridView = Utils.findRequiredViewAsType(source, R.id.service_gridView, "field 'service_gridView'", RecyclerView.class);
    target.good_gridView = Utils.findRequiredViewAsType(source, R.id.good_gridView, "field 'good_gridView'", RecyclerView.class);
    target.rl_service_type = Utils.findRequiredViewAsType(source, R.id.rl_service_type, "field 'rl_service_type'", RelativeLayout.class);
    target.rl_sanchang = Utils.findRequiredViewAsType(source, R.id.rl_sanchang, "field 'rl_sanchang'", RelativeLayout.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.cb_check_box = Utils.findRequiredViewAsType(source, R.id.cb_check_box, "field 'cb_check_box'", CheckBox.class);
    target.rl_school = Utils.findRequiredViewAsType(source, R.id.rl_school, "field 'rl_school'", RelativeLayout.class);
    target.ll_first_heart_root = Utils.findRequiredViewAsType(source, R.id.ll_first_heart_root, "field 'll_first_heart_root'", LinearLayout.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    target.et_matter = Utils.findRequiredViewAsType(source, R.id.et_matter, "field 'et_matter'", EditText.class);
    target.et_style = Utils.findRequiredViewAsType(source, R.id.et_style, "field 'et_style'", EditText.class);
    target.tv_service_content = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tv_service_content'", TextView.class);
    target.tv_good_content = Utils.findRequiredViewAsType(source, R.id.tv_good_content, "field 'tv_good_content'", TextView.class);
    target.rl_hospital = Utils.findRequiredViewAsType(source, R.id.rl_hospital, "field 'rl_hospital'", RelativeLayout.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.rl_zhicheng = Utils.findRequiredViewAsType(source, R.id.rl_zhicheng, "field 'rl_zhicheng'", RelativeLayout.class);
    target.tv_zhicheng = Utils.findRequiredViewAsType(source, R.id.tv_zhicheng, "field 'tv_zhicheng'", TextView.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.et_offices_phone = Utils.findRequiredViewAsType(source, R.id.et_offices_phone, "field 'et_offices_phone'", EditText.class);
  }

  @Override
  public void unbind() {
    AttestationOtherOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the set of fields the constructor assigned, dropping the activity's references
    // to its views; a field added to the lookups above needs a matching line here or it keeps its
    // view after unbind.
    target.ll_left = null;
    target.tv_title = null;
    target.recycler_study = null;
    target.recycler_id_card = null;
    target.service_gridView = null;
    target.good_gridView = null;
    target.rl_service_type = null;
    target.rl_sanchang = null;
    target.bt_commit = null;
    target.tv_type = null;
    target.et_user_name = null;
    target.rl_sex = null;
    target.tv_sex = null;
    target.rl_address = null;
    target.tv_address = null;
    target.tv_school = null;
    target.tv_content = null;
    target.cb_check_box = null;
    target.rl_school = null;
    target.ll_first_heart_root = null;
    target.et_introduce = null;
    target.et_matter = null;
    target.et_style = null;
    target.tv_service_content = null;
    target.tv_good_content = null;
    target.rl_hospital = null;
    target.tv_hospital = null;
    target.rl_zhicheng = null;
    target.tv_zhicheng = null;
    target.rl_phone = null;
    target.et_offices_phone = null;
  }
}
