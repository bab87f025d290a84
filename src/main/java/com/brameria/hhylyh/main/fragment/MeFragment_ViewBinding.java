/*
 * Binds a MeFragment to views in an inflated layout and releases them again. The constructor
 * searches the given root for each resource id and stores the result in the fragment field of the
 * same name. unbind later nulls every one of those fields. Between the two calls the binding keeps
 * the fragment in target, and a null target marks the bindings as cleared. unbind therefore works
 * once per instance. The list of bound fields covers the same profile, service, team and invite
 * views as FirstMeFragment's binding, plus share and room views, a QR code view, per-team unread
 * counters and a notification icon.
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
 * Implements ButterKnife's Unbinder, so whatever creates this binding can later release all the
 * view references through one unbind call.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; its null state is the only record that
   * the bindings were cleared.
   */
  private MeFragment target;

  /**
   * source is the root of the inflated layout, and every id below is looked up beneath it. Each
   * lookup is required, so a missing id makes ButterKnife throw at that line. The fields before it
   * stay assigned and the fields after it stay unset.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType casts the found view to the given class and throws if the view has a
    // different type. The quoted text only labels the field in ButterKnife's error message.
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    // findRequiredView returns an uncast View, so this field and the other plain lookups accept
    // any View type in the layout.
    target.tv_setting = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting'");
    // share_work_room is bound as a plain View, while check_my_room below is bound as a TextView.
    target.share_work_room = Utils.findRequiredView(source, R.id.share_work_room, "field 'share_work_room'");
    target.tv_doctor_dec = Utils.findRequiredViewAsType(source, R.id.tv_doctor_dec, "field 'tv_doctor_dec'", TextView.class);
    target.check_my_room = Utils.findRequiredViewAsType(source, R.id.check_my_room, "field 'check_my_room'", TextView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // tv_my_qrcode is a plain View lookup even though its name looks like a text view, so no
    // TextView methods are available on it through this binding.
    target.tv_my_qrcode = Utils.findRequiredView(source, R.id.tv_my_qrcode, "field 'tv_my_qrcode'");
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
    // Requires a RecyclerView, or a subclass of one, under recycler_view. Any other view type
    // under that id makes the cast throw.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rl_all_people = Utils.findRequiredView(source, R.id.rl_all_people, "field 'rl_all_people'");
    // A run of plain-View containers. ll_jlyl_gj and ll_jkgl_td near the end of the run are
    // additions that FirstMeFragment's binding does not have.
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
    target.ll_jlyl_gj = Utils.findRequiredView(source, R.id.ll_jlyl_gj, "field 'll_jlyl_gj'");
    target.ll_jkgl_td = Utils.findRequiredView(source, R.id.ll_jkgl_td, "field 'll_jkgl_td'");
    // From here the TextViews for labels and counters are bound. all_unread_num is followed by one
    // unread-count TextView for each of the team containers bound above.
    target.tv_kfll_td = Utils.findRequiredViewAsType(source, R.id.tv_kfll_td, "field 'tv_kfll_td'", TextView.class);
    target.my_group_label = Utils.findRequiredViewAsType(source, R.id.my_group_label, "field 'my_group_label'", TextView.class);
    target.all_unread_num = Utils.findRequiredViewAsType(source, R.id.all_unread_num, "field 'all_unread_num'", TextView.class);
    // These unread-count lookups are all cast to TextView. If the layout used another view type
    // for any of them, binding would throw at that line.
    target.ys_unread_num = Utils.findRequiredViewAsType(source, R.id.ys_unread_num, "field 'ys_unread_num'", TextView.class);
    target.hs_unread_num = Utils.findRequiredViewAsType(source, R.id.hs_unread_num, "field 'hs_unread_num'", TextView.class);
    target.hg_unread_num = Utils.findRequiredViewAsType(source, R.id.hg_unread_num, "field 'hg_unread_num'", TextView.class);
    target.crs_unread_num = Utils.findRequiredViewAsType(source, R.id.crs_unread_num, "field 'crs_unread_num'", TextView.class);
    target.yes_unread_num = Utils.findRequiredViewAsType(source, R.id.yes_unread_num, "field 'yes_unread_num'", TextView.class);
    target.sls_unread_num = Utils.findRequiredViewAsType(source, R.id.sls_unread_num, "field 'sls_unread_num'", TextView.class);
    target.lls_unread_num = Utils.findRequiredViewAsType(source, R.id.lls_unread_num, "field 'lls_unread_num'", TextView.class);
    target.yjs_unread_num = Utils.findRequiredViewAsType(source, R.id.yjs_unread_num, "field 'yjs_unread_num'", TextView.class);
    target.kfll_unread_num = Utils.findRequiredViewAsType(source, R.id.kfll_unread_num, "field 'kfll_unread_num'", TextView.class);
    target.jkgj_unread_num = Utils.findRequiredViewAsType(source, R.id.jkgj_unread_num, "field 'jkgj_unread_num'", TextView.class);
    target.jkgl_unread_num = Utils.findRequiredViewAsType(source, R.id.jkgl_unread_num, "field 'jkgl_unread_num'", TextView.class);
    target.jlyl_unread_num = Utils.findRequiredViewAsType(source, R.id.jlyl_unread_num, "field 'jlyl_unread_num'", TextView.class);
    // The income-withdraw row and the invite rows are all required plain Views, in the same order
    // as in FirstMeFragment's binding.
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
    // message_notify_icon is the final lookup, so a missing id here throws only after every other
    // field has been assigned.
    target.message_notify_icon = Utils.findRequiredView(source, R.id.message_notify_icon, "field 'message_notify_icon'");
  }

  /**
   * Releases the fragment's view references. It works at most once for each binding instance.
   */
  @Override
  public void unbind() {
    // Keeps a local reference so the fields can still be nulled after this.target is cleared on
    // the next line.
    MeFragment target = this.target;
    // Reached with a null target on any call after the first, which then throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind always fails the check above, even
    // if nulling the fields is cut short.
    this.target = null;

    // Every field the constructor assigned is nulled here, in the same order. A field added to the
    // constructor without a matching line here would keep its view after unbind.
    target.iv_scan = null;
    target.tv_setting = null;
    target.share_work_room = null;
    target.tv_doctor_dec = null;
    target.check_my_room = null;
    target.tv_doctor_name = null;
    target.iv_head = null;
    target.tv_my_qrcode = null;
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
    // These two containers and the unread-count fields below exist only in this binding. They are
    // nulled here just as the shared fields are.
    target.ll_jlyl_gj = null;
    target.ll_jkgl_td = null;
    target.tv_kfll_td = null;
    target.my_group_label = null;
    target.all_unread_num = null;
    target.ys_unread_num = null;
    target.hs_unread_num = null;
    target.hg_unread_num = null;
    target.crs_unread_num = null;
    target.yes_unread_num = null;
    target.sls_unread_num = null;
    target.lls_unread_num = null;
    target.yjs_unread_num = null;
    target.kfll_unread_num = null;
    target.jkgj_unread_num = null;
    target.jkgl_unread_num = null;
    target.jlyl_unread_num = null;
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
    // The last field nulled matches the last lookup in the constructor, so the two lists stay
    // aligned from start to end.
    target.message_notify_icon = null;
  }
}
