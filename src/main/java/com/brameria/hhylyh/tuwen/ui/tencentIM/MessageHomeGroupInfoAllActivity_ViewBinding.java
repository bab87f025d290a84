/*
 * Connects six view fields of MessageHomeGroupInfoAllActivity to views in its layout, looked up by
 * id. Construction fills the fields; unbind clears them again.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

/**
 * Binds the @BindView fields of MessageHomeGroupInfoAllActivity to its views by id and clears them again in unbind.
 */
public class MessageHomeGroupInfoAllActivity_ViewBinding implements Unbinder {
  private MessageHomeGroupInfoAllActivity target;

  public MessageHomeGroupInfoAllActivity_ViewBinding(MessageHomeGroupInfoAllActivity target) {
    // The decor view of the activity's window is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public MessageHomeGroupInfoAllActivity_ViewBinding(final MessageHomeGroupInfoAllActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or names a different widget type, so
    // a mismatch fails when binding.
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // container is bound as a LinearLayout; changing it to another layout type in XML makes this
    // cast fail.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.hospitial_name_tv = Utils.findRequiredViewAsType(source, R.id.hospitial_name_tv, "field 'hospitial_name_tv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageHomeGroupInfoAllActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.container = null;
    target.user_name_tv = null;
    target.hospitial_name_tv = null;
    target.recyclerview = null;
  }
}
