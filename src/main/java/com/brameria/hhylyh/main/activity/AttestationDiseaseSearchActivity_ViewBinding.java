/*
 * Binds each view field of AttestationDiseaseSearchActivity to its view by id and clears the
 * fields again on unbind. The activity's fields are unusable before the constructor runs and after
 * unbind.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.brameria.hhylyh.R;

public class AttestationDiseaseSearchActivity_ViewBinding implements Unbinder {
  private AttestationDiseaseSearchActivity target;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public AttestationDiseaseSearchActivity_ViewBinding(AttestationDiseaseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttestationDiseaseSearchActivity_ViewBinding(AttestationDiseaseSearchActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.select_list = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'select_list'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.search_click = Utils.findRequiredViewAsType(source, R.id.search_click, "field 'search_click'", TextView.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", ConstraintLayout.class);
    target.search_flex = Utils.findRequiredViewAsType(source, R.id.search_flex, "field 'search_flex'", FlexboxLayout.class);
    target.search_delete = Utils.findRequiredViewAsType(source, R.id.search_delete, "field 'search_delete'", ImageView.class);
    target.search_history_cl = Utils.findRequiredViewAsType(source, R.id.search_history_cl, "field 'search_history_cl'", ConstraintLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AttestationDiseaseSearchActivity target = this.target;
    // Unbinding a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call sees null.
    this.target = null;

    // Nulling each field lets the views be released along with the window.
    target.tvTitle = null;
    target.llLeft = null;
    target.select_list = null;
    target.confirm = null;
    target.search_click = null;
    target.search_tv = null;
    target.refreshLayout = null;
    target.search_flex = null;
    target.search_delete = null;
    target.search_history_cl = null;
    target.recyclerview = null;
  }
}
