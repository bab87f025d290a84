/*
 * Wires five views of an AddCertificataActivity, including the list RecyclerView and the commit
 * button, from the decor view or a given root, and nulls them in unbind. A binding unbinds once,
 * and a second call throws.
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

/**
 * Binds the @BindView fields of AddCertificataActivity to its views by id and clears them again in unbind.
 */
public class AddCertificataActivity_ViewBinding implements Unbinder {
  private AddCertificataActivity target;

  public AddCertificataActivity_ViewBinding(AddCertificataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCertificataActivity_ViewBinding(AddCertificataActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field name and the layout id differ here: mRecyclerView is bound from R.id.recycler, so
    // renaming the id in the layout means changing this line, not the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
  }

  @Override
  public void unbind() {
    AddCertificataActivity target = this.target;
    // The target reference is cleared before the fields so that a repeated unbind fails fast on
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_title = null;
    target.mRecyclerView = null;
    target.bt_commit = null;
    target.et_title = null;
  }
}
