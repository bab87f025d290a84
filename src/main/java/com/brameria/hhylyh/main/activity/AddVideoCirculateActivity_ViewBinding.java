/*
 * Binds the views of AddVideoCirculateActivity to its fields by resource id, and nulls them again
 * on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws when a
 * view is missing or has a different type, so the layout must contain every id with the listed
 * class. The binding keeps the activity only until unbind, which may run once.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class AddVideoCirculateActivity_ViewBinding implements Unbinder {
  private AddVideoCirculateActivity target;

  public AddVideoCirculateActivity_ViewBinding(AddVideoCirculateActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source, and the fields are written directly on target.
   */
  public AddVideoCirculateActivity_ViewBinding(AddVideoCirculateActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.rl_begin_time = Utils.findRequiredViewAsType(source, R.id.rl_begin_time, "field 'rl_begin_time'", RelativeLayout.class);
    target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.sw_video_service = Utils.findRequiredViewAsType(source, R.id.sw_video_service, "field 'sw_video_service'", Switch.class);
    target.rl_service_time = Utils.findRequiredViewAsType(source, R.id.rl_service_time, "field 'rl_service_time'", RelativeLayout.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.rl_xu_item = Utils.findRequiredViewAsType(source, R.id.rl_xu_item, "field 'rl_xu_item'", RelativeLayout.class);
    // Bound as a RelativeLayout despite the "ll_" prefix; the cast class must match the element in
    // the layout, or binding fails.
    target.ll_week_root = Utils.findRequiredViewAsType(source, R.id.ll_week_root, "field 'll_week_root'", RelativeLayout.class);
    target.tv_text_count = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tv_text_count'", TextView.class);
  }

  @Override
  public void unbind() {
    AddVideoCirculateActivity target = this.target;
    // A second unbind throws instead of silently passing, because target was cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first releases the activity and marks this binding as spent.
    this.target = null;

    // Each bound field is nulled so the view tree can be collected after the activity is gone.
    target.tv_title = null;
    target.ll_left = null;
    target.rl_begin_time = null;
    target.tv_begin_time = null;
    target.tv_end_time = null;
    target.sw_video_service = null;
    target.rl_service_time = null;
    target.tv_week = null;
    target.bt_commit = null;
    target.rl_xu_item = null;
    target.ll_week_root = null;
    target.tv_text_count = null;
  }
}
