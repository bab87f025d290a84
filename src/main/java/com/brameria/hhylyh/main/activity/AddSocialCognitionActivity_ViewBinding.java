/*
 * Binds six views of an AddSocialCognitionActivity by id (header, two time labels, a commit
 * control and a title input) and releases them in unbind. The single-argument constructor searches
 * the window's decor view, so it needs the activity's layout already set.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

/**
 * Binds the @BindView fields of AddSocialCognitionActivity to its views by id and clears them again in unbind.
 */
public class AddSocialCognitionActivity_ViewBinding implements Unbinder {
  private AddSocialCognitionActivity target;

  public AddSocialCognitionActivity_ViewBinding(AddSocialCognitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSocialCognitionActivity_ViewBinding(AddSocialCognitionActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    // bt_commit is looked up as a TextView, so the layout may use a plain TextView or any subclass
    // such as Button at this id, and a view of another class fails the lookup.
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
  }

  @Override
  public void unbind() {
    AddSocialCognitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any later unbind throw.
    this.target = null;

    target.ll_left = null;
    target.tv_title = null;
    target.tv_begin_time = null;
    target.tv_end_time = null;
    target.bt_commit = null;
    target.et_title = null;
  }
}
