/*
 * Binds CirculateActivity's seven view fields by id from a root view and sets them to null again
 * on unbind. The one-argument constructor uses the activity window's decor view as that root, and
 * each lookup is required and typed, with the quoted field name labelling the failure when an id
 * is missing or has another view type. unbind clears the stored target first, so a second call
 * throws instead of clearing the fields again.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class CirculateActivity_ViewBinding implements Unbinder {
    private CirculateActivity target;

    public CirculateActivity_ViewBinding(CirculateActivity target) {
        // The decor view covers the whole window, so every id in the activity layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public CirculateActivity_ViewBinding(CirculateActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
        target.lv_rcycleview = Utils.findRequiredViewAsType(source, R.id.lv_rcycleview, "field 'lv_rcycleview'", RecyclerView.class);
        target.ll_bottom_bt = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bt, "field 'll_bottom_bt'", LinearLayout.class);
        target.ll_empyt = Utils.findRequiredViewAsType(source, R.id.ll_empyt, "field 'll_empyt'", LinearLayout.class);
        target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
        target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    }

    @Override
    public void unbind() {
        CirculateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.ll_left = null;
        target.lv_rcycleview = null;
        target.ll_bottom_bt = null;
        target.ll_empyt = null;
        target.tv_add_time = null;
        target.bt_commit = null;
    }
}
