/*
 * Connects the four view fields of CommonChatListActivity to views in its layout, looked up by id.
 * Construction fills the fields; unbind clears them again.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

/**
 * Binds the @BindView fields of CommonChatListActivity to its views by id and clears them again in unbind.
 */
public class CommonChatListActivity_ViewBinding implements Unbinder {
  private CommonChatListActivity target;

  public CommonChatListActivity_ViewBinding(CommonChatListActivity target) {
    // With only the activity given, the window's decor view is the root that all the id lookups
    // search.
    this(target, target.getWindow().getDecorView());
  }

  public CommonChatListActivity_ViewBinding(final CommonChatListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up and casts it to the given class. It throws if the
    // id is absent from the layout or names a different widget type, so a layout edit surfaces at
    // bind time, not as a later null.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.rl_bottom_bt = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bt, "field 'rl_bottom_bt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommonChatListActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_title = null;
    target.recycler = null;
    target.rl_bottom_bt = null;
  }
}
