/*
 * Binds each view field of VideoSetActivity to the view with the matching layout id, and can clear
 * them again. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. findRequiredViewAsType fails when an id is missing or
 * the view has the wrong type. unbind may run once, and afterwards the activity's view fields are
 * null.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

public class VideoSetActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, which sets it back to null to mark the bindings as
     * cleared.
     */
    private VideoSetActivity target;

    public VideoSetActivity_ViewBinding(VideoSetActivity target) {
        // Uses the window's decor view as the root, so it must run after setContentView has
        // attached the layout, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public VideoSetActivity_ViewBinding(VideoSetActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
        target.tv_video_service = Utils.findRequiredViewAsType(source, R.id.tv_video_service, "field 'tv_video_service'", TextView.class);
        target.sw_video_service = Utils.findRequiredViewAsType(source, R.id.sw_video_service, "field 'sw_video_service'", Switch.class);
        target.rl_video_set = Utils.findRequiredViewAsType(source, R.id.rl_video_set, "field 'rl_video_set'", RelativeLayout.class);
        target.tv_video_set = Utils.findRequiredViewAsType(source, R.id.tv_video_set, "field 'tv_video_set'", TextView.class);
        target.tv_video_on = Utils.findRequiredViewAsType(source, R.id.tv_video_on, "field 'tv_video_on'", TextView.class);
        target.sw_video_on = Utils.findRequiredViewAsType(source, R.id.sw_video_on, "field 'sw_video_on'", Switch.class);
        target.sw_notification_on = Utils.findRequiredViewAsType(source, R.id.sw_notification_on, "field 'sw_notification_on'", Switch.class);
        target.tv_notification_on = Utils.findRequiredViewAsType(source, R.id.tv_notification_on, "field 'tv_notification_on'", TextView.class);
        target.tv_video_yy = Utils.findRequiredViewAsType(source, R.id.tv_video_yy, "field 'tv_video_yy'", TextView.class);
        target.rl_video_yy_container = Utils.findRequiredViewAsType(source, R.id.rl_video_yy_container, "field 'rl_video_yy_container'", RelativeLayout.class);
        target.rl_qd_service = Utils.findRequiredViewAsType(source, R.id.rl_qd_service, "field 'rl_qd_service'", RelativeLayout.class);
        // Looked up without a type argument because the field is a plain View.
        target.vw_qd_line = Utils.findRequiredView(source, R.id.vw_qd_line, "field 'vw_qd_line'");
    }

    @Override
    public void unbind() {
        VideoSetActivity target = this.target;
        // A second unbind throws instead of quietly clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, calling a method on any of these fields from the activity throws
        // NullPointerException.
        target.tv_title = null;
        target.ll_left = null;
        target.tv_video_service = null;
        target.sw_video_service = null;
        target.rl_video_set = null;
        target.tv_video_set = null;
        target.tv_video_on = null;
        target.sw_video_on = null;
        target.sw_notification_on = null;
        target.tv_notification_on = null;
        target.tv_video_yy = null;
        target.rl_video_yy_container = null;
        target.rl_qd_service = null;
        target.vw_qd_line = null;
    }
}
