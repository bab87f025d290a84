/*
 * Fills seven view fields of a LogoutPhoneCheckActivity from a root view by id, checking each
 * against its expected class, and clears the same seven in unbind. A binding unbinds only once,
 * because unbind nulls its target reference before it clears the fields.
 */
package com.brameria.hhylyh.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

/**
 * Binds the @BindView fields of LogoutPhoneCheckActivity to its views by id and clears them again in unbind.
 */
public class LogoutPhoneCheckActivity_ViewBinding implements Unbinder {
  private LogoutPhoneCheckActivity target;

  public LogoutPhoneCheckActivity_ViewBinding(LogoutPhoneCheckActivity target) {
    // The root is the window's decor view, so the activity must have set its layout before this
    // constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LogoutPhoneCheckActivity_ViewBinding(LogoutPhoneCheckActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // Bound as a TextView despite the btn_ prefix, so the lookup accepts any view at this id that
    // is a TextView, including a Button subclass.
    target.btn_get_check_code = Utils.findRequiredViewAsType(source, R.id.btn_get_check_code, "field 'btn_get_check_code'", TextView.class);
    target.et_check_code = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'et_check_code'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.tv_logout_desc = Utils.findRequiredViewAsType(source, R.id.tv_logout_desc, "field 'tv_logout_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    LogoutPhoneCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_left = null;
    target.tv_phone = null;
    target.btn_get_check_code = null;
    target.et_check_code = null;
    target.btn_commit = null;
    target.tv_logout_desc = null;
  }
}
