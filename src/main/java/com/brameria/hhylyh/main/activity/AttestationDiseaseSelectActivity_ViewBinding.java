/*
 * Looks up eight views of an AttestationDiseaseSelectActivity: two RecyclerViews, the header pair,
 * a selection label, a confirm control, and a search container with its text. Field names do not
 * always match the ids: llLeft and tvTitle come from ll_left and tv_title. Every lookup is
 * required, so the constructor throws if an id is missing or has the wrong class. unbind clears
 * all eight fields, once.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

/**
 * Binds the @BindView fields of AttestationDiseaseSelectActivity to its views by id and clears them again in unbind.
 */
public class AttestationDiseaseSelectActivity_ViewBinding implements Unbinder {
  private AttestationDiseaseSelectActivity target;

  public AttestationDiseaseSelectActivity_ViewBinding(AttestationDiseaseSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttestationDiseaseSelectActivity_ViewBinding(AttestationDiseaseSelectActivity target, View source) {
    this.target = target;

    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.select_list = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'select_list'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    // The search container is typed as ConstraintLayout, so the layout must use that class or a
    // subclass at this id.
    target.search_cl = Utils.findRequiredViewAsType(source, R.id.search_cl, "field 'search_cl'", ConstraintLayout.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AttestationDiseaseSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws here.
    this.target = null;

    target.recyclerview1 = null;
    target.recyclerview2 = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.select_list = null;
    target.confirm = null;
    target.search_cl = null;
    target.search_tv = null;
  }
}
