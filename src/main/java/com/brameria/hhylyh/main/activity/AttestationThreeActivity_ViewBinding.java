/*
 * Connects this activity's layout views to its fields and releases them again in two steps:
 * construction fills each field from a required lookup by id, and unbind clears it. Several fields
 * are filled from ids whose names differ from the field names, so the id, not the field name,
 * decides which view a field receives. The target field links the two steps and allows only one
 * successful unbind.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class AttestationThreeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private AttestationThreeActivity target;

  public AttestationThreeActivity_ViewBinding(AttestationThreeActivity target) {
    // Uses the window's decor view as the search root, which needs the content view to be set
    // before this is called.
    this(target, target.getWindow().getDecorView());
  }

  public AttestationThreeActivity_ViewBinding(AttestationThreeActivity target, View source) {
    // Any id missing from source, or bound to a view of another class, stops construction with an
    // IllegalStateException whose message quotes the field name.
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The four lists come from ids recycler1, recycle2, recycler3 and recycler4; for example
    // recycle_offices is found under recycler1. Error text names the field, not the id, so map it
    // back through these lines when tracing a failure.
    target.recycle_offices = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycle_offices'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle2, "field 'mRecyclerView'", RecyclerView.class);
    target.recycler_bd = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recycler_bd'", RecyclerView.class);
    target.recycle_all_doctor = Utils.findRequiredViewAsType(source, R.id.recycler4, "field 'recycle_all_doctor'", RecyclerView.class);
    target.book_lable_date1 = Utils.findRequiredViewAsType(source, R.id.book_lable_date1, "field 'book_lable_date1'", TextView.class);
    target.tv_tv_worktime = Utils.findRequiredViewAsType(source, R.id.tv_tv_worktime, "field 'tv_tv_worktime'", TextView.class);
    target.book_input_1 = Utils.findRequiredViewAsType(source, R.id.book_input_1, "field 'book_input_1'", EditText.class);
    target.book_input_2 = Utils.findRequiredViewAsType(source, R.id.book_input_2, "field 'book_input_2'", EditText.class);
    target.book_tip_1_arrow = Utils.findRequiredViewAsType(source, R.id.book_tip_1_arrow, "field 'book_tip_1_arrow'", TextView.class);
    target.book_tip_2_arrow = Utils.findRequiredViewAsType(source, R.id.book_tip_2_arrow, "field 'book_tip_2_arrow'", TextView.class);
    target.book_tip_3_arrow = Utils.findRequiredViewAsType(source, R.id.book_tip_3_arrow, "field 'book_tip_3_arrow'", TextView.class);
    target.book_tip_4_arrow = Utils.findRequiredViewAsType(source, R.id.book_tip_4_arrow, "field 'book_tip_4_arrow'", TextView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.certificate_category = Utils.findRequiredViewAsType(source, R.id.certificate_category, "field 'certificate_category'", TextView.class);
    target.certificate_range = Utils.findRequiredViewAsType(source, R.id.certificate_range, "field 'certificate_range'", TextView.class);
  }

  @Override
  public void unbind() {
    AttestationThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_title = null;
    target.recycle_offices = null;
    target.mRecyclerView = null;
    target.recycler_bd = null;
    target.recycle_all_doctor = null;
    target.book_lable_date1 = null;
    target.tv_tv_worktime = null;
    target.book_input_1 = null;
    target.book_input_2 = null;
    target.book_tip_1_arrow = null;
    target.book_tip_2_arrow = null;
    target.book_tip_3_arrow = null;
    target.book_tip_4_arrow = null;
    target.bt_commit = null;
    target.certificate_category = null;
    target.certificate_range = null;
  }
}
