/*
 * Wires ArrivedLocationActivity's map view and three text views into its fields, and routes clicks
 * on the three text views to its onViewClicked. The clicked views are also kept here so that
 * unbind can detach their listeners after clearing the activity's fields. unbind works only once
 * per binding.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brameria.hhylyh.R;

public class ArrivedLocationActivity_ViewBinding implements Unbinder {
  private ArrivedLocationActivity target;

  private View tvLocationWrongView;
  private View tvHasNoArrivalView;
  private View tvConfirmArrivalView;

  /**
   * Looks views up from the window's decor view, which requires the content view to be set
   * already.
   */
  public ArrivedLocationActivity_ViewBinding(ArrivedLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArrivedLocationActivity_ViewBinding(final ArrivedLocationActivity target, View source) {
    this.target = target;

    View view;
    target.baiduMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'baiduMapView'", MapView.class);
    // One lookup serves both the field and the click handler, so the message names both if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_location_wrong, "field 'tvLocationWrong' and method 'onViewClicked'");
    target.tvLocationWrong = Utils.castView(view, R.id.tv_location_wrong, "field 'tvLocationWrong'", TextView.class);
    tvLocationWrongView = view;
    // The debouncing listener drops taps that arrive too soon after an earlier one, then passes
    // the clicked view to onViewClicked, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_no_arrival, "field 'tvHasNoArrival' and method 'onViewClicked'");
    target.tvHasNoArrival = Utils.castView(view, R.id.tv_has_no_arrival, "field 'tvHasNoArrival'", TextView.class);
    tvHasNoArrivalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_arrival, "field 'tvConfirmArrival' and method 'onViewClicked'");
    target.tvConfirmArrival = Utils.castView(view, R.id.tv_confirm_arrival, "field 'tvConfirmArrival'", TextView.class);
    tvConfirmArrivalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArrivedLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.baiduMapView = null;
    target.tvLocationWrong = null;
    target.tvHasNoArrival = null;
    target.tvConfirmArrival = null;

    // Detaching the listeners stops these views from calling onViewClicked on the activity after
    // unbinding.
    tvLocationWrongView.setOnClickListener(null);
    tvLocationWrongView = null;
    tvHasNoArrivalView.setOnClickListener(null);
    tvHasNoArrivalView = null;
    tvConfirmArrivalView.setOnClickListener(null);
    tvConfirmArrivalView = null;
  }
}
