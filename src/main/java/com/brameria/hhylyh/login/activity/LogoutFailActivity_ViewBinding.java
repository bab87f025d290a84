/*
 * Looks up the title text and the left header container in a LogoutFailActivity's view tree and
 * assigns them to its fields, then nulls them again in unbind. The one-argument constructor
 * searches the window's decor view, so the activity's layout must already be set.
 */
package com.brameria.hhylyh.login.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

/**
 * Binds the @BindView fields of LogoutFailActivity to its views by id and clears them again in unbind.
 */
public class LogoutFailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private LogoutFailActivity target;

  public LogoutFailActivity_ViewBinding(LogoutFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoutFailActivity_ViewBinding(LogoutFailActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LogoutFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_left = null;
  }
}
