/*
 * Binds the list, the header back container, the title and the confirm control of an
 * AttestationDiseaseSelectListActivity by id, and nulls those four fields on unbind. The
 * camel-case fields llLeft and tvTitle are filled from ll_left and tv_title, so renames must keep
 * both sides in step.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

/**
 * Binds the @BindView fields of AttestationDiseaseSelectListActivity to its views by id and clears them again in unbind.
 */
public class AttestationDiseaseSelectListActivity_ViewBinding implements Unbinder {
  private AttestationDiseaseSelectListActivity target;

  public AttestationDiseaseSelectListActivity_ViewBinding(AttestationDiseaseSelectListActivity target) {
    // The decor view is the search root, so this call must come after the activity's content view
    // is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AttestationDiseaseSelectListActivity_ViewBinding(AttestationDiseaseSelectListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AttestationDiseaseSelectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.confirm = null;
  }
}
