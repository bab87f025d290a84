/*
 * Binds a FirstMeFragment to views in an inflated layout and releases them again. The constructor
 * looks up each view by resource id under the given root and writes it into the fragment field of
 * the same name. unbind later sets those same fields to null. The binding keeps the fragment in
 * target between the two calls, and target going null is what marks the binding as cleared. Each
 * field set in the constructor has a matching null assignment in unbind, and the two lists must be
 * edited together.
 */
package com.brameria.hhylyh.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can hold this object and release the bindings
 * through one unbind call.
 */
public class FirstMeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind and null after it; unbind reads this to
   * detect a repeated call.
   */
  private FirstMeFragment target;

  /**
   * source is the root view that every lookup searches. Each lookup is a required one, so if an id
   * is missing from the layout, ButterKnife throws at that line. Fields assigned earlier in the
   * constructor stay set and later ones are never reached.
   */
  public FirstMeFragment_ViewBinding(FirstMeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to the given class, and throws if the view
    // is of another type. The quoted description is used only to name the field in ButterKnife's
    // error message.
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    // findRequiredView does no cast and returns a plain View, so tv_setting is assigned as a View
    // even though a TextView might be expected from its name.
    target.tv_setting = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting'");
    target.tv_doctor_dec = Utils.findRequiredViewAsType(source, R.id.tv_doctor_dec, "field 'tv_doctor_dec'", TextView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.profName = Utils.findRequiredViewAsType(source, R.id.profName, "field 'profName'", TextView.class);
    target.ll_hospital = Utils.findRequiredView(source, R.id.ll_hospital, "field 'll_hospital'");
    target.rl_incom_momey = Utils.findRequiredView(source, R.id.rl_incom_momey, "field 'rl_incom_momey'");
    target.tv_service_people = Utils.findRequiredViewAsType(source, R.id.tv_service_people, "field 'tv_service_people'", TextView.class);
    target.tv_service_num = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tv_service_num'", TextView.class);
    target.tv_service_good = Utils.findRequiredViewAsType(source, R.id.tv_service_good, "field 'tv_service_good'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_offices = Utils.findRequiredViewAsType(source, R.id.tv_offices, "field 'tv_offices'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // Cast to RecyclerView, so the layout must place a RecyclerView, or a subclass of one, under
    // this id.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // This field and the ll_ fields below are bound as plain Views with no cast, so their layout
    // elements can be of any View type.
    target.rl_all_people = Utils.findRequiredView(source, R.id.rl_all_people, "field 'rl_all_people'");
    target.ll_ys_td = Utils.findRequiredView(source, R.id.ll_ys_td, "field 'll_ys_td'");
    target.ll_hs_td = Utils.findRequiredView(source, R.id.ll_hs_td, "field 'll_hs_td'");
    target.ll_hg_td = Utils.findRequiredView(source, R.id.ll_hg_td, "field 'll_hg_td'");
    target.ll_crs_td = Utils.findRequiredView(source, R.id.ll_crs_td, "field 'll_crs_td'");
    target.ll_yes_td = Utils.findRequiredView(source, R.id.ll_yes_td, "field 'll_yes_td'");
    target.ll_sls_td = Utils.findRequiredView(source, R.id.ll_sls_td, "field 'll_sls_td'");
    target.ll_lls_td = Utils.findRequiredView(source, R.id.ll_lls_td, "field 'll_lls_td'");
    target.ll_yjs_td = Utils.findRequiredView(source, R.id.ll_yjs_td, "field 'll_yjs_td'");
    target.ll_kfll_td = Utils.findRequiredView(source, R.id.ll_kfll_td, "field 'll_kfll_td'");
    target.ll_jkgj_td = Utils.findRequiredView(source, R.id.ll_jkgj_td, "field 'll_jkgj_td'");
    target.ll_member_all_td = Utils.findRequiredView(source, R.id.ll_member_all_td, "field 'll_member_all_td'");
    // Bound as a TextView, separately from the plain View ll_kfll_td bound just above it.
    target.tv_kfll_td = Utils.findRequiredViewAsType(source, R.id.tv_kfll_td, "field 'tv_kfll_td'", TextView.class);
    target.my_group_label = Utils.findRequiredViewAsType(source, R.id.my_group_label, "field 'my_group_label'", TextView.class);
    target.all_unread_num = Utils.findRequiredViewAsType(source, R.id.all_unread_num, "field 'all_unread_num'", TextView.class);
    // From here to the end of the constructor, every field is a required plain View lookup with no
    // cast.
    target.rl_incom_withdraw = Utils.findRequiredView(source, R.id.rl_incom_withdraw, "field 'rl_incom_withdraw'");
    target.ll_invite_doctor = Utils.findRequiredView(source, R.id.ll_invite_doctor, "field 'll_invite_doctor'");
    target.ll_invite_nurse = Utils.findRequiredView(source, R.id.ll_invite_nurse, "field 'll_invite_nurse'");
    target.ll_invite_nurse_woker = Utils.findRequiredView(source, R.id.ll_invite_nurse_woker, "field 'll_invite_nurse_woker'");
    target.ll_invite_yingyangshi = Utils.findRequiredView(source, R.id.ll_invite_yingyangshi, "field 'll_invite_yingyangshi'");
    target.ll_invite_yaojishi = Utils.findRequiredView(source, R.id.ll_invite_yaojishi, "field 'll_invite_yaojishi'");
    target.ll_invite_xinlizxs = Utils.findRequiredView(source, R.id.ll_invite_xinlizxs, "field 'll_invite_xinlizxs'");
    target.ll_invite_kangfuzls = Utils.findRequiredView(source, R.id.ll_invite_kangfuzls, "field 'll_invite_kangfuzls'");
    target.ll_invite_yuersao = Utils.findRequiredView(source, R.id.ll_invite_yuersao, "field 'll_invite_yuersao'");
    target.ll_invite_liliaoshi = Utils.findRequiredView(source, R.id.ll_invite_liliaoshi, "field 'll_invite_liliaoshi'");
    target.ll_invite_person = Utils.findRequiredView(source, R.id.ll_invite_person, "field 'll_invite_person'");
    target.ll_invite_organ = Utils.findRequiredView(source, R.id.ll_invite_organ, "field 'll_invite_organ'");
  }

  /**
   * Detaches the fragment from its views, and can succeed only once per binding.
   */
  @Override
  public void unbind() {
    // Copies target into a local before the field is cleared, so the nulling below still has the
    // fragment to work on.
    FirstMeFragment target = this.target;
    // A second unbind, or an unbind after an earlier one, reaches this check with target already
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later call fails at the check above instead of
    // repeating the work.
    this.target = null;

    // Each view field is set back to null in the same order as in the constructor. After this,
    // fragment code that reads these fields sees null instead of a view.
    target.iv_scan = null;
    target.tv_setting = null;
    target.tv_doctor_dec = null;
    target.tv_doctor_name = null;
    target.iv_head = null;
    target.tv_user_name = null;
    target.profName = null;
    target.ll_hospital = null;
    target.rl_incom_momey = null;
    target.tv_service_people = null;
    target.tv_service_num = null;
    target.tv_service_good = null;
    target.tv_hospital = null;
    target.tv_offices = null;
    target.tv_status = null;
    target.recycler_view = null;
    target.rl_all_people = null;
    target.ll_ys_td = null;
    target.ll_hs_td = null;
    target.ll_hg_td = null;
    target.ll_crs_td = null;
    target.ll_yes_td = null;
    target.ll_sls_td = null;
    target.ll_lls_td = null;
    target.ll_yjs_td = null;
    target.ll_kfll_td = null;
    target.ll_jkgj_td = null;
    target.ll_member_all_td = null;
    target.tv_kfll_td = null;
    target.my_group_label = null;
    target.all_unread_num = null;
    target.rl_incom_withdraw = null;
    target.ll_invite_doctor = null;
    target.ll_invite_nurse = null;
    target.ll_invite_nurse_woker = null;
    target.ll_invite_yingyangshi = null;
    target.ll_invite_yaojishi = null;
    target.ll_invite_xinlizxs = null;
    target.ll_invite_kangfuzls = null;
    target.ll_invite_yuersao = null;
    target.ll_invite_liliaoshi = null;
    target.ll_invite_person = null;
    target.ll_invite_organ = null;
  }
}
