package com.brameria.hhylyh.login.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class NurseAuth implements Serializable {
	private static final long serialVersionUID = 1L;

	public String authName;
	public Bitmap mBitmap;

	@Override
	public String toString() {
		// The Bitmap prints through its own toString, never its pixel data.
		return "NurseAuth [authName=" + authName + ", mBitmap=" + mBitmap + "]";
	}

}
