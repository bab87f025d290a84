/*
 * Binds the views of AddVideoServiceTimeActivity to its fields by resource id, and releases them
 * on unbind. Binding fails with an exception if any id is missing from the layout or has a
 * different view class, because each lookup is required. Unbind clears the activity reference and
 * every field and may be called only once.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class AddVideoServiceTimeActivity_ViewBinding implements Unbinder {
  private AddVideoServiceTimeActivity target;

  public AddVideoServiceTimeActivity_ViewBinding(AddVideoServiceTimeActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is resolved under source, and the typed result is stored on target's fields.
   */
  public AddVideoServiceTimeActivity_ViewBinding(AddVideoServiceTimeActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.rl_xu_p = Utils.findRequiredViewAsType(source, R.id.rl_xu_p, "field 'rl_xu_p'", RelativeLayout.class);
    target.rl_begin_time = Utils.findRequiredViewAsType(source, R.id.rl_begin_time, "field 'rl_begin_time'", RelativeLayout.class);
    target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.sw_video_service = Utils.findRequiredViewAsType(source, R.id.sw_video_service, "field 'sw_video_service'", Switch.class);
    target.rl_service_time = Utils.findRequiredViewAsType(source, R.id.rl_service_time, "field 'rl_service_time'", RelativeLayout.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    // The layout element with this id must be an ImageView.
    target.iv_jt = Utils.findRequiredViewAsType(source, R.id.iv_jt, "field 'iv_jt'", ImageView.class);
    target.tv_text_count = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tv_text_count'", TextView.class);
    // Declared as a RelativeLayout even though the field name starts with "ll_"; the class passed
    // here must match the layout.
    target.ll_week_root = Utils.findRequiredViewAsType(source, R.id.ll_week_root, "field 'll_week_root'", RelativeLayout.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
  }

  @Override
  public void unbind() {
    AddVideoServiceTimeActivity target = this.target;
    // Guards against double unbind; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling fields frees the activity even if a later line fails.
    this.target = null;

    // Nulls each bound view so nothing keeps the activity's view tree alive.
    target.tv_title = null;
    target.ll_left = null;
    target.rl_xu_p = null;
    target.rl_begin_time = null;
    target.tv_begin_time = null;
    target.tv_end_time = null;
    target.sw_video_service = null;
    target.rl_service_time = null;
    target.tv_week = null;
    target.iv_jt = null;
    target.tv_text_count = null;
    target.ll_week_root = null;
    target.bt_commit = null;
  }
}
