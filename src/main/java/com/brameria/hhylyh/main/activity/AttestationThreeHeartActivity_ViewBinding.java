/*
 * Fills the activity's view fields from its layout and clears them again on unbind, in the same
 * construct-then-unbind cycle. The lookups run once in the constructor, and unbind can succeed
 * once, guarded by target.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class AttestationThreeHeartActivity_ViewBinding implements Unbinder {
  private AttestationThreeHeartActivity target;

  public AttestationThreeHeartActivity_ViewBinding(AttestationThreeHeartActivity target) {
    // Searching from the decor view covers the whole window, so the content view must already be
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup checks that the view is present and of the given class. Of the numbered
   * list ids, only recycler1 and recycler4 are used here, filling recycle_zizhi and recycle_study
   * respectively.
   */
  public AttestationThreeHeartActivity_ViewBinding(AttestationThreeHeartActivity target,
      View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycle_zizhi = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycle_zizhi'", RecyclerView.class);
    target.recycle_study = Utils.findRequiredViewAsType(source, R.id.recycler4, "field 'recycle_study'", RecyclerView.class);
    target.rl_register_type = Utils.findRequiredViewAsType(source, R.id.rl_register_type, "field 'rl_register_type'", RelativeLayout.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.book_lable_date1 = Utils.findRequiredViewAsType(source, R.id.book_lable_date1, "field 'book_lable_date1'", TextView.class);
    target.book_input_1 = Utils.findRequiredViewAsType(source, R.id.book_input_1, "field 'book_input_1'", EditText.class);
    target.book_tip_1_arrow = Utils.findRequiredViewAsType(source, R.id.book_tip_1_arrow, "field 'book_tip_1_arrow'", TextView.class);
    target.book_tip_4_arrow = Utils.findRequiredViewAsType(source, R.id.book_tip_4_arrow, "field 'book_tip_4_arrow'", TextView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
  }

  @Override
  public void unbind() {
    AttestationThreeHeartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_title = null;
    target.recycle_zizhi = null;
    target.recycle_study = null;
    target.rl_register_type = null;
    target.tv_type_name = null;
    target.book_lable_date1 = null;
    target.book_input_1 = null;
    target.book_tip_1_arrow = null;
    target.book_tip_4_arrow = null;
    target.bt_commit = null;
  }
}
