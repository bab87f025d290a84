/*
 * Binds the views of AppointmentVideoServiceSet's layout into that activity's fields and releases
 * them again. The constructor looks up each required view under the given root and casts it to the
 * field's type. unbind nulls all of those fields and can be called only once per binding.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class AppointmentVideoServiceSet_ViewBinding implements Unbinder {
  private AppointmentVideoServiceSet target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public AppointmentVideoServiceSet_ViewBinding(AppointmentVideoServiceSet target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup names the field it feeds, so a view that is missing or of the wrong type can be
   * reported by that name.
   */
  public AppointmentVideoServiceSet_ViewBinding(AppointmentVideoServiceSet target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
    target.et_video_money = Utils.findRequiredViewAsType(source, R.id.et_video_money, "field 'et_video_money'", TextView.class);
    target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);

    // The recycler_view_list field is filled from the view with id lv_listview, so the field name
    // and the layout id differ.
    target.recycler_view_list = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'recycler_view_list'", RecyclerView.class);
    target.rl_video_time = Utils.findRequiredViewAsType(source, R.id.rl_video_time, "field 'rl_video_time'", RelativeLayout.class);
    target.tv_circulate = Utils.findRequiredViewAsType(source, R.id.tv_circulate, "field 'tv_circulate'", TextView.class);
    target.ll_empyt = Utils.findRequiredViewAsType(source, R.id.ll_empyt, "field 'll_empyt'", LinearLayout.class);
    target.rl_video_set = Utils.findRequiredViewAsType(source, R.id.rl_video_set, "field 'rl_video_set'", RelativeLayout.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call hit the null check and throw instead of running
    // again.
    AppointmentVideoServiceSet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_left = null;
    target.tv_video_time = null;
    target.et_video_money = null;
    target.tv_add_time = null;
    target.recycler_view_list = null;
    target.rl_video_time = null;
    target.tv_circulate = null;
    target.ll_empyt = null;
    target.rl_video_set = null;
    target.bt_commit = null;

  }
}
