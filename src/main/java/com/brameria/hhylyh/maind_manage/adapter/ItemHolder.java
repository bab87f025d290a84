/*
 * Plain holder pairing an image view with a text view; it has no behavior of its own.
 */
package com.brameria.hhylyh.maind_manage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
	public ImageView img;
	public TextView txt;
}
