/*
 * Shows tags as rounded, outlined labels that wrap onto new lines. setTags replaces every label
 * with one per Tag, drawing checked tags in COLOR_CHECKED and the rest in COLOR_NORMAL. Each label
 * stores its Tag with setTag, so code holding the view can get the Tag back.
 */
package com.pridatec.oasismedical.widget.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * 自动换行排列的标签，选中的标签用主题色显示。
 */
public class TagListView extends FlexboxLayout {

	private static final int COLOR_CHECKED = 0xff2fb0a0;
	private static final int COLOR_NORMAL = 0xff999999;

	public TagListView(Context context) {
		this(context, null);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlexWrap(FlexWrap.WRAP);
	}

	public void setTags(List<Tag> tags) {
		removeAllViews();
		// A null list leaves the layout empty, because removeAllViews has already run.
		if (tags == null) {
			return;
		}
		for (Tag tag : tags) {
			addView(createTagView(tag));
		}
	}

	private TextView createTagView(Tag tag) {
		float density = getResources().getDisplayMetrics().density;
		int color = tag.isChecked() ? COLOR_CHECKED : COLOR_NORMAL;
		TextView tv = new TextView(getContext());
		tv.setText(tag.getTitle());
		tv.setTag(tag);
		tv.setTextColor(color);
		GradientDrawable background = new GradientDrawable();
		background.setCornerRadius(12 * density);
		// The outline is 1 dp cut down to whole pixels: at density 1.5 it is 1 px.
		background.setStroke((int) density, color);
		background.setColor(Color.WHITE);
		tv.setBackground(background);
		// 10 dp of horizontal and 4 dp of vertical padding; the 4 dp value is also the margin on
		// every side, so neighbouring labels sit 8 dp apart.
		int h = (int) (10 * density);
		int v = (int) (4 * density);
		tv.setPadding(h, v, h, v);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(v, v, v, v);
		tv.setLayoutParams(lp);
		return tv;
	}
}
