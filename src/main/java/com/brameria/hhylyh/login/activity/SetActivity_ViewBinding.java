/*
 * Links SetActivity's annotated fields to views in its layout by id, and releases them again. The
 * constructors look up every required view and cast it to its field's type, so a missing or
 * wrongly typed view makes binding fail. unbind sets the fields back to null and may be called
 * only once.
 */
package com.brameria.hhylyh.login.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterward marks the bindings as cleared.
   */
  private SetActivity target;

  public SetActivity_ViewBinding(SetActivity target) {
    // Searches from the window's decor view, so the content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from source or the view has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.rl_suggestion = Utils.findRequiredViewAsType(source, R.id.rl_suggestion, "field 'rl_suggestion'", RelativeLayout.class);
    target.rl_set_mobile = Utils.findRequiredViewAsType(source, R.id.rl_set_mobile, "field 'rl_set_mobile'", RelativeLayout.class);
    target.rl_set_video = Utils.findRequiredViewAsType(source, R.id.rl_set_video, "field 'rl_set_video'", RelativeLayout.class);
    target.set_password = Utils.findRequiredViewAsType(source, R.id.set_password, "field 'set_password'", RelativeLayout.class);
    target.rl_my_location = Utils.findRequiredViewAsType(source, R.id.rl_my_location, "field 'rl_my_location'", RelativeLayout.class);
    target.rl_my_message_notify = Utils.findRequiredViewAsType(source, R.id.rl_my_message_notify, "field 'rl_my_message_notify'", RelativeLayout.class);
    target.rl_scroe = Utils.findRequiredViewAsType(source, R.id.rl_scroe, "field 'rl_scroe'", RelativeLayout.class);
    target.rl_law = Utils.findRequiredViewAsType(source, R.id.rl_law, "field 'rl_law'", RelativeLayout.class);
    target.rl_about_me = Utils.findRequiredViewAsType(source, R.id.rl_about_me, "field 'rl_about_me'", RelativeLayout.class);
    target.rl_help_center = Utils.findRequiredViewAsType(source, R.id.rl_help_center, "field 'rl_help_center'", RelativeLayout.class);
    target.ll_logout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
    target.rlWriteOffAccount = Utils.findRequiredViewAsType(source, R.id.rl_write_off_account, "field 'rlWriteOffAccount'", RelativeLayout.class);
    target.rlRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.rl_register_agreement, "field 'rlRegisterAgreement'", RelativeLayout.class);
    target.rlPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.rl_privacy_agreement, "field 'rlPrivacyAgreement'", RelativeLayout.class);
    // message_notify_icon is a plain View field, so it is looked up without a type cast.
    target.message_notify_icon = Utils.findRequiredView(source, R.id.message_notify_icon, "field 'message_notify_icon'");
    target.mTvIndividuation = Utils.findRequiredViewAsType(source, R.id.mTvIndividuation, "field 'mTvIndividuation'", TextView.class);
    target.mTvSelfStarting = Utils.findRequiredViewAsType(source, R.id.mTvSelfStarting, "field 'mTvSelfStarting'", TextView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second call to unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the views can be released; code reading these fields after
    // unbind gets null.
    target.tv_title = null;
    target.ll_left = null;
    target.rl_suggestion = null;
    target.rl_set_mobile = null;
    target.rl_set_video = null;
    target.set_password = null;
    target.rl_my_location = null;
    target.rl_my_message_notify = null;
    target.rl_scroe = null;
    target.rl_law = null;
    target.rl_about_me = null;
    target.rl_help_center = null;
    target.ll_logout = null;
    target.rlWriteOffAccount = null;
    target.rlRegisterAgreement = null;
    target.rlPrivacyAgreement = null;
    target.message_notify_icon = null;
    target.mTvIndividuation = null;
    target.mTvSelfStarting = null;
  }
}
