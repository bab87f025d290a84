/*
 * Looks up the fragment's list and refresh layout in the given root view at construction and nulls
 * both on unbind. The binding holds its target only until unbind.
 */
package com.brameria.hhylyh.tuwen.ui;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the @BindView fields of CommonTuWenOrderListFragment to its views by id and clears them again in unbind.
 */
public class CommonTuWenOrderListFragment_ViewBinding implements Unbinder {
  private CommonTuWenOrderListFragment target;

  public CommonTuWenOrderListFragment_ViewBinding(final CommonTuWenOrderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails at binding time.
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", RecyclerView.class);
    target.srlTuwen = Utils.findRequiredViewAsType(source, R.id.srl_tuwen, "field 'srlTuwen'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommonTuWenOrderListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvList = null;
    target.srlTuwen = null;
  }
}
