/*
 * Assigns four view fields of SocialCognitionActivity by looking up their ids under a root view,
 * and sets them back to null in unbind, which may run only once per binding.
 */
package com.brameria.hhylyh.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.widget.SlideRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.hhylyh.R;

/**
 * Binds the @BindView fields of SocialCognitionActivity to its views by id and clears them again in unbind.
 */
public class SocialCognitionActivity_ViewBinding implements Unbinder {
  private SocialCognitionActivity target;

  public SocialCognitionActivity_ViewBinding(SocialCognitionActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public SocialCognitionActivity_ViewBinding(SocialCognitionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.recycler_view_list = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'recycler_view_list'", SlideRecyclerView.class);
  }

  @Override
  public void unbind() {
    SocialCognitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_title = null;
    target.bt_commit = null;
    target.recycler_view_list = null;
  }
}
