/*
 * Wires TuwenNonactivatedActivity's header and open button. The one-argument constructor searches
 * the window's decor view. The two-argument constructor keeps the two clickable views in private
 * fields, so unbind can still detach their listeners after the target's fields are cleared.
 */
package com.brameria.hhylyh.tuwen.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

/**
 * Binds the @BindView fields of TuwenNonactivatedActivity to its views by id, sends the clicks of bt_to_open, ll_left to onViewClicked, and clears them again in unbind.
 */
public class TuwenNonactivatedActivity_ViewBinding implements Unbinder {
  private TuwenNonactivatedActivity target;
  private View view_ll_left;
  private View view_bt_to_open;

  public TuwenNonactivatedActivity_ViewBinding(TuwenNonactivatedActivity target) {
    // The decor view holds the whole window hierarchy, so this must run after the content view is
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TuwenNonactivatedActivity_ViewBinding(final TuwenNonactivatedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns the uncast view, so the same instance serves both the cast field
    // and the listener cleanup.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    view_ll_left = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is only looked up, with no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_to_open, "field 'btToOpen' and method 'onViewClicked'");
    target.btToOpen = Utils.castView(view, R.id.bt_to_open, "field 'btToOpen'", Button.class);
    view_bt_to_open = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TuwenNonactivatedActivity target = this.target;
    // Without this guard, a second call would reach the stored views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.btToOpen = null;

    // The stored views are used here because the target's fields pointing at them were just set to
    // null.
    view_bt_to_open.setOnClickListener(null);
    view_bt_to_open = null;

    view_ll_left.setOnClickListener(null);
    view_ll_left = null;
  }
}
