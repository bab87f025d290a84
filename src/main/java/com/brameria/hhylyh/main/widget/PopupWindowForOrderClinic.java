/*
 * PopupWindow subclass that holds a context, a content view and a text view as fields.
 */
package com.brameria.hhylyh.main.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PopupWindowForOrderClinic extends PopupWindow {

	private Context context;
	private View mPopView;
	private TextView textView;

}
